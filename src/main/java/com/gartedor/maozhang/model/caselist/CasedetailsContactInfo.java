/*
 * A getter-only holder of one contact: five text fields and two maps of statuses.
 */
package com.gartedor.maozhang.model.caselist;

import java.util.Map;

/**
 * One contact's details with the choosable phone and case statuses as key to label maps, in the
 * order they are shown.
 */
public class CasedetailsContactInfo {
    private String name;//联系人姓名
    private String relation;//联系人关系
    private String phone;//联系人电话
    private String mark;//标记
    private String attribution;//归属
    /**
     * Declared as plain Map, so the iteration order of both maps is that of whatever concrete map
     * is put in these fields.
     */
    private Map<String, String> collectPhoneStatus;//电话状态
    private Map<String, String> collectCaseStatus;//案件状态

    public String getName() {
        return name;
    }

    public String getRelation() {
        return relation;
    }

    public String getPhone() {
        return phone;
    }

    public String getMark() {
        return mark;
    }

    public String getAttribution() {
        return attribution;
    }

    public Map<String, String> getCollectPhoneStatus() {
        return collectPhoneStatus;
    }

    public Map<String, String> getCollectCaseStatus() {
        return collectCaseStatus;
    }
}
