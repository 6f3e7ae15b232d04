/*
 * Read-only record of one collection call: who called, whom they called, the call state, timing,
 * recording and a voice or text mark. No member assigns the fields, so they keep defaults of null
 * and 0 until populated.
 */
package com.gartedor.maozhang.model.caselist;

/**
 * One phone collection record of a case.
 */
public class PhoneCollectionInfo {
    private String name;//催收人
    private String relation;//被叫联系人
    /**
     * Decides how mark is read; any value other than the two listed ones has no meaning given
     * here.
     */
    private int markType;//标记类型（2语音 3文字）
    private String phoneStatus;//通话状态
    private long createTime;//通话时间（毫秒）
    private String recordFile;//录音url
    private String mark;//标记：语音地址或文字
    /**
     * Milliseconds, so a 65-second call is stored as 65000.
     */
    private long timeLong;//时长（毫秒）

    public String getName() {
        return name;
    }

    public String getRelation() {
        return relation;
    }

    public int getMarkType() {
        return markType;
    }

    public String getPhoneStatus() {
        return phoneStatus;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getRecordFile() {
        return recordFile;
    }

    public String getMark() {
        return mark;
    }

    public long getTimeLong() {
        return timeLong;
    }
}
