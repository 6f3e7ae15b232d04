/*
 * Parcelable bean with title, detail, tag and release-time strings, which lets it be passed
 * between Android components. writeToParcel writes the four strings, the Parcel constructor reads
 * them back in the same order, and CREATOR calls that constructor to rebuild an instance.
 */
package com.gartedor.maozhang.model.maoyan;

import android.os.Parcel;
import android.os.Parcelable;

public class ForumBean implements Parcelable {
	private String key_title;//标题

	private String detail;//内容

	private String key_tag;//标签

	private String release_time;//时间

	public ForumBean(){

	}

	/**
	 * Fields are read in exactly the order writeToParcel writes them. Any field that is added,
	 * removed or reordered must change in both places, or values shift into the wrong fields.
	 */
	protected ForumBean(Parcel in) {
		key_title = in.readString();
		detail = in.readString();
		key_tag = in.readString();
		release_time = in.readString();
	}

	/**
	 * Android finds this static CREATOR field to rebuild instances from a Parcel. newArray only
	 * allocates an array of the given size filled with nulls.
	 */
	public static final Creator<ForumBean> CREATOR = new Creator<ForumBean>() {
		@Override
		public ForumBean createFromParcel(Parcel in) {
			return new ForumBean(in);
		}

		@Override
		public ForumBean[] newArray(int size) {
			return new ForumBean[size];
		}
	};

	public String getKey_title() {
		return key_title;
	}

	public void setKey_title(String key_title) {
		this.key_title = key_title;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public String getKey_tag() {
		return key_tag;
	}

	public void setKey_tag(String key_tag) {
		this.key_tag = key_tag;
	}

	public String getRelease_time() {
		return release_time;
	}

	public void setRelease_time(String release_time) {
		this.release_time = release_time;
	}

	@Override
	public int describeContents() {
		// Returns 0 because writeToParcel writes only strings and no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(key_title);
		parcel.writeString(detail);
		parcel.writeString(key_tag);
		parcel.writeString(release_time);
	}
}
