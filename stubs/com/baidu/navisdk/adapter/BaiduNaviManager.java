package com.baidu.navisdk.adapter;

import android.app.Activity;
import android.os.Handler;

import java.io.File;
import java.util.List;

/**
 * Plain stand-in for the Baidu navigation SDK's BaiduNaviManager (the Baidu SDK is not served).
 * No navigation service is rebuilt. init() makes the SDK folder (appFolderName under
 * sdcardRootPath) and reports back at once: initStart, onAuthResult(0) and initSuccess, or
 * initFailed when the folder cannot be made. launchNavigator() "plans" a route when the engine is
 * initialised and the list holds a start and a different destination: it keeps the route for the
 * guide view and calls onJumpToNavigator; otherwise it calls onRoutePlanFailed. No voice is
 * played, so the TTS listener is never called.
 */
public class BaiduNaviManager {

    private static BaiduNaviManager instance;
    private static boolean naviInited;
    /**
     * The last planned route, start first; read by the guide view.
     */
    static List<BNRoutePlanNode> plannedRoute;

    public static BaiduNaviManager getInstance() {
        if (instance == null) {
            instance = new BaiduNaviManager();
        }
        return instance;
    }

    public static boolean isNaviInited() {
        return naviInited;
    }

    /**
     * ttsCallback and ttsHandler are the SDK's outer TTS player hooks; the app passes null for both.
     */
    public void init(Activity activity, String sdcardRootPath, String appFolderName, NaviInitListener listener,
                     Object ttsCallback, Handler ttsHandler, TTSPlayStateListener ttsListener) {
        listener.initStart();
        File folder = sdcardRootPath == null ? null : new File(sdcardRootPath, appFolderName);
        if (folder == null || !(folder.isDirectory() || folder.mkdirs())) {
            naviInited = false;
            listener.initFailed();
            return;
        }
        listener.onAuthResult(0, "");
        naviInited = true;
        listener.initSuccess();
    }

    public boolean launchNavigator(Activity activity, List<BNRoutePlanNode> nodes, int preference, boolean isGPSNav,
                                   RoutePlanListener listener) {
        if (!naviInited || nodes == null || nodes.size() < 2) {
            listener.onRoutePlanFailed();
            return false;
        }
        BNRoutePlanNode start = nodes.get(0);
        BNRoutePlanNode end = nodes.get(nodes.size() - 1);
        if (start.latitude == end.latitude && start.longitude == end.longitude) {
            listener.onRoutePlanFailed();
            return false;
        }
        plannedRoute = nodes;
        listener.onJumpToNavigator();
        return true;
    }

    public interface NaviInitListener {
        void onAuthResult(int status, String msg);

        void initStart();

        void initSuccess();

        void initFailed();
    }

    public interface TTSPlayStateListener {
        void playEnd();

        void playStart();
    }

    public interface RoutePlanListener {
        void onJumpToNavigator();

        void onRoutePlanFailed();
    }
}
