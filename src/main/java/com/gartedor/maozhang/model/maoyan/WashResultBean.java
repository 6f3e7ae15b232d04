/*
 * Holds two display texts, status_desc and nettime_desc; neither is parsed or checked here.
 */
package com.gartedor.maozhang.model.maoyan;

public class WashResultBean {
    private String status_desc;
    private String nettime_desc;

    public String getNettime_desc() {
        return nettime_desc;
    }

    public void setNettime_desc(String nettime_desc) {
        this.nettime_desc = nettime_desc;
    }

    public String getStatus_desc() {
        return status_desc;
    }

    public void setStatus_desc(String status_desc) {
        this.status_desc = status_desc;
    }
}
