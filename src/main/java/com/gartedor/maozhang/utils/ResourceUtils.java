/*
 * Static shortcuts that fetch strings, string arrays, colors, color lists, drawables and pixel
 * dimensions by resource id from the application singleton. They need MZApplication to exist, and
 * because they use the application context, results do not follow an activity's theme. An unknown
 * id fails inside Android's resource lookup.
 */
package com.gartedor.maozhang.utils;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import com.gartedor.maozhang.MZApplication;

/**
 * The app's resources, read through the application context.
 */
public class ResourceUtils {

    public static String getString(int resId) {
        return MZApplication.getInstance().getString(resId);
    }

    public static String[] getStringArray(int resId) {
        return MZApplication.getInstance().getResources().getStringArray(resId);
    }

    public static int getColor(int resId) {
        return MZApplication.getInstance().getResources().getColor(resId);
    }

    public static ColorStateList getColorStateList(int resId) {
        return MZApplication.getInstance().getResources().getColorStateList(resId);
    }

    public static Drawable getDrawable(int resId) {
        return MZApplication.getInstance().getResources().getDrawable(resId);
    }

    /**
     * getDimensionPixelSize rounds to whole pixels and gives a non-zero dimension at least 1 px.
     */
    public static int getDimen(int resId) {
        return MZApplication.getInstance().getResources().getDimensionPixelSize(resId);
    }
}
