/*
 * Read-only pair of a numeric id and a condition string, defaulting to 0 and null.
 */
package com.gartedor.maozhang.model.maoyan;

/**
 * 搜索条件，第一个为查询的手机号码
 */
public class ConditionInfoBean {
    private int id;
    private String condition;

    public int getId() {
        return id;
    }

    public String getCondition() {
        return condition;
    }
}
