/*
 * Holds one item: a type code, text, a pay flag, a price string and several optional sections of
 * report data, each a single bean or a list of beans. Callers fill only the sections they need
 * through the setters. Every field that is not set stays null, or 0 for the ints. Nothing here
 * ties the type code to which sections are filled, so code reading an item must check the section
 * it expects for null.
 */
package com.gartedor.maozhang.model;

import com.gartedor.maozhang.model.maoyan.AgencyInfoBean;
import com.gartedor.maozhang.model.maoyan.AssetInfoBean;
import com.gartedor.maozhang.model.maoyan.BadInfoBean;
import com.gartedor.maozhang.model.maoyan.BasicInfoBean;
import com.gartedor.maozhang.model.maoyan.LoanInfoBean;
import com.gartedor.maozhang.model.maoyan.OverdueBean;

import java.util.ArrayList;

public class ItemBean {
    private int type;
    private String text;
    /**
     * An int rather than a boolean, so any value is accepted. The class gives no meaning to
     * particular numbers.
     */
    private int isCanPay;
    private BasicInfoBean basicInfoBean;
    /**
     * The list setters keep the caller's list itself, not a copy, and the getters return that same
     * object, so a change made through either side shows up in the other.
     */
    private ArrayList<LoanInfoBean> loanInfoBeanArrayList;
    private ArrayList<OverdueBean> overdueInfoBeanArrayList;
    /**
     * Unlike the other lists, this one holds plain strings rather than beans.
     */
    private ArrayList<String> blackInfoBeanArrayList;
    private ArrayList<AssetInfoBean> assetInfoBeanArrayList;
    private ArrayList<AgencyInfoBean> agencyInfoBeanArrayList;
    private BadInfoBean badInfoBean;
    /**
     * Kept as free text; no number is parsed from it here.
     */
    private String priceinfo;

    public BasicInfoBean getBasicInfoBean() {
        return basicInfoBean;
    }

    public void setBasicInfoBean(BasicInfoBean basicInfoBean) {
        this.basicInfoBean = basicInfoBean;
    }

    public ArrayList<LoanInfoBean> getLoanInfoBeanArrayList() {
        return loanInfoBeanArrayList;
    }

    public void setLoanInfoBeanArrayList(ArrayList<LoanInfoBean> loanInfoBeanArrayList) {
        this.loanInfoBeanArrayList = loanInfoBeanArrayList;
    }

    public ArrayList<OverdueBean> getOverdueInfoBeanArrayList() {
        return overdueInfoBeanArrayList;
    }

    public void setOverdueInfoBeanArrayList(ArrayList<OverdueBean> overdueInfoBeanArrayList) {
        this.overdueInfoBeanArrayList = overdueInfoBeanArrayList;
    }

    public ArrayList<String> getBlackInfoBeanArrayList() {
        return blackInfoBeanArrayList;
    }

    public void setBlackInfoBeanArrayList(ArrayList<String> blackInfoBeanArrayList) {
        this.blackInfoBeanArrayList = blackInfoBeanArrayList;
    }

    public ArrayList<AssetInfoBean> getAssetInfoBeanArrayList() {
        return assetInfoBeanArrayList;
    }

    public void setAssetInfoBeanArrayList(ArrayList<AssetInfoBean> assetInfoBeanArrayList) {
        this.assetInfoBeanArrayList = assetInfoBeanArrayList;
    }

    public ArrayList<AgencyInfoBean> getAgencyInfoBeanArrayList() {
        return agencyInfoBeanArrayList;
    }

    public void setAgencyInfoBeanArrayList(ArrayList<AgencyInfoBean> agencyInfoBeanArrayList) {
        this.agencyInfoBeanArrayList = agencyInfoBeanArrayList;
    }

    public BadInfoBean getBadInfoBean() {
        return badInfoBean;
    }

    public void setBadInfoBean(BadInfoBean badInfoBean) {
        this.badInfoBean = badInfoBean;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getPriceinfo() {
        return priceinfo;
    }

    public void setPriceinfo(String priceinfo) {
        this.priceinfo = priceinfo;
    }

    public int getIsCanPay() {
        return isCanPay;
    }

    public void setIsCanPay(int isCanPay) {
        this.isCanPay = isCanPay;
    }
}
