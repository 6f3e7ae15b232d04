/*
 * Wraps an LruCache of bitmaps keyed by string. The capacity and each entry's size are both
 * counted in kilobytes, so the least recently used thumbnails are evicted once their total passes
 * the chosen share of the heap.
 */
package com.gartedor.maozhang.groupchat;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Video thumbnails kept in memory, up to a share of the app's heap.
 */
public class ImageCache {
    private final LruCache<String, Bitmap> memoryCache;

    public static class CacheParams {
        /**
         * The default share is a tenth of the maximum heap.
         */
        private float memCacheSizePercent = 0.1f;

        /**
         * The share of the app's maximum heap the cache may fill, e.g. 0.25f for a quarter.
         */
        public void setMemCacheSizePercent(float percent) {
            memCacheSizePercent = percent;
        }
    }

    public ImageCache(CacheParams params) {
        // With the default 0.1 and a 64 MB maximum heap: 0.1 × 67108864 / 1024 = 6553.6, which
        // rounds to a capacity of 6554 KB.
        int kilobytes = Math.round(params.memCacheSizePercent * Runtime.getRuntime().maxMemory() / 1024);
        memoryCache = new LruCache<String, Bitmap>(kilobytes) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                // A 200×200 ARGB_8888 bitmap has 800 row bytes, so 800 × 200 / 1024 = 156 KB.
                // Anything under 1 KB still counts as 1, so no entry is ever free.
                return Math.max(1, bitmap.getRowBytes() * bitmap.getHeight() / 1024);
            }
        };
    }

    public Bitmap get(String key) {
        return memoryCache.get(key);
    }

    public void put(String key, Bitmap bitmap) {
        memoryCache.put(key, bitmap);
    }

    public void clear() {
        memoryCache.evictAll();
    }
}
