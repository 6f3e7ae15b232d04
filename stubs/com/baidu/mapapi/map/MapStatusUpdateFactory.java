package com.baidu.mapapi.map;

/**
 * Plain stand-in for the Baidu map SDK's MapStatusUpdateFactory (the Baidu SDK is not served).
 */
public class MapStatusUpdateFactory {

    public static MapStatusUpdate newMapStatus(MapStatus mapStatus) {
        return new MapStatusUpdate(mapStatus);
    }
}
