/*
 * Serializable holder for one loan's excess record: excess amount, the loan's place, time, size
 * and period, and the excess status, time and fine. Each value is read and written only through
 * its own getter/setter pair, with no checks or conversion.
 */
package com.gartedor.maozhang.model.caselist;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing
 * or renaming a field changes it, and previously serialized instances then fail to deserialize.
 */
public class ExceedInfoBean implements Serializable{
	private double exceedNum;

	private String loanPlace;
	private String loanTime;
	private double loanNumber;
	private String loanPeriod;


	/**
	 * Status and time are free-form strings that no setter parses or validates, so their format is
	 * whatever the caller supplies.
	 */
	private String exceedStatus;
	private String exceedTime;
	private double exceedFine;


	public double getExceedNum() {
		return exceedNum;
	}

	public void setExceedNum(double exceedNum) {
		this.exceedNum = exceedNum;
	}

	public String getLoanPlace() {
		return loanPlace;
	}


	public void setLoanPlace(String loanPlace) {
		this.loanPlace = loanPlace;
	}


	public String getLoanTime() {
		return loanTime;
	}


	public void setLoanTime(String loanTime) {
		this.loanTime = loanTime;
	}


	public double getLoanNumber() {
		return loanNumber;
	}


	public void setLoanNumber(double loanNumber) {
		this.loanNumber = loanNumber;
	}


	public String getLoanPeriod() {
		return loanPeriod;
	}


	public void setLoanPeriod(String loanPeriod) {
		this.loanPeriod = loanPeriod;
	}


	public String getExceedStatus() {
		return exceedStatus;
	}


	public void setExceedStatus(String exceedStatus) {
		this.exceedStatus = exceedStatus;
	}


	public String getExceedTime() {
		return exceedTime;
	}


	public void setExceedTime(String exceedTime) {
		this.exceedTime = exceedTime;
	}


	public double getExceedFine() {
		return exceedFine;
	}


	public void setExceedFine(double exceedFine) {
		this.exceedFine = exceedFine;
	}
}
