/*
 * Bean for one overdue entry made of a date string, a type string and a double amount, exposed
 * through getter/setter pairs.
 */
package com.gartedor.maozhang.model.maoyan;

/**
 * 逾期情况
 */
public class OverdueBean {
	private String overdueDate;//逾期日期
	private String borrowType;//逾期类型
	/**
	 * The amount is a double, so decimal values may not be stored exactly. Round it when
	 * displaying or comparing.
	 */
	private double amount;//金额

	public String getOverdueDate() {
		return overdueDate;
	}
	public void setOverdueDate(String overdueDate) {
		this.overdueDate = overdueDate;
	}
	public String getBorrowType() {
		return borrowType;
	}
	public void setBorrowType(String borrowType) {
		this.borrowType = borrowType;
	}
	public double getAmount() {
		return amount;
	}
	public void setAmount(double amount) {
		this.amount = amount;
	}
}
