/*
 * Stands in for the Hyphenate (Easemob) chat SDK's HyphenateException, which is not served: a
 * failed chat call, with the error code the chat server (stubs/server/ChatService) answered.
 */
package com.hyphenate.exceptions;

public class HyphenateException extends Exception {
    private final int errorCode;

    public HyphenateException(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getDescription() {
        return getMessage();
    }
}
