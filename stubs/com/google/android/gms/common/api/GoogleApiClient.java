package com.google.android.gms.common.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain stand-in for Google Play services' GoogleApiClient (Play services is not served).
 * CaseContactInfoActivity builds one with the App Indexing API and connects it in onStart and
 * disconnects it in onStop; no Google service is reached, the client only keeps that state.
 */
public class GoogleApiClient {

    private final List<Api> apis;
    private boolean connected;

    private GoogleApiClient(List<Api> apis) {
        this.apis = apis;
    }

    /**
     * Connects at once; Play services connects asynchronously, reporting through onConnected.
     */
    public void connect() {
        connected = true;
    }

    public void disconnect() {
        connected = false;
    }

    public static class Builder {

        private final List<Api> apis = new ArrayList<>();

        public Builder(Context context) {
        }

        public Builder addApi(Api api) {
            apis.add(api);
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(apis);
        }
    }
}
