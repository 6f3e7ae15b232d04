/*
 * Mutable record of one phone entry: collector, call status, recording URL, time, mark and
 * relation text, a numeric mark type, a duration, and a playing flag. Every setter stores its
 * argument unchanged.
 */
package com.gartedor.maozhang.model.caselist;

public class TelephoneBean {
	private String hastenName;//催收人
	private String phonestatus;//通话状态
	private String recordUrl;//录音url
	private String telephoneTime;//通话时间
	private String mark;//电话标记
	private String relation;//关联情况
	/**
	 * No constants are defined here for this int. Its meaning comes from whoever sets it, and it
	 * reads 0 when unset.
	 */
	private int markType;//标记类型
	/**
	 * The duration is a long, and its unit is not fixed in this class. It reads 0 until set.
	 */
	private long timeLong;//通话时长
	/**
	 * The playing flag is held on the bean itself alongside the call data, so it travels with the
	 * bean. It starts false and changes only through setPlaying.
	 */
	private boolean isPlaying;
	public String getHastenName() {
		return hastenName;
	}
	public void setHastenName(String hastenName) {
		this.hastenName = hastenName;
	}
	public String getPhonestatus() {
		return phonestatus;
	}
	public void setPhonestatus(String phonestatus) {
		this.phonestatus = phonestatus;
	}
	public String getRecordUrl() {
		return recordUrl;
	}
	public void setRecordUrl(String recordUrl) {
		this.recordUrl = recordUrl;
	}
	public String getTelephoneTime() {
		return telephoneTime;
	}
	public void setTelephoneTime(String telephoneTime) {
		this.telephoneTime = telephoneTime;
	}
	public String getMark() {
		return mark;
	}
	public void setMark(String mark) {
		this.mark = mark;
	}
	public String getRelation() {
		return relation;
	}
	public void setRelation(String relation) {
		this.relation = relation;
	}
	public int getMarkType() {
		return markType;
	}
	public void setMarkType(int markType) {
		this.markType = markType;
	}
	public long getTimeLong() {
		return timeLong;
	}
	public void setTimeLong(long timeLong) {
		this.timeLong = timeLong;
	}
	public boolean isPlaying() {
		return isPlaying;
	}
	public void setPlaying(boolean isPlaying) {
		this.isPlaying = isPlaying;
	}

}
