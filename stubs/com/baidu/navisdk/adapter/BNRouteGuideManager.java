package com.baidu.navisdk.adapter;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.View;

/**
 * Plain stand-in for the Baidu navigation SDK's BNRouteGuideManager (the Baidu SDK is not served):
 * the older entry to the route guide, passing everything to one BaiduNaviCommonModule (a
 * TextView naming the destination; back ends the guide; the lifecycle does nothing).
 */
public class BNRouteGuideManager {

    private static BNRouteGuideManager instance;
    private BaiduNaviCommonModule module;

    public static BNRouteGuideManager getInstance() {
        if (instance == null) {
            instance = new BNRouteGuideManager();
        }
        return instance;
    }

    public View onCreate(Activity activity, OnNavigationListener listener) {
        module = new BaiduNaviCommonModule(activity, listener);
        module.onCreate();
        return module.getView();
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
        module = null;
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onBackPressed(boolean fromUser) {
        if (module != null) {
            module.onBackPressed(fromUser);
        }
    }

    public interface OnNavigationListener {
        void onNaviGuideEnd();

        void notifyOtherAction(int actionType, int arg1, int arg2, Object obj);
    }
}
