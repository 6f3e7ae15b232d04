/*
 * Unchecked error carrying a server result code with its message; the response converter throws
 * it.
 */
package com.gartedor.maozhang.net;

public class ResultException extends RuntimeException {
    private int errCode = 0;

    public ResultException(int errCode, String msg) {
        super(msg);
        this.errCode = errCode;
    }

    public int getErrCode() {
        return errCode;
    }
}
