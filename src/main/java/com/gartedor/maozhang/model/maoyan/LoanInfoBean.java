/*
 * Read-only loan entry with platform, type, date and amount, each kept exactly as received.
 */
package com.gartedor.maozhang.model.maoyan;

/**
 * 借款信息
 */
public class LoanInfoBean {
    private String platform;//借款平台
    private String borrowType;//借款类型
    /**
     * Kept as text; this class never parses it into a date.
     */
    private String borrowDate;//借款日期
    private double amount;//金额

    public String getPlatform() {
        return platform;
    }

    public String getBorrowType() {
        return borrowType;
    }

    public String getBorrowDate() {
        return borrowDate;
    }

    public double getAmount() {
        return amount;
    }
}
