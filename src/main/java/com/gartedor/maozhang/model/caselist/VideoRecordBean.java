/*
 * Mutable bean for one video record: name, time, extra text, URL and location strings, plus a
 * playing flag. The setters store their values unchanged.
 */
package com.gartedor.maozhang.model.caselist;

public class VideoRecordBean {
	private String VideoRecordName;
	private String VideoRecordTime;
	private String VideoRecordOther;
	private String VideoRecordUrl;
	private String VideoRecordLocation;
	/**
	 * The flag starts false, and setPlaying only alters this one bean.
	 */
	private boolean isPlaying;//是否正在播放
	public boolean isPlaying() {
		return isPlaying;
	}
	public void setPlaying(boolean isPlaying) {
		this.isPlaying = isPlaying;
	}
	public String getVideoRecordName() {
		return VideoRecordName;
	}
	/**
	 * The setters assign without this. because each field name starts with a capital letter and so
	 * differs from its parameter. If the names ever matched, the line would assign the parameter
	 * to itself.
	 */
	public void setVideoRecordName(String videoRecordName) {
		VideoRecordName = videoRecordName;
	}
	public String getVideoRecordTime() {
		return VideoRecordTime;
	}
	public void setVideoRecordTime(String videoRecordTime) {
		VideoRecordTime = videoRecordTime;
	}
	public String getVideoRecordOther() {
		return VideoRecordOther;
	}
	public void setVideoRecordOther(String videoRecordOther) {
		VideoRecordOther = videoRecordOther;
	}
	public String getVideoRecordUrl() {
		return VideoRecordUrl;
	}
	public void setVideoRecordUrl(String videoRecordUrl) {
		VideoRecordUrl = videoRecordUrl;
	}
	public String getVideoRecordLocation() {
		return VideoRecordLocation;
	}
	public void setVideoRecordLocation(String videoRecordLocation) {
		VideoRecordLocation = videoRecordLocation;
	}

}
