/*
 * Bean for one voice record: uploader, upload time, follow-up result, audio URL and duration, each
 * with a getter/setter pair.
 */
package com.gartedor.maozhang.model.caselist;

public class VoiceRecordBean{
	private String VoiceRecordName;// 上传人
	private String VoiceRecordTime;// 上传时间
	private String OtherRecord;// 回访结果
	private String VoiceRecordUrl;// 语音地址
	/**
	 * The duration is a long whose unit this class does not fix, and it reads 0 when unset.
	 */
	private long VoiceRecordDuration;//语音时长


	public String getVoiceRecordName() {
		return VoiceRecordName;
	}


	/**
	 * The assignment works without this. only because the field's capitalised name differs from
	 * the parameter name. If the two were renamed to match, the field would never be set.
	 */
	public void setVoiceRecordName(String voiceRecordName) {
		VoiceRecordName = voiceRecordName;
	}


	public String getVoiceRecordTime() {
		return VoiceRecordTime;
	}


	public void setVoiceRecordTime(String voiceRecordTime) {
		VoiceRecordTime = voiceRecordTime;
	}


	public String getOtherRecord() {
		return OtherRecord;
	}


	public void setOtherRecord(String otherRecord) {
		OtherRecord = otherRecord;
	}


	public String getVoiceRecordUrl() {
		return VoiceRecordUrl;
	}


	public void setVoiceRecordUrl(String voiceRecordUrl) {
		VoiceRecordUrl = voiceRecordUrl;
	}


	public long getVoiceRecordDuration() {
		return VoiceRecordDuration;
	}


	public void setVoiceRecordDuration(long voiceRecordDuration) {
		VoiceRecordDuration = voiceRecordDuration;
	}


}
