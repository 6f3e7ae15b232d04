/*
 * Holds a query count and a most-recent date stored as a long, with plain accessors. Both read 0
 * until set.
 */
package com.gartedor.maozhang.model.maoyan;

public class CatchInfoBean {
	private int queryCount;
	private long recentDate;
	public int getQueryCount() {
		return queryCount;
	}
	public void setQueryCount(int queryCount) {
		this.queryCount = queryCount;
	}
	public long getRecentDate() {
		return recentDate;
	}
	public void setRecentDate(long recentDate) {
		this.recentDate = recentDate;
	}

}
