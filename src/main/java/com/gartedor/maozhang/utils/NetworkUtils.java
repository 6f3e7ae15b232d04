/*
 * Static helpers that read connectivity, the device id, the app's version code and screen metrics.
 * Most of them go through the application singleton, so they only work once MZApplication has an
 * instance. Failures such as a missing service, package or resource give a false or zero result
 * instead of an exception.
 */
package com.gartedor.maozhang.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.gartedor.maozhang.MZApplication;

/**
 * Network state, device and screen figures.
 */
public class NetworkUtils {

    /**
     * True when an active network exists and is available. That can hold before it has connected,
     * which isConnected checks instead.
     */
    public static boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) MZApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service or no active network both count as unavailable.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isAvailable();
    }

    public static boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) MZApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The device's Android id, which the server uses to recognise a verified device.
     */
    public static String getDeviceId() {
        return Settings.Secure.getString(MZApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Returns 0 when the package manager cannot find this app's own package, so 0 means unknown
     * rather than a real version.
     */
    public static int getAppVersionCode() {
        try {
            MZApplication app = MZApplication.getInstance();
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * Reads the activity window's default display, so the width follows the current orientation in
     * pixels.
     */
    public static int getScreenWidth(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    /**
     * Looks up the system dimension by name; when the platform does not define it, the identifier
     * is 0 and the height is reported as 0.
     */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * Adding 0.5 before truncation rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 +
     * 0.5 = 28 px.
     */
    public static int dpToPx(int dp) {
        return (int) (dp * MZApplication.getInstance().getResources().getDisplayMetrics().density + 0.5f);
    }
}
