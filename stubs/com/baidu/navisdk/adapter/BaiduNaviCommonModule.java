package com.baidu.navisdk.adapter;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import java.util.List;

/**
 * Plain stand-in for the Baidu navigation SDK's route guide module (the Baidu SDK is not served).
 * No turn-by-turn guidance is rebuilt: the view is a TextView naming the destination of the last
 * planned route, and the lifecycle calls do nothing. Back (onBackPressed, or the back key handed
 * over through setModuleParams, which then answers "module.ret" = true) ends the guide and tells
 * the OnNavigationListener once; other keys answer false.
 */
public class BaiduNaviCommonModule {

    private final Activity activity;
    private final BNRouteGuideManager.OnNavigationListener listener;
    private TextView view;
    private boolean ended;

    BaiduNaviCommonModule(Activity activity, BNRouteGuideManager.OnNavigationListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void onCreate() {
        view = new TextView(activity);
        view.setGravity(Gravity.CENTER);
        List<BNRoutePlanNode> route = BaiduNaviManager.plannedRoute;
        if (route == null || route.isEmpty()) {
            view.setText("没有可导航的路线");
        } else {
            BNRoutePlanNode end = route.get(route.size() - 1);
            String place = end.name != null && end.name.length() > 0 ? end.name
                    : "纬度 " + end.latitude + "，经度 " + end.longitude;
            view.setText("导航至：" + place);
        }
    }

    public View getView() {
        return view;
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
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onBackPressed(boolean fromUser) {
        if (!ended) {
            ended = true;
            listener.onNaviGuideEnd();
        }
    }

    /**
     * Type 1 hands over a key event ("keyCode", "event").
     */
    public void setModuleParams(int type, Bundle params) {
        if (type == 1) {
            boolean handled = params.getInt("keyCode") == KeyEvent.KEYCODE_BACK;
            if (handled) {
                onBackPressed(true);
            }
            params.putBoolean("module.ret", handled);
        }
    }
}
