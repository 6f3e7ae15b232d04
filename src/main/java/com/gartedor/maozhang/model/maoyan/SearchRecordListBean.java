/*
 * Same infoList and total as SearchRecordBean, without its summary or fidldList; it matches the
 * paged history list response in ApiService.
 */
package com.gartedor.maozhang.model.maoyan;

import java.util.ArrayList;

public class SearchRecordListBean {
    private ArrayList<RecordWeekBean> infoList;
    private int total;

    public ArrayList<RecordWeekBean> getInfoList() {
        return infoList;
    }

    public void setInfoList(ArrayList<RecordWeekBean> infoList) {
        this.infoList = infoList;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
