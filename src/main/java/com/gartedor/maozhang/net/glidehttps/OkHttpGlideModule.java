package com.gartedor.maozhang.net.glidehttps;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.GlideModule;
import com.gartedor.maozhang.net.ApiManager;

import java.io.InputStream;

/**
 * 使用okhttp3
 * Register an Glide OkHttpUrlLoader.
 * <p>
 * <p>This class overrides default Glide ModelLoader for loading them using new loader.</p>
 */
public class OkHttpGlideModule implements GlideModule {

    /**
     * No builder options are changed; Glide keeps its defaults.
     */
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // Do nothing.
    }

    @Override
    public void registerComponents(Context context, Glide glide) {
        // Replaces Glide's GlideUrl loader, so image requests go through the shared client from
        // ApiManager and use its settings.
        glide.register(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(ApiManager.getOkHttpClient()));
    }
}
