package com.baidu.navisdk.adapter;

import android.app.Activity;

/**
 * Plain stand-in for the Baidu navigation SDK's NaviModuleFactory (the Baidu SDK is not served):
 * hands out the route guide module. The module and callback type numbers are not used.
 */
public class NaviModuleFactory {

    private static NaviModuleFactory manager;

    public static NaviModuleFactory getNaviModuleManager() {
        if (manager == null) {
            manager = new NaviModuleFactory();
        }
        return manager;
    }

    public BaiduNaviCommonModule getNaviCommonModule(int moduleName, Activity activity, int callbackType,
                                                     BNRouteGuideManager.OnNavigationListener listener) {
        return new BaiduNaviCommonModule(activity, listener);
    }
}
