/*
 * Read-only result of a call request; code decides how msg and data are to be read.
 */
package com.gartedor.maozhang.model.maoyan;

/**
 * 拨打电话结果：code 1001 已拨打（data 为拨打id），1011 手机号未认证，1012 其他提示
 */
public class CalledBean {
    private int code;
    private String msg;
    private long data;//拨打id

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public long getData() {
        return data;
    }
}
