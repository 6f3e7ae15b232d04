/*
 * Read-only phone-number label with region, carrier and mark strings, defaulting to null.
 */
package com.gartedor.maozhang.model.maoyan;

/**
 * 号码标签
 */
public class TagInfoBean {
    private String attribution;//归属地
    private String organization;//运营商
    private String mark;//号码标记

    public String getAttribution() {
        return attribution;
    }

    public String getOrganization() {
        return organization;
    }

    public String getMark() {
        return mark;
    }
}
