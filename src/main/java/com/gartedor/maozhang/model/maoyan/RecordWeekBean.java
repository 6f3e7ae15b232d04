/*
 * One row of query history: a catch number, a mark, status text, a query time and a numeric catch
 * id, all stored as given.
 */
package com.gartedor.maozhang.model.maoyan;

public class RecordWeekBean {

	private String catchNumber;

	private String mark;

	private String statusDesc;

	private long queryTime;

	/**
	 * The catch id is a long here, but CatEyeBean and RequestPay keep catchId as a String, so
	 * passing it between them needs a conversion.
	 */
	private long catchId;

	public String getCatchNumber() {
		return catchNumber;
	}

	public void setCatchNumber(String catchNumber) {
		this.catchNumber = catchNumber;
	}

	public long getQueryTime() {
		return queryTime;
	}

	public void setQueryTime(long queryTime) {
		this.queryTime = queryTime;
	}

	public String getMark() {
		return mark;
	}

	public void setMark(String mark) {
		this.mark = mark;
	}

	public long getCatchId() {
		return catchId;
	}

	public void setCatchId(long catchId) {
		this.catchId = catchId;
	}

	public String getStatusDesc() {
		return statusDesc;
	}

	public void setStatusDesc(String statusDesc) {
		this.statusDesc = statusDesc;
	}
}
