package com.baidu.navisdk.adapter;

/**
 * Plain stand-in for the Baidu navigation SDK's BNaviSettingManager (the Baidu SDK is not served).
 * There is no guidance engine to configure: the settings are only kept.
 */
public class BNaviSettingManager {

    private static int showTotalRoadConditionBar;
    private static int voiceMode;
    private static int realRoadCondition;

    public static void setShowTotalRoadConditionBar(int mode) {
        showTotalRoadConditionBar = mode;
    }

    public static void setVoiceMode(int mode) {
        voiceMode = mode;
    }

    public static void setRealRoadCondition(int mode) {
        realRoadCondition = mode;
    }
}
