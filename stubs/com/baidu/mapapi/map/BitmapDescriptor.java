package com.baidu.mapapi.map;

/**
 * Plain stand-in for the Baidu map SDK's BitmapDescriptor (the Baidu SDK is not served). The only
 * caller passes null for the location marker icon, so it carries nothing.
 */
public class BitmapDescriptor {
}
