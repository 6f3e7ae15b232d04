/*
 * A getter-only row for tasks the user published. Unlike a case row, its commission rate arrives
 * as ready-made text rather than a number, and its amount is the loan amount.
 */
package com.gartedor.maozhang.model;

/**
 * One task the user published (field visit entrusted to others).
 */
public class EntrustItemBean {
    private long taskId;
    private String name;//姓名
    private String gender;//性别
    /**
     * The numeric status is the value to test in code, while statusString is only for display.
     */
    private int status;//0待认领 1已认领 2已完成
    private String statusString;//状态文字
    private double loanAmount;//借款金额
    private int overdueDates;//逾期天数
    private String commissionRate;//佣金比例文字
    private String loanInstitutions;//贷款机构

    public long getTaskId() {
        return taskId;
    }

    public String getName() {
        return name;
    }

    public String getGender() {
        return gender;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusString() {
        return statusString;
    }

    public double getLoanAmount() {
        return loanAmount;
    }

    public int getOverdueDates() {
        return overdueDates;
    }

    public String getCommissionRate() {
        return commissionRate;
    }

    public String getLoanInstitutions() {
        return loanInstitutions;
    }
}
