/*
 * Compares the running platform's API level with two release codes; each method returns true on
 * that release and on every later one.
 */
package com.gartedor.maozhang.groupchat;

import android.os.Build;

/**
 * Platform version checks for the video picker.
 */
public class CameraUtils {
    public static boolean hasHoneycomb() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    public static boolean hasJellyBean() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }
}
