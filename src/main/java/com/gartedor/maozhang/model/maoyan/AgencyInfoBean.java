/*
 * Read-only pair of an institution name and a record count, defaulting to null and 0.
 */
package com.gartedor.maozhang.model.maoyan;

/**
 * 负面信息：机构及其记录条数
 */
public class AgencyInfoBean {
    private String agencyName;//机构
    private int count;//记录条数

    public String getAgencyName() {
        return agencyName;
    }

    public int getCount() {
        return count;
    }
}
