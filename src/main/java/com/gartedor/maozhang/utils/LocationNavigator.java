/*
 * A singleton that ties the Baidu location SDK to the Baidu navigation SDK. startLocation creates
 * and starts a LocationClient once, and onReceiveLocation saves usable fixes into UserPrefs as
 * strings. startNavigation stores a target and starts the navigation engine asynchronously.
 * initSuccess then calls launchNavigation, which plans a route from the saved UserPrefs position
 * to that target. RoutePlanHandler either opens NavigationActivity or reports failure through the
 * callback set by setListener. launchNavigation and calculateDistance parse the saved coordinates,
 * so a location must have been stored first.
 */
package com.gartedor.maozhang.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BNaviSettingManager;
import com.baidu.navisdk.adapter.BaiduNaviManager;
import com.gartedor.maozhang.MZApplication;
import com.gartedor.maozhang.config.UserPrefs;
import com.gartedor.maozhang.activity.BaseActivity;
import com.gartedor.maozhang.activity.maoyan.NavigationActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 定位和导航工具类
 */

public class LocationNavigator implements BDLocationListener, BaiduNaviManager.NaviInitListener {

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static LocationNavigator instance = null;
    /**
     * Held between startNavigation and the engine's callbacks so the route can be launched from
     * that activity.
     */
    private Activity activity;
    private LocationClient locationClient;
    /**
     * latitude and longitude hold the pending target; 0 means no target.
     */
    private double longitude;
    private double latitude;
    private NavigationCallback callback;

    public static LocationNavigator getInstance(){
        if (instance == null){
            instance = new LocationNavigator();
        }
        return instance;
    }

    //开始定位，定位结果在onReceiveLocation中保存
    public void startLocation(){
        // Only the first call builds, configures and starts the client; later calls do nothing.
        if (locationClient == null){
            locationClient = new LocationClient(MZApplication.getInstance());     //声明LocationClient类
            LocationClientOption option = new LocationClientOption();
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式为高精度
            option.setCoorType("bd09ll");//设置返回的定位结果坐标系
            //设置发起定位请求的间隔，单位ms
            option.setScanSpan(1000 * 60 * 5);
            option.setIsNeedAddress(true);//设置需要地址信息
            option.setOpenGps(true);//设置使用gps
            option.setLocationNotify(true);//设置当GPS有效时按照1S/1次频率输出GPS结果
            option.setIsNeedLocationDescribe(true);//设置需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到
            option.setIsNeedLocationPoiList(true);//设置需要POI结果，可以在BDLocation.getPoiList里得到
            option.setIgnoreKillProcess(false);//设置是否在stop的时候杀死定位SDK的进程
            option.SetIgnoreCacheException(true);//设置是否收集CRASH信息
            option.setEnableSimulateGps(false);//设置是否需要过滤GPS仿真结果
            locationClient.setLocOption(option);
            locationClient.registerLocationListener(this);    //注册监听函数
            locationClient.start();
        }
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        if (location != null){
            // Only GPS, network and offline fixes are considered; other result types are ignored.
            if (location.getLocType() == BDLocation.TypeGpsLocation || location.getLocType() == BDLocation.TypeNetWorkLocation || location.getLocType() == BDLocation.TypeOffLineLocation){
                // A fix is saved only with a non-empty address and both coordinates above zero, so
                // positions with a negative longitude or latitude are never stored.
                if (!TextUtils.isEmpty(location.getAddrStr()) && location.getLongitude() > 0 && location.getLatitude() > 0){
                    // Concatenating with "" turns the double into text, which launchNavigation and
                    // calculateDistance parse back with Double.parseDouble.
                    UserPrefs.longitude.set(StringUtils.concat("", location.getLongitude()));
                    UserPrefs.latitude.set(StringUtils.concat("", location.getLatitude()));
                    UserPrefs.location.set(location.getAddrStr());
                }
                LogUtils.logInfo("Maolocation", "经度 ： " + location.getLongitude());
                LogUtils.logInfo("Maolocation", "纬度 ： " + location.getLatitude());
                LogUtils.logInfo("Maolocation", "地址 ： " + location.getAddrStr());
            }
        }
    }

    public void startNavigation(Activity context, double latitude, double longitude){
        this.longitude = longitude;
        this.latitude = latitude;

        // Engine start needs the maozhang directory; if creating it reports failure, the callback
        // is told and nothing is initialized.
        if (FileUtils.createAppDirectory()) {
            activity = context;
            // init returns before the engine is ready; the outcome arrives in initSuccess or
            // initFailed, which read the fields stored above.
            BaiduNaviManager.getInstance().init(context, FileUtils.getAppDirectory(), "maozhang", this, null, null, ttsListener);
        } else {
            if (callback != null){
                callback.onFailure("导航初始化失败，请检查是否开启定位权限后再试");
            }
        }
    }

