/*
 * Carries the basic facts of one case: batch and source organisation ids, a case id string, the
 * person's name, gender, age and id number, and a delegate time.
 */
package com.gartedor.maozhang.model.caselist;

public class CaseDetailBasicVo {
    private long batchId;

    /**
     * Its accessors are getaCaseId and setaCaseId, with the lowercase a kept after get and set.
     */
    private String aCaseId;

    private String name;

    private String gender;

    private int age;

    /**
     * A long whose unit is not fixed here. It reads 0 until set, as do both ids.
     */
    private long delegateTime;

    private String idNo;

    private long srcOrgId;

    public long getBatchId() {
        return batchId;
    }

    public void setBatchId(long batchId) {
        this.batchId = batchId;
    }

    public String getaCaseId() {
        return aCaseId;
    }

    public void setaCaseId(String aCaseId) {
        this.aCaseId = aCaseId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public long getDelegateTime() {
        return delegateTime;
    }

    public void setDelegateTime(long delegateTime) {
        this.delegateTime = delegateTime;
    }

    public String getIdNo() {
        return idNo;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public long getSrcOrgId() {
        return srcOrgId;
    }

    public void setSrcOrgId(long srcOrgId) {
        this.srcOrgId = srcOrgId;
    }
}
