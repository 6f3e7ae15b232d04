/*
 * Checked exception pairing a cause with a fixed numeric code; displayMessage is not set by the
 * constructor and stays null until setDisplayMessage is called.
 */
package com.gartedor.maozhang.net;

public class ApiException extends Exception {
    private final int code;

    private String displayMessage;

    public ApiException(Throwable cause, int code) {
        super(cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public String getDisplayMessage() {
        return displayMessage;
    }

    public void setDisplayMessage(String displayMessage) {
        this.displayMessage = displayMessage;
    }
}
