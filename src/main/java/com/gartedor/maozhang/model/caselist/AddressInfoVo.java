/*
 * Groups four named address strings with a list of further addresses. Each field is set on its own
 * and stays null until set.
 */
package com.gartedor.maozhang.model.caselist;

import java.util.ArrayList;

public class AddressInfoVo {
    private String companyAddress;
    private String residenceAddress;
    private String familyAddress;
    private String shippingAddress;
    /**
     * The accessors for this field are named getOtherAddressList and setOtherAddressList, not
     * after the field, so a rename must change both spellings. The setter keeps the caller's list
     * rather than a copy.
     */
    private ArrayList<OtherAddress> otherAddress;

    public String getCompanyAddress() {
        return companyAddress;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public String getResidenceAddress() {
        return residenceAddress;
    }

    public void setResidenceAddress(String residenceAddress) {
        this.residenceAddress = residenceAddress;
    }

    public String getFamilyAddress() {
        return familyAddress;
    }

    public void setFamilyAddress(String familyAddress) {
        this.familyAddress = familyAddress;
    }

    public String getShippingAddress() {
        return shippingAddress;
    }

    public void setShippingAddress(String shippingAddress) {
        this.shippingAddress = shippingAddress;
    }

    public ArrayList<OtherAddress> getOtherAddressList() {
        return otherAddress;
    }

    public void setOtherAddressList(ArrayList<OtherAddress> otherAddressList) {
        this.otherAddress = otherAddressList;
    }

}
