/*
 * A getter-only holder shared by the open and claimed task lists; status tells them apart, as
 * listed on the field.
 */
package com.gartedor.maozhang.model;

/**
 * One field-visit task, in the open task list or in the user's claimed tasks.
 */
public class TaskItemBean {
    private long taskId;
    private long caseId;
    private String name;//外访对象
    private String phone;//外访电话
    private String addressInfo;//外访地址
    private String publishInfo;//发布信息
    /**
     * The distance arrives as display text, not a number, so ordering by distance would need
     * parsing.
     */
    private String distanceString;//距离
    /**
     * The goals are one comma-separated string, so a list of them has to be split out.
     */
    private String taskInfo;//外访目标，逗号分隔
    private int status;//0待认领 1未完成 2已完成

    public long getTaskId() {
        return taskId;
    }

    public long getCaseId() {
        return caseId;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddressInfo() {
        return addressInfo;
    }

    public String getPublishInfo() {
        return publishInfo;
    }

    public String getDistanceString() {
        return distanceString;
    }

    public String getTaskInfo() {
        return taskInfo;
    }

    public int getStatus() {
        return status;
    }
}
