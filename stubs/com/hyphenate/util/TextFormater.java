/*
 * Stands in for the Hyphenate (Easemob) chat SDK's TextFormater, which is not served: a file size
 * for display.
 */
package com.hyphenate.util;

import java.util.Locale;

public class TextFormater {
    /**
     * Bytes as "B", "KB", "MB" or "GB" text, e.g. 1536 gives "1.50KB".
     */
    public static String getDataSize(long size) {
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return String.format(Locale.US, "%.2fKB", size / 1024f);
        } else if (size < 1024L * 1024 * 1024) {
            return String.format(Locale.US, "%.2fMB", size / (1024f * 1024));
        }
        return String.format(Locale.US, "%.2fGB", size / (1024f * 1024 * 1024));
    }
}
