package com.baidu.navisdk.adapter;

import java.io.Serializable;

/**
 * Plain stand-in for the Baidu navigation SDK's BNRoutePlanNode (the Baidu SDK is not served): one
 * point of a route, longitude first as the SDK's constructor takes it.
 */
public class BNRoutePlanNode implements Serializable {

    final double longitude;
    final double latitude;
    final String name;
    final String description;
    final CoordinateType coordinateType;

    public BNRoutePlanNode(double longitude, double latitude, String name, String description, CoordinateType coordinateType) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.name = name;
        this.description = description;
        this.coordinateType = coordinateType;
    }

    public enum CoordinateType {
        BD09LL
    }
}
