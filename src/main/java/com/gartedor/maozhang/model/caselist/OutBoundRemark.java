/*
 * Carries a case's field-visit remark and its visit goals as two plain strings that are set and
 * read unchanged.
 */
package com.gartedor.maozhang.model.caselist;

/**
 * The field-visit remark of a case: free text plus the visit goals as a comma list.
 */
public class OutBoundRemark {
    private String remark;//外访备注
    /**
     * Nothing in this class splits the string, so readers have to separate the goals at the commas
     * themselves.
     */
    private String mainWork;//外访目标，逗号分隔

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getMainWork() {
        return mainWork;
    }

    public void setMainWork(String mainWork) {
        this.mainWork = mainWork;
    }
}
