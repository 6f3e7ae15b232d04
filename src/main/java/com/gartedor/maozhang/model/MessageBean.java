/*
 * Holds one long verification code id, which reads 0 until the setter is called.
 */
package com.gartedor.maozhang.model;

public class MessageBean {
    private long verificationCodeId;

    public long getVerificationCodeId() {
        return verificationCodeId;
    }

    public void setVerificationCodeId(long verificationCodeId) {
        this.verificationCodeId = verificationCodeId;
    }
}
