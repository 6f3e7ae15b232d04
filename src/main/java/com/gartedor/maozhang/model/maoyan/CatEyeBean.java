/*
 * Aggregate result of one query keyed by catchId. It holds three negative-information counts;
 * lists of overdue, negative, borrow, asset, blacklist and condition entries; a ShowPayMapBean and
 * a TagInfoBean; a price string; a query time; a catch type; and a pay-state int. The class only
 * stores these values, and every list and nested bean is held by reference and stays null until
 * its setter is called.
 */
package com.gartedor.maozhang.model.maoyan;

import java.util.ArrayList;

public class CatEyeBean {
	/**
	 * The query id is a String here, while RecordWeekBean holds catchId as a long. Moving a value
	 * between the two needs an explicit conversion.
	 */
	private String catchId;// 查询单号
	private int netCount;// 网贷负面信息
	private int forumCount;// 公安负面信息
	private int groupCount;// 法院负面信息

	private ArrayList<OverdueBean> overdueInfo;
	/**
	 * The element types do not follow the field names: negativeInfo holds AgencyInfoBean items and
	 * borrowInfo holds LoanInfoBean items.
	 */
	private ArrayList<AgencyInfoBean> negativeInfo;
	private ArrayList<LoanInfoBean> borrowInfo;
	private ArrayList<AssetInfoBean> assetInfo;
	/**
	 * This list holds plain strings, while the other lists hold beans.
	 */
	private ArrayList<String> blackInfo;
	private ArrayList<ConditionInfoBean> conditionInfo;
	private ShowPayMapBean showPayMap;
	private TagInfoBean tagInfo;
	/**
	 * The price is kept as a String, so any arithmetic on it must parse it first.
	 */
	private String priceInfo;
	private long queryTime;
	private int catchType;
	/**
	 * This field defaults to 0, while the same-named field in BasicInfoBean starts at -1. Code
	 * that treats -1 as unset will see an unset value here as 0.
	 */
	private int isCanPay ;

	public String getCatchId() {
		return catchId;
	}

	public void setCatchId(String catchId) {
		this.catchId = catchId;
	}

	public int getNetCount() {
		return netCount;
	}

	public void setNetCount(int netCount) {
		this.netCount = netCount;
	}

	public int getForumCount() {
		return forumCount;
	}

	public void setForumCount(int forumCount) {
		this.forumCount = forumCount;
	}

	public int getGroupCount() {
		return groupCount;
	}

	public void setGroupCount(int groupCount) {
		this.groupCount = groupCount;
	}

	public ArrayList<OverdueBean> getOverdueInfo() {
		return overdueInfo;
	}

	public void setOverdueInfo(ArrayList<OverdueBean> overdueInfo) {
		this.overdueInfo = overdueInfo;
	}

	public ArrayList<AgencyInfoBean> getNegativeInfo() {
		return negativeInfo;
	}

	public void setNegativeInfo(ArrayList<AgencyInfoBean> negativeInfo) {
		this.negativeInfo = negativeInfo;
	}

	public ArrayList<LoanInfoBean> getBorrowInfo() {
		return borrowInfo;
	}

	public void setBorrowInfo(ArrayList<LoanInfoBean> borrowInfo) {
		this.borrowInfo = borrowInfo;
	}

	public ArrayList<AssetInfoBean> getAssetInfo() {
		return assetInfo;
	}

	public void setAssetInfo(ArrayList<AssetInfoBean> assetInfo) {
		this.assetInfo = assetInfo;
	}

	public ArrayList<String> getBlackInfo() {
		return blackInfo;
	}

	public void setBlackInfo(ArrayList<String> blackInfo) {
		this.blackInfo = blackInfo;
	}

	public long getQueryTime() {
		return queryTime;
	}

	public void setQueryTime(long queryTime) {
		this.queryTime = queryTime;
	}

	public TagInfoBean getTagInfo() {
		return tagInfo;
	}

	public void setTagInfo(TagInfoBean tagInfo) {
		this.tagInfo = tagInfo;
	}

	public ArrayList<ConditionInfoBean> getConditionInfo() {
		return conditionInfo;
	}

	public void setConditionInfo(ArrayList<ConditionInfoBean> conditionInfo) {
		this.conditionInfo = conditionInfo;
	}

	public int getIsCanPay() {
		return isCanPay;
	}

	public void setIsCanPay(int isCanPay) {
		this.isCanPay = isCanPay;
	}

	public ShowPayMapBean getShowPayMap() {
		return showPayMap;
	}

	public void setShowPayMap(ShowPayMapBean showPayMap) {
		this.showPayMap = showPayMap;
	}

	public String getPriceInfo() {
		return priceInfo;
	}

	public void setPriceInfo(String priceInfo) {
		this.priceInfo = priceInfo;
	}


	public int getCatchType() {
		return catchType;
	}


	public void setCatchType(int catchType) {
		this.catchType = catchType;
	}


}
