/*
 * A getter-only row of the case list. Nothing in the class changes a value once it has been filled
 * in.
 */
package com.gartedor.maozhang.model;

/**
 * One row of the case list.
 */
public class CaseListItemBean {
    private long caseId;
    private String name;//姓名
    private String gender;//性别
    private double commissionRate;//佣金比例，0.25 即 25%
    /**
     * The amount is a double, so any formatting of it into currency text happens where it is
     * shown.
     */
    private double delegateAmount;//委案金额
    private int overdueDates;//逾期天数
    private String loanInstitutions;//贷款机构
    /**
     * statusString carries the label for this code, so no mapping from code to text is needed
     * here.
     */
    private int status;//案件状态 1-4
    private String statusString;//案件状态文字

    public long getCaseId() {
        return caseId;
    }

    public String getName() {
        return name;
    }

    public String getGender() {
        return gender;
    }

    public double getCommissionRate() {
        return commissionRate;
    }

    public double getDelegateAmount() {
        return delegateAmount;
    }

    public int getOverdueDates() {
        return overdueDates;
    }

    public String getLoanInstitutions() {
        return loanInstitutions;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusString() {
        return statusString;
    }
}
