/*
 * Glide data fetcher that downloads one image URL through an OkHttp Call.Factory and hands Glide
 * the response body as an InputStream. loadData builds the request with the GlideUrl headers, runs
 * it synchronously and fails on any non-success status. The call, body and stream are kept in
 * fields so that cleanup can close them afterwards and cancel can abort the call while it is
 * running.
 */
package com.gartedor.maozhang.net.glidehttps;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.util.ContentLengthInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 使用okhttp3
 *
 */
public class OkHttpStreamFetcher implements DataFetcher<InputStream> {
    private final Call.Factory client;
    private final GlideUrl url;
    private InputStream stream;
    private ResponseBody responseBody;
    /**
     * Volatile because cancel() reads it outside the loading call; cancel copies it to a local
     * first so the null check and the cancel act on the same Call.
     */
    private volatile Call call;

    public OkHttpStreamFetcher(Call.Factory client, GlideUrl url) {
        this.client = client;
        this.url = url;
    }

    @Override
    public InputStream loadData(Priority priority) throws Exception {
        // Every header held by the GlideUrl is copied onto the request, so per-image headers reach
        // the server.
        Request.Builder requestBuilder = new Request.Builder().url(url.toStringUrl());
        for (Map.Entry<String, String> headerEntry : url.getHeaders().entrySet()) {
            requestBuilder.addHeader(headerEntry.getKey(), headerEntry.getValue());
        }
        Request request = requestBuilder.build();

        call = client.newCall(request);
        // execute blocks the calling thread until the response headers arrive or the call fails or
        // is cancelled.
        final Response response = call.execute();
        // The body is stored before the status check so cleanup can still close it when the
        // request fails with an error code.
        responseBody = response.body();
        if (!response.isSuccessful()) {
            throw new IOException("Request failed with code: " + response.code());
        }
        // OkHttp reports -1 when the length is unknown; the wrapper receives that value unchanged.
        long contentLength = responseBody.contentLength();
        stream = ContentLengthInputStream.obtain(responseBody.byteStream(), contentLength);
        return stream;
    }

    @Override
    public void cleanup() {
        try {
            if (stream != null) {
                stream.close();
            }
        } catch (IOException e) {
            // Ignored
        }
        if (responseBody != null) {
            responseBody.close();
        }
    }

    @Override
    public String getId() {
        // The GlideUrl cache key identifies this fetch in Glide's caches.
        return url.getCacheKey();
    }

    @Override
    public void cancel() {
        Call local = call;
        if (local != null) {
            local.cancel();
        }
    }
}
