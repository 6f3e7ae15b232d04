package com.baidu.mapapi.map;

/**
 * Plain stand-in for the Baidu map SDK's MyLocationConfiguration (the Baidu SDK is not served):
 * how the "my location" layer is drawn, as AddressInfoActivity sets it.
 */
public class MyLocationConfiguration {

    private final LocationMode locationMode;
    private final boolean enableDirection;
    private final BitmapDescriptor customMarker;

    public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor customMarker) {
        this.locationMode = mode;
        this.enableDirection = enableDirection;
        this.customMarker = customMarker;
    }

    public enum LocationMode {
        NORMAL
    }
}
