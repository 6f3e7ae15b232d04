/*
 * A generic envelope: code and msg describe the outcome, and result holds a payload of type T, or
 * null when none was filled in.
 */
package com.gartedor.maozhang.model;

/**
 * The wrapper of every answer: only code 1000 is success; result is the payload.
 */
public class ResponseResultBean<T> {
    private int code;
    private String msg;
    private T result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getResult() {
        return result;
    }
}
