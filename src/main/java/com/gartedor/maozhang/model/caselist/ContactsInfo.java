/*
 * The contact as the case details answer carries it; ContactsInfoBean holds similar data under
 * other field names.
 */
package com.gartedor.maozhang.model.caselist;

/**
 * One contact of a case as the case details answer carries it.
 */
public class ContactsInfo {
    private long contactId;
    private String name;//联系人姓名
    private String telephone;//联系人电话
    private String relation;//联系人关系
    private String status;//最近一次通话状态

    public long getContactId() {
        return contactId;
    }

    public String getName() {
        return name;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getRelation() {
        return relation;
    }

    public String getStatus() {
        return status;
    }
}
