/*
 * Carries one request: the path, the token and a raw parameter map. With no getters, the fields
 * are read only by whatever serializes the bean.
 */
package com.gartedor.maozhang.model;

import com.gartedor.maozhang.config.UserPrefs;

import java.util.Map;

/**
 * The JSON body of every request: the path it is posted to, the stored token (nothing adds a
 * header, so the token travels here) and the parameters.
 */
public class RequestBean {
    private String path;
    /**
     * Read from storage when the bean is built, by either constructor, so a bean built before a
     * login or kept past a new one carries the token stored at that moment.
     */
    private String token = UserPrefs.token.get();
    private Map body;

    public RequestBean() {
    }

    public RequestBean(String path) {
        this.path = path;
    }

    public void setBody(Map body) {
        this.body = body;
    }
}
