/*
 * Read-only description of one video upload from a field visit: uploader, time, note, location and
 * video addresses. Fields keep null and 0 until populated.
 */
package com.gartedor.maozhang.model.caselist;

import java.util.ArrayList;

/**
 * One video record of a field visit.
 */
public class VideoOutboundRecordVoInfo {
    private String name;//上传人
    private long updateTime;//上传时间（毫秒）
    private String mark;//备注
    private String address;//外访位置
    private ArrayList<String> url;//视频地址

    public String getName() {
        return name;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getMark() {
        return mark;
    }

    public String getAddress() {
        return address;
    }

    public ArrayList<String> getUrl() {
        return url;
    }
}
