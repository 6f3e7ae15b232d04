/*
 * Read-only description of one uploaded photo record. No constructor or setter assigns the fields,
 * so until they are populated they keep Java defaults: null strings and 0 time.
 */
package com.gartedor.maozhang.model.caselist;

import java.util.ArrayList;

/**
 * One photo record of a field visit.
 */
public class OutboundRecordVoInfo {
    private String name;//上传人
    /**
     * A value of 1500 means 1.5 seconds after the epoch, not 1500 seconds.
     */
    private long updateTime;//上传时间（毫秒）
    private String mark;//备注
    private String address;//外访位置
    private ArrayList<String> url;//图片地址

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
