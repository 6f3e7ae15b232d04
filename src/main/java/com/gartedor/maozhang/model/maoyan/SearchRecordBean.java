/*
 * Carries the result of the history query: the infoList of RecordWeekBean entries, a RecordTopBean
 * summary, the fidldList strings and a total, each exposed through a plain getter and setter pair.
 */
package com.gartedor.maozhang.model.maoyan;

import java.util.ArrayList;

public class SearchRecordBean {

    /**
     * Gson matches fields to JSON keys by name, so renaming a field here stops it from being
     * filled.
     */
    private ArrayList<RecordWeekBean> infoList;
    private RecordTopBean statisInfo;
    private ArrayList<String> fidldList;
    private int total;

    public ArrayList<RecordWeekBean> getInfoList() {
        return infoList;
    }

    public void setInfoList(ArrayList<RecordWeekBean> infoList) {
        this.infoList = infoList;
    }

    public RecordTopBean getStatisInfo() {
        return statisInfo;
    }

    public void setStatisInfo(RecordTopBean statisInfo) {
        this.statisInfo = statisInfo;
    }

    public ArrayList<String> getFidldList() {
        return fidldList;
    }

    public void setFidldList(ArrayList<String> fidldList) {
        this.fidldList = fidldList;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
