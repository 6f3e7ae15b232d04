/*
 * Describes one repayment record: who paid, by what way, to which lender, how much was due, how
 * much was actually paid, its status and any failure reason. The way and the status each come as a
 * raw value plus a separate description string.
 */
package com.gartedor.maozhang.model;

public class RefundItemBean {

    private String customerName;
    private String repayWay;
    private String repayWayDesc;
    private String loanCompany;
    /**
     * Both amounts are doubles set independently. Nothing here compares them or computes a
     * shortfall, so a gap such as 100.0 due against 80.0 paid must be worked out by the caller.
     */
    private double repayAmount;
    private double actualRepayAmount;
    /**
     * Setting the status does not update its description or clear failReason, so callers must keep
     * the pair and the reason consistent.
     */
    private String repayStatus;
    private String repayStatusDesc;
    private String failReason;

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getRepayWay() {
        return repayWay;
    }

    public void setRepayWay(String repayWay) {
        this.repayWay = repayWay;
    }

    public String getRepayWayDesc() {
        return repayWayDesc;
    }

    public void setRepayWayDesc(String repayWayDesc) {
        this.repayWayDesc = repayWayDesc;
    }

    public String getLoanCompany() {
        return loanCompany;
    }

    public void setLoanCompany(String loanCompany) {
        this.loanCompany = loanCompany;
    }

    public double getRepayAmount() {
        return repayAmount;
    }

    public void setRepayAmount(double repayAmount) {
        this.repayAmount = repayAmount;
    }

    public double getActualRepayAmount() {
        return actualRepayAmount;
    }

    public void setActualRepayAmount(double actualRepayAmount) {
        this.actualRepayAmount = actualRepayAmount;
    }

    public String getRepayStatus() {
        return repayStatus;
    }

    public void setRepayStatus(String repayStatus) {
        this.repayStatus = repayStatus;
    }

    public String getRepayStatusDesc() {
        return repayStatusDesc;
    }

    public void setRepayStatusDesc(String repayStatusDesc) {
        this.repayStatusDesc = repayStatusDesc;
    }

    public String getFailReason() {
        return failReason;
    }

    public void setFailReason(String failReason) {
        this.failReason = failReason;
    }
}
