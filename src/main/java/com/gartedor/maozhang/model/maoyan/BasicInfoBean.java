/*
 * Basic-information bean for a queried number. It holds region, mark, query count and two times,
 * number state, a string named phongLong, a contact list, a pay-state int, a catch type and a list
 * of condition entries. Values are kept exactly as set.
 */
package com.gartedor.maozhang.model.maoyan;

import java.util.ArrayList;
import java.util.List;

/**
 * 基本信息
 */
public class BasicInfoBean {
	private String belong;//所属地区
	private String mark;	//号码标记
	private int queryCount;	//查询次数
	private String phoneState;	//号码状态
	/**
	 * Both times are longs with no unit fixed here. recentQueryTime and queryTime are separate
	 * fields with separate accessors, so setting one does not change the other.
	 */
	private long recentQueryTime;	//最近查询时间
	private String phongLong;
	private long queryTime;//查询时间
	/**
	 * This field is declared as List while the condition list is an ArrayList. As a result,
	 * setListContact accepts any List implementation, but setConditionInfoBeanArrayList requires
	 * an ArrayList.
	 */
	private List<MaoyanContacsBean> listContact;
	/**
	 * The field starts at -1 rather than 0, so an instance whose setIsCanPay was never called can
	 * be told apart from one explicitly set to 0.
	 */
	private int isCanPay = -1 ;
	private int catchType;
	private ArrayList<ConditionInfoBean> conditionInfoBeanArrayList;

	public long getQueryTime() {
		return queryTime;
	}
	public void setQueryTime(long queryTime) {
		this.queryTime = queryTime;
	}
	public String getBelong() {
		return belong;
	}
	public void setBelong(String belong) {
		this.belong = belong;
	}
	public String getMark() {
		return mark;
	}
	public void setMark(String mark) {
		this.mark = mark;
	}
	public int getQueryCount() {
		return queryCount;
	}
	public void setQueryCount(int queryCount) {
		this.queryCount = queryCount;
	}
	public long getRecentQueryTime() {
		return recentQueryTime;
	}
	public void setRecentQueryTime(long recentQueryTime) {
		this.recentQueryTime = recentQueryTime;
	}
	public String getPhongLong() {
		return phongLong;
	}
	public void setPhongLong(String phongLong) {
		this.phongLong = phongLong;
	}
	public String getPhoneState() {
		return phoneState;
	}
	public void setPhoneState(String phoneState) {
		this.phoneState = phoneState;
	}

	public ArrayList<ConditionInfoBean> getConditionInfoBeanArrayList() {
		return conditionInfoBeanArrayList;
	}
	public void setConditionInfoBeanArrayList(
			ArrayList<ConditionInfoBean> conditionInfoBeanArrayList) {
		this.conditionInfoBeanArrayList = conditionInfoBeanArrayList;
	}
	public List<MaoyanContacsBean> getListContact() {
		return listContact;
	}
	public void setListContact(List<MaoyanContacsBean> listContact) {
		this.listContact = listContact;
	}
	public int getIsCanPay() {
		return isCanPay;
	}
	public void setIsCanPay(int isCanPay) {
		this.isCanPay = isCanPay;
	}


	public int getCatchType() {
		return catchType;
	}


	public void setCatchType(int catchType) {
		this.catchType = catchType;
	}

}
