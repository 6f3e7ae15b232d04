/*
 * The id is read-only while the name has a setter, so a contact can be renamed locally without
 * changing its id.
 */
package com.gartedor.maozhang.model.maoyan;

/**
 * 修复的联系人
 */
public class MaoyanContacsBean {
    private long id;
    private String name;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
