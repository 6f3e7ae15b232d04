/*
 * Converts between epoch milliseconds, Date objects and formatted strings with SimpleDateFormat,
 * creating a new formatter on each call. formatDate uses the default locale and returns "" when
 * formatting throws. formatDateLocale uses Locale.CHINA and lets exceptions propagate. formatDay
 * and getFileDate build on formatDateLocale, and parseDateTime goes the other way, from text to
 * milliseconds.
 */
package com.gartedor.maozhang.utils;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils2 {

    public static String formatTime(long time, String fmt) {
        return formatDate(new Date(time), fmt);
    }

    /**
     * 格式化时间
     *
     * @return 格式为yyyy年MM月dd日
     */
    public static String formatChineseDate(long timeSince1970) {
        String date = formatDate(new Date(timeSince1970), "yyyy-MM-dd");
        // The yyyy-MM-dd result is split on '-' and re-joined with 年, 月 and 日, so the month and
        // day keep their leading zeros.
        return date.split("-")[0] + "年" + date.split("-")[1] + "月"
                + date.split("-")[2] + "日";
    }

    /**
     * 将日期类型转换为字符串格式
     */
    public static String formatDate(Date currDate, String fmt) {
        String resultDate = "";
        SimpleDateFormat sdf = new SimpleDateFormat(fmt);
        try {
            resultDate = sdf.format(currDate);
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        return resultDate;
    }

    /**
     * 格式化时间
     */
    public static String formatDateLocale(long timeSince1970, String fmt) {
        return new SimpleDateFormat(fmt, Locale.CHINA).format((new Date(
                timeSince1970)));
    }

    /**
     * 格式化时间
     *
     * @return 格式为yyyy-MM-dd
     */
    public static String formatDay(long timeSince1970) {
        return formatDateLocale(timeSince1970, "yyyy-MM-dd");
    }

    /**
     * 通过文件的上次修改时间获取yyyy-MM-dd格式的日期，如果不存在则返回1970-01-01
     */
    public static String getFileDate(String path) {
        File file = new File(path);
        // A missing file gives the fixed fallback string; otherwise its last-modified time is
        // formatted.
        return file.exists() ? formatDay(file.lastModified()) : "1970-01-01";
    }

    /**
     * 将 yyyy-MM-dd HH:mm:ss格式的时间转化成时间戳
     */
    public static long parseDateTime(String timeStr) {
        // Parsing uses the default locale and time zone, so the same text can give different
        // milliseconds on devices set to different zones.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // If parsing fails, this Date is kept, so the current time is returned instead of an
        // error.
        Date date = new Date();
        try {
            date = sdf.parse(timeStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }
}
