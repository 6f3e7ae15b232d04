/*
 * Value object for one overdue loan, holding institution, borrow date, amounts, term, status,
 * overdue days and penalty, exposed only through getter/setter pairs.
 */
package com.gartedor.maozhang.model.caselist;

public class OverdueInfoVo{//贷款逾期信息
	private String loanInstitutions;//放款机构
	/**
	 * The borrow date is a long, not a string like the loan times in ExceedInfoBean. Its unit is
	 * whatever the producer used, and it reads 0 when unset.
	 */
	private long dateOfBorrow;//借款日期
	/**
	 * The money fields are doubles, so amounts such as 0.1 plus 0.2 do not add up exactly. Round
	 * them before display or equality checks.
	 */
	private double loanAmount;//借款金额
	private double overdueAmount;//逾期金额
	private int loanPeriod;//借款期限（月）
	private String overdueStatus;//逾期状态
	/**
	 * This is a primitive int that defaults to 0, so an unset value cannot be told apart from a
	 * real zero days overdue.
	 */
	private int overdueDates;//逾期天数
	private double totalPenalty;//总罚息
	public String getLoanInstitutions() {
		return loanInstitutions;
	}
	public void setLoanInstitutions(String loanInstitutions) {
		this.loanInstitutions = loanInstitutions;
	}
	public long getDateOfBorrow() {
		return dateOfBorrow;
	}
	public void setDateOfBorrow(long dateOfBorrow) {
		this.dateOfBorrow = dateOfBorrow;
	}
	public double getLoanAmount() {
		return loanAmount;
	}
	public void setLoanAmount(double loanAmount) {
		this.loanAmount = loanAmount;
	}
	public double getOverdueAmount() {
		return overdueAmount;
	}
	public void setOverdueAmount(double overdueAmount) {
		this.overdueAmount = overdueAmount;
	}
	public int getLoanPeriod() {
		return loanPeriod;
	}
	public void setLoanPeriod(int loanPeriod) {
		this.loanPeriod = loanPeriod;
	}
	public String getOverdueStatus() {
		return overdueStatus;
	}
	public void setOverdueStatus(String overdueStatus) {
		this.overdueStatus = overdueStatus;
	}
	public int getOverdueDates() {
		return overdueDates;
	}
	public void setOverdueDates(int overdueDates) {
		this.overdueDates = overdueDates;
	}
	public double getTotalPenalty() {
		return totalPenalty;
	}
	public void setTotalPenalty(double totalPenalty) {
		this.totalPenalty = totalPenalty;
	}

}
