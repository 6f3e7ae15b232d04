package com.baidu.mapapi.map;

import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;

/**
 * Plain stand-in for the Baidu map SDK's BaiduMap (the Baidu SDK is not served). No map is drawn:
 * it only records the layers, type, "my location" settings and map status callers set on it, and
 * names the point the map is moved to on the map view's surface.
 */
public class BaiduMap {

    public static final int MAP_TYPE_NORMAL = 1;

    private boolean myLocationEnabled;
    private boolean trafficEnabled;
    private boolean indoorEnabled;
    private boolean buildingsEnabled;
    private int mapType = MAP_TYPE_NORMAL;
    private MyLocationConfiguration locationConfiguration;
    private MyLocationData locationData;
    private MapStatus mapStatus;

    private final TextView surface;

    BaiduMap(TextView surface) {
        this.surface = surface;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    public void setIndoorEnable(boolean enabled) {
        indoorEnabled = enabled;
    }

    public void setMapType(int type) {
        mapType = type;
    }

    public void setBuildingsEnabled(boolean enabled) {
        buildingsEnabled = enabled;
    }

    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
        locationConfiguration = configuration;
    }

    public void setMyLocationData(MyLocationData data) {
        locationData = data;
    }

    /**
     * Takes the status at once, without animation, and only names its centre; the zoom has no
     * effect, whereas the Baidu SDK animates the map there.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        mapStatus = update.mapStatus;
        LatLng target = mapStatus.getTarget();
        if (target != null) {
            surface.setText("地图中心：纬度 " + target.latitude + "，经度 " + target.longitude);
        }
    }
}
