/*
 * A mutable address holder that is written out whole when put in an Intent. Every field is a
 * String or a primitive, so it serializes without extra handling.
 */
package com.gartedor.maozhang.model.caselist;

import java.io.Serializable;

/**
 * One address of a case. Serializable because it travels in an Intent to AddressInfoActivity.
 */
public class AddressInfoBean implements Serializable {
    private String type;//地址类型
    private String address;//地址
    /**
     * Latitude and longitude read 0.0 when never set.
     */
    private double lat;//纬度
    private double lng;//经度
    /**
     * Records which kind of page built the bean, with the codes as listed, so the receiving screen
     * gets that along with the address.
     */
    private int contactType;//页面类型（1任务 2我的任务 3案件）

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public int getContactType() {
        return contactType;
    }

    public void setContactType(int contactType) {
        this.contactType = contactType;
    }
}
