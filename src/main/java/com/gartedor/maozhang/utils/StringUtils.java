/*
 * Formatting helpers for text shown in the UI. concat reuses a single static StringBuilder instead
 * of allocating one per call. formatMoney rounds to two decimals, and setTextOrDefault puts a
 * placeholder on empty text.
 */
package com.gartedor.maozhang.utils;

import android.text.TextUtils;
import android.widget.TextView;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;

/**
 * 字符工具类
 */
public class StringUtils {

    /**
     * Shared by every concat call and reset at the start of each one, so concat must not run on
     * two threads at once.
     */
    private static final StringBuilder builder = new StringBuilder();

    /**
     * 格式化金额/数字，保留两位小数
     *
     * @param value 被格式化的数字
     * @return 金额/数字（String）
     */
    public static String formatMoney(Double value) {
        // Null and zero give "0" rather than "0.00".
        if (null == value || value == 0) {
            return "0";
        }

        //格式化金额
        DecimalFormat df = new DecimalFormat("#0.00");
        df.setRoundingMode(RoundingMode.HALF_UP);
        // Example: 2.5 gives "2.50" and 1.125 rounds half up to "1.13".
        return df.format(value);
    }

    /**
     * 拼接字符串
     *
     * @param objects 被拼接的对象
     * @return 拼接结果
     */
    public static String concat(Object... objects) {
        //清空StringBuilder
        builder.setLength(0);
        for (Object object : objects) {
            // A null argument is appended as the text "null".
            builder.append(object);
        }
        return builder.toString();
    }

    public static boolean isNotEmpty(List list){
        if (list == null || list.isEmpty()){
            return false;
        }
        return true;
    }

    public static void setTextOrDefault(TextView textView, String text) {
        if (textView != null && !TextUtils.isEmpty(text)) {
            textView.setText(text);
        } else if (textView != null) {
            // Null or empty text shows "--"; a null view is ignored.
            textView.setText("--");
        }
    }

}
