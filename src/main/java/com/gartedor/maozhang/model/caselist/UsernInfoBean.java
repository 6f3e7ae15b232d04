/*
 * Serializable bean for one person's case details: name, age, marriage status, ID number, entrust
 * time and sex, plus two long identifiers for the organisation and the batch.
 */
package com.gartedor.maozhang.model.caselist;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the computed one changes with any field change. Older
 * serialized copies then stop deserializing.
 */
public class UsernInfoBean implements Serializable{
	private String userName;
	/**
	 * Age is a primitive int, so a missing age reads as 0.
	 */
	private int userAge;
	private String marriageStatus;
	private String idNumber;// 身份证号
	private String entrustTime;// 委托时间
	private String userSex;// 用户性别
	/**
	 * Both identifiers are primitive longs, so an absent value reads as 0 rather than null.
	 */
	private long srcOrgId;// 机构编号
	private long batchId;// 批次号
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public int getUserAge() {
		return userAge;
	}
	public void setUserAge(int userAge) {
		this.userAge = userAge;
	}
	public String getMarriageStatus() {
		return marriageStatus;
	}
	public void setMarriageStatus(String marriageStatus) {
		this.marriageStatus = marriageStatus;
	}
	public String getIdNumber() {
		return idNumber;
	}
	public void setIdNumber(String idNumber) {
		this.idNumber = idNumber;
	}
	public String getEntrustTime() {
		return entrustTime;
	}
	public void setEntrustTime(String entrustTime) {
		this.entrustTime = entrustTime;
	}
	public String getUserSex() {
		return userSex;
	}
	public void setUserSex(String userSex) {
		this.userSex = userSex;
	}
	public long getSrcOrgId() {
		return srcOrgId;
	}
	public void setSrcOrgId(long srcOrgId) {
		this.srcOrgId = srcOrgId;
	}
	public long getBatchId() {
		return batchId;
	}
	public void setBatchId(long batchId) {
		this.batchId = batchId;
	}


}
