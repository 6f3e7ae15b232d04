/*
 * Wraps every response body in a ProgressResponseBody, so the given listener is told how many
 * bytes have arrived as the body is read.
 */
package com.gartedor.maozhang.net.progress;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class ProgressInterceptor implements Interceptor {
    private ProgressListener progressListener;

    public ProgressInterceptor(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response originalResponse = chain.proceed(chain.request());
        return originalResponse.newBuilder().body(
                new ProgressResponseBody(originalResponse.body(),
                progressListener)
        ).build();
    }
}
