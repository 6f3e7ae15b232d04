/*
 * Groups the three parts of the payment view response: a CatchInfoBean, a WashResultBean with
 * status and net-time texts, and the repairList of MaoyanContacsBean entries.
 */
package com.gartedor.maozhang.model.maoyan;

import java.util.ArrayList;

public class ShowPayMapBean {
    private CatchInfoBean catchInfo;
    private WashResultBean washResult;
    /**
     * Stays null, not empty, when the response has no such key and nothing calls the setter.
     */
    private ArrayList<MaoyanContacsBean> repairList;

    public CatchInfoBean getCatchInfo() {
        return catchInfo;
    }

    public void setCatchInfo(CatchInfoBean catchInfo) {
        this.catchInfo = catchInfo;
    }

    public WashResultBean getWashResult() {
        return washResult;
    }

    public void setWashResult(WashResultBean washResult) {
        this.washResult = washResult;
    }

    public ArrayList<MaoyanContacsBean> getRepairList() {
        return repairList;
    }

    public void setRepairList(ArrayList<MaoyanContacsBean> repairList) {
        this.repairList = repairList;
    }
}
