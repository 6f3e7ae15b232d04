/*
 * Pairs an int image id with a display name for one home-page function entry. Both are plain
 * fields with no checks, and the id reads 0 until set.
 */
package com.gartedor.maozhang.model;

public class HomePageFunctionBean {
    private int functionImageId;
    private String functionName;

    public int getFunctionImageId() {
        return functionImageId;
    }

    public void setFunctionImageId(int functionImageId) {
        this.functionImageId = functionImageId;
    }

    public String getFunctionName() {
        return functionName;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }
}
