/*
 * Mutable bean for one outbound entry: collector name, time, record text, location and a list of
 * picture URLs, all stored exactly as given.
 */
package com.gartedor.maozhang.model.caselist;

import java.util.ArrayList;

public class OutboundBean {
	private String hastenName;
	private String OutboundTime;
	private String OutboundRecord;
	/**
	 * The list is stored and returned by reference, so changes made to the list from
	 * getPictureUrlList alter this bean's own state. It stays null until setPictureUrlList
	 * supplies one, so check for null before iterating.
	 */
	private ArrayList<String> PictureUrlList;
	private String OutboundLocation;
	public String getHastenName() {
		return hastenName;
	}
	public void setHastenName(String hastenName) {
		this.hastenName = hastenName;
	}
	public String getOutboundTime() {
		return OutboundTime;
	}
	public void setOutboundTime(String outboundTime) {
		OutboundTime = outboundTime;
	}
	public String getOutboundRecord() {
		return OutboundRecord;
	}
	public void setOutboundRecord(String outboundRecord) {
		OutboundRecord = outboundRecord;
	}
	public ArrayList<String> getPictureUrlList() {
		return PictureUrlList;
	}
	public void setPictureUrlList(ArrayList<String> pictureUrlList) {
		PictureUrlList = pictureUrlList;
	}
	public String getOutboundLocation() {
		return OutboundLocation;
	}
	public void setOutboundLocation(String outboundLocation) {
		OutboundLocation = outboundLocation;
	}


}