    @Override
    public void onAuthResult(int status, String msg) {
        String result;
        if (0 == status) {
            result = "key校验成功!";
        } else {
            result = "key校验失败, " + msg;
        }
        LogUtils.logInfo("Maolocation", result);
    }

    @Override
    public void initStart() {
        LogUtils.logInfo("Maolocation", "百度导航引擎初始化开始");
    }

    @Override
    public void initSuccess() {
        configureNavi();
        // A zero in either coordinate counts as no target, for example after onJumpToNavigator
        // cleared them, and is reported as a failure.
        if(latitude != 0 && longitude != 0){
            launchNavigation(activity, latitude, longitude);
        } else {
            if (callback != null){
                callback.onFailure("导航初始化失败，请检查是否开启定位权限后再试");
            }
        }
    }

    @Override
    public void initFailed() {
        LogUtils.logInfo("Maolocation", "百度导航引擎初始化失败");
        if (callback != null){
            callback.onFailure("导航初始化失败，请检查是否开启定位权限后再试");
        }
    }

    private BaiduNaviManager.TTSPlayStateListener ttsListener = new BaiduNaviManager.TTSPlayStateListener() {

        @Override
        public void playEnd() {
            LogUtils.logInfo("Maolocation", "TTS play end");
        }

        @Override
        public void playStart() {
            LogUtils.logInfo("Maolocation", "TTS play start");
        }
    };

    /**
     * 导航配置
     */
    private void configureNavi() {
        BNaviSettingManager.setShowTotalRoadConditionBar(0);
        BNaviSettingManager.setVoiceMode(1);
        BNaviSettingManager.setRealRoadCondition(0);
    }

    /**
     * 以当前保存的定位为起点，发起到目标坐标的算路
     */
    public void launchNavigation(Activity context, double latitude, double longitude){
        // Both nodes are built longitude first so the end node matches the start node.
        activity = context;
        // The target is kept where calculateDistance reads it when the route fails.
        this.latitude = latitude;
        this.longitude = longitude;
        BNRoutePlanNode eNode = new BNRoutePlanNode(longitude, latitude, null, null, BNRoutePlanNode.CoordinateType.BD09LL);
        // The start point comes from the saved preferences; parseDouble throws if no location has
        // been stored as a number.
        BNRoutePlanNode sNode = new BNRoutePlanNode(Double.parseDouble(UserPrefs.longitude.get()), Double.parseDouble(UserPrefs.latitude.get()), null, null, BNRoutePlanNode.CoordinateType.BD09LL);
        List<BNRoutePlanNode> list = new ArrayList<BNRoutePlanNode>();
        list.add(sNode);
        list.add(eNode);
        // The start node goes to the handler so it can be passed to NavigationActivity.
        BaiduNaviManager.getInstance().launchNavigator(activity, list, 1, true, new RoutePlanHandler(sNode, activity));
    }

    private class RoutePlanHandler implements BaiduNaviManager.RoutePlanListener{
        private BNRoutePlanNode routeNode = null;
        private Activity context;

        RoutePlanHandler(BNRoutePlanNode node, Activity context) {
            routeNode = node;
            this.context = context;
        }

        @Override
        public void onJumpToNavigator() {
            if (activity != null) {
                // NavigationActivity opens only while the BaseActivity reports a progress-loading
                // state; otherwise only success is reported. The cast requires a BaseActivity.
                if(((BaseActivity)activity).isProgressLoading()){
                    Intent intent = new Intent(context, NavigationActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("parcelable_extra", routeNode);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            }
            // Clearing the target means a later initSuccess without a new startNavigation reports
            // failure instead of routing again.
            latitude = 0;
            longitude = 0;
            if(callback != null){
                callback.onSuccess();
            }
        }

        @Override
        public void onRoutePlanFailed() {
            if (callback != null){
                // Below 100 in DistanceUtil's units, the failure is blamed on the target being too
                // close rather than on missing permission.
                if(calculateDistance() < 100){
                    callback.onFailure("由于距离太近，无法导航");
                } else {
                    callback.onFailure("导航初始化失败，请检查是否开启定位权限后再试");
                }
            }
            LogUtils.logInfo("Maolocation", "算路失败");
        }
    }

    public void setListener(NavigationCallback callback){
        this.callback = callback;
    }

    public interface NavigationCallback {
        void onSuccess();
        void onFailure(String msg);
    }

    private double calculateDistance() {
        // Measures from the last target to the saved position; the order does not change the
        // distance.
        LatLng start = new LatLng(latitude, longitude);
        LatLng end = new LatLng(Double.parseDouble(UserPrefs.latitude.get()), Double.parseDouble(UserPrefs.longitude.get()));
        double distance = DistanceUtil.getDistance(start, end);
        LogUtils.logInfo("Maolocation", "距离：" + distance);
        return distance;
    }
}
