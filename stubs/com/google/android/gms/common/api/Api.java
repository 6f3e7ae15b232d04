package com.google.android.gms.common.api;

/**
 * Plain stand-in for Google Play services' Api token (Play services is not served). Callers only
 * pass AppIndex.API to GoogleApiClient.Builder.addApi; it names the service and does nothing.
 */
public class Api {

    private final String name;

    public Api(String name) {
        this.name = name;
    }
}
