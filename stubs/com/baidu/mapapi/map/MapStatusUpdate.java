package com.baidu.mapapi.map;

/**
 * Plain stand-in for the Baidu map SDK's MapStatusUpdate (the Baidu SDK is not served): a change
 * of map status, made by MapStatusUpdateFactory and applied by BaiduMap.animateMapStatus.
 */
public class MapStatusUpdate {

    final MapStatus mapStatus;

    MapStatusUpdate(MapStatus mapStatus) {
        this.mapStatus = mapStatus;
    }
}
