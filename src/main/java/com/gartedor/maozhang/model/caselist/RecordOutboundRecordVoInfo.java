/*
 * Read-only description of one voice upload from a field visit, with uploader, time, note, audio
 * addresses and duration. Fields keep null and 0 until populated.
 */
package com.gartedor.maozhang.model.caselist;

import java.util.ArrayList;

/**
 * One voice record of a field visit.
 */
public class RecordOutboundRecordVoInfo {
    private String name;//上传人
    private long updateTime;//上传时间（毫秒）
    private String mark;//备注
    private ArrayList<String> url;//语音地址
    /**
     * Milliseconds, for example 90000 for a 90-second clip.
     */
    private long timeLong;//语音时长（毫秒）

    public String getName() {
        return name;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getMark() {
        return mark;
    }

    public ArrayList<String> getUrl() {
        return url;
    }

    public long getTimeLong() {
        return timeLong;
    }
}
