/*
 * Logging facade that callers use for info, debug, conditional and exception output; every body is
 * empty, so all arguments, including exceptions, are discarded.
 */
package com.gartedor.maozhang.utils;

/**
 * 日志辅助类，当前不输出任何日志
 *
 */
public class LogUtils {

    public static void logInfo(String tag, String content) {
    }

    public static void logDebug(String tag, String content) {
    }

    public static void logException(Exception e) {
    }


    public static void logConditional(String tag, String content, boolean condition) {
    }


}
