package com.baidu.mapapi;

import android.content.Context;

/**
 * Plain stand-in for the Baidu map SDK's BMapManager (the Baidu SDK is not served). Callers only
 * ask it for the application context; the stand-in keeps the one handed over by the first Baidu
 * class built with a Context (LocationClient, MapView), and is null before that.
 */
public class BMapManager {

    private static Context context;

    public static Context getContext() {
        return context;
    }

    /**
     * Stand-in hook: LocationClient and MapView record their application context here.
     */
    public static void setContext(Context ctx) {
        if (context == null && ctx != null) {
            context = ctx.getApplicationContext();
        }
    }
}
