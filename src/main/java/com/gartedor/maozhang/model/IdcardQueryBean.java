/*
 * A result holder with three text fields and no logic; each getter returns null if its field was
 * never filled.
 */
package com.gartedor.maozhang.model;

/**
 * What user/idNoSelect reads from an ID card number: sex ("男"/"女"), birth date and region.
 */
public class IdcardQueryBean {
    private String sex;
    private String birthDate;
    private String address;

    public String getSex() {
        return sex;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public String getAddress() {
        return address;
    }
}
