/*
 * Reports and clears the app's cache. The internal cache directory is always included, and the
 * external cache directory is added only while external storage reports MEDIA_MOUNTED. getFileSize
 * sums raw byte counts recursively and formatSize turns the total into a KB/MB/GB/TB string.
 * deleteFile works depth-first, so a directory is removed only after its contents. The class keeps
 * no state between calls.
 */
package com.gartedor.maozhang.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * 缓存管理器
 * 获取Android默认缓存大小、计算缓存大小、清除缓存
 */

public class CacheManager {

    /**
     * 获取缓存大小
     */
    public static String getCacheSize(Context context)throws Exception {
        long size = getFileSize(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            size += getFileSize(context.getExternalCacheDir());
        }
        return formatSize(size);
    }

    /**
     * 清除缓存
     */
    public static void clearCache(Context context) {
        deleteFile(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteFile(context.getExternalCacheDir());
        }
    }

    /**
     * 删除文件，子文件删除失败时返回false
     */
    private static boolean deleteFile(File filePath) {
        boolean isSuccess = true;
        if (filePath != null && filePath.isDirectory()) {
            String[] children = filePath.list();
            for (int i = 0; i < children.length; i++) {
                // Children are deleted one by one; the first child that fails stops the loop,
                // which leaves the remaining siblings and this directory in place.
                isSuccess = deleteFile(new File(filePath, children[i]));
                if (!isSuccess) {
                    return false;
                }
            }
        }
        // This runs for plain files, and for directories only once every child was removed,
        // because a non-empty directory cannot be deleted.
        return filePath.delete();
    }

    /**
     * 获取文件大小
     */
    public static long getFileSize(File file) throws Exception
    {
        long size = 0;
        // If listing or sizing throws partway, the bytes counted so far are kept and returned
        // after the stack trace is printed.
        try {
            File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                if (fileList[i].isDirectory()) {
                    size += getFileSize(fileList[i]);
                } else {
                    size += fileList[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * 格式化单位
     */
    public static String formatSize(double size) {
        double kbs = 1024;
        String bytes = "0KB";
        // Each step divides by 1024 and picks the first unit whose value is below 1024. For
        // example, 1536 bytes gives 1.5, so "1.50KB", and 5242880 bytes gives 5120 KB, then 5, so
        // "5.00MB".
        size /= kbs;
        if (size < 1) {
            // Anything under 1024 bytes, including 0, is shown as "0KB" instead of a fraction.
            return bytes;
        }
        if(size < kbs) {
            // Going through Double.toString rounds the printed decimal form of the double, half
            // up, to two places.
            BigDecimal sizeData = new BigDecimal(Double.toString(size)).setScale(2, BigDecimal.ROUND_HALF_UP);
            return sizeData.toPlainString() + "KB";
        } else {
            size /= kbs;
        }
        if(size < kbs) {
            BigDecimal sizeData = new BigDecimal(Double.toString(size)).setScale(2, BigDecimal.ROUND_HALF_UP);
            return sizeData.toPlainString() + "MB";
        } else {
            size /= kbs;
        }
        if(size < kbs) {
            BigDecimal sizeData = new BigDecimal(Double.toString(size)).setScale(2, BigDecimal.ROUND_HALF_UP);
            return sizeData.toPlainString() + "GB";
        } else {
            size /= kbs;
        }
        BigDecimal sizeData = new BigDecimal(size).setScale(2, BigDecimal.ROUND_HALF_UP);
        return sizeData.toPlainString() + "TB";
    }
}
