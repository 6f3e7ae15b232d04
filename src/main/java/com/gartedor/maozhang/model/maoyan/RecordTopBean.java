/*
 * Holds a query count and a recent time stored as a long, each with its own accessor. Both read 0
 * until set.
 */
package com.gartedor.maozhang.model.maoyan;

public class RecordTopBean {
	private int queryCount;
	private long recentTime;
	public long getRecentTime() {
		return recentTime;
	}
	public void setRecentTime(long recentTime) {
		this.recentTime = recentTime;
	}
	public int getQueryCount() {
		return queryCount;
	}
	public void setQueryCount(int queryCount) {
		this.queryCount = queryCount;
	}


}
