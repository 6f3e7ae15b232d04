package com.baidu.location;

/**
 * Plain stand-in for the Baidu location SDK's BDLocationListener (the Baidu SDK is not served):
 * LocationClient hands each fix to it.
 */
public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}
