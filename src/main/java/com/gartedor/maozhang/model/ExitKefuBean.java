/*
 * Holds a single flag, which stays false unless the answer sets it.
 */
package com.gartedor.maozhang.model;

/**
 * The answer of chat/exitService: whether the customer-service session was ended.
 */
public class ExitKefuBean {
    private boolean exited;

    public boolean isExited() {
        return exited;
    }
}
