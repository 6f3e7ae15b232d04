/*
 * Stands in for the Hyphenate (Easemob) chat SDK's EMLog, which is not served: debug logging.
 */
package com.hyphenate.util;

import android.util.Log;

public class EMLog {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
