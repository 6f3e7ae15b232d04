package com.gartedor.maozhang.net.glidehttps;

import android.content.Context;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;

import java.io.InputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * 使用okhttp3
 * A simple model loader for fetching media over http/https using OkHttp.
 */
public class OkHttpUrlLoader implements ModelLoader<GlideUrl, InputStream> {
    private final Call.Factory client;

    /**
     * The default factory for {@link OkHttpUrlLoader}s.
     */
    public static class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {
        /**
         * Built lazily by getInternalClient(). Volatile is what lets the double-checked locking
         * publish a fully built client.
         */
        private static volatile Call.Factory internalClient;
        private Call.Factory client;

        /**
         * The outer check skips the lock once the client is set. The inner check stops two threads
         * from each building a client.
         */
        private static Call.Factory getInternalClient() {
            if (internalClient == null) {
                synchronized (Factory.class) {
                    if (internalClient == null) {
                        internalClient = new OkHttpClient();
                    }
                }
            }
            return internalClient;
        }

        /**
         * Constructor for a new Factory that runs requests using a static singleton client.
         */
        public Factory() {
            // The shared internal client is only used by this constructor.
            this(getInternalClient());
        }

        /**
         * Constructor for a new Factory that runs requests using given client.
         *
         * @param client this is typically an instance of {@code OkHttpClient}.
         */
        public Factory(Call.Factory client) {
            this.client = client;
        }

        @Override
        public ModelLoader<GlideUrl, InputStream> build(Context context, GenericLoaderFactory factories) {
            // Every loader built by this factory shares the factory's client.
            return new OkHttpUrlLoader(client);
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }

    /**
     * Constructor for a new OkHttpUrlLoader.
     *
     * @param client the {@link Call.Factory} to use.
     */
    public OkHttpUrlLoader(Call.Factory client) {
        this.client = client;
    }


    @Override
    public DataFetcher<InputStream> getResourceFetcher(GlideUrl model, int width, int height) {
        // Width and height are ignored. A new fetcher is made for each request because it holds
        // per-load state: the call, the stream and the body.
        return new OkHttpStreamFetcher(client, model);
    }
}
