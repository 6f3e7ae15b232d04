/*
 * Negative-information summary made of three int counts and a list of ConditionInfoBean entries,
 * all set and read through plain accessors.
 */
package com.gartedor.maozhang.model.maoyan;

import java.util.ArrayList;

/**
 * 负面信息
 */
public class BadInfoBean {
	private int netCount;//网贷负面信息
	/**
	 * The counts default to 0 when absent, so a 0 may mean either none or not supplied.
	 */
	private int groupCount;
	private int forumCount;
	/**
	 * The list is stored and returned by reference and is null until set, so callers should check
	 * for null before iterating.
	 */
	private ArrayList<ConditionInfoBean> conditionInfo;


	public int getNetCount() {
		return netCount;
	}
	public void setNetCount(int netCount) {
		this.netCount = netCount;
	}
	public int getGroupCount() {
		return groupCount;
	}
	public void setGroupCount(int groupCount) {
		this.groupCount = groupCount;
	}
	public int getForumCount() {
		return forumCount;
	}
	public void setForumCount(int forumCount) {
		this.forumCount = forumCount;
	}
	public ArrayList<ConditionInfoBean> getConditionInfo() {
		return conditionInfo;
	}
	public void setConditionInfo(ArrayList<ConditionInfoBean> conditionInfo) {
		this.conditionInfo = conditionInfo;
	}
}
