/*
 * loadImage first tries the memory cache. On a miss it shows the loading bitmap and queues work on
 * a two-thread pool that all loaders share. That work decodes a frame of the video, crops it to a
 * square and posts it back to the main thread. Two flags gate the workers: setPauseWork(true)
 * parks queued tasks on pauseLock until the pause is cleared, and setExitTasksEarly(true) wakes
 * them and makes them quit without decoding. Each view's tag holds the path it should show, so a
 * recycled view never takes a late thumbnail meant for its earlier item.
 */
package com.gartedor.maozhang.groupchat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.FragmentManager;
import android.widget.ImageView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads square video thumbnails (of the file at a path) into image views on a worker thread,
 * through an ImageCache. Work can be paused while the grid flings.
 */
public class ImageLoader {
    /**
     * Static, so every loader shares these two threads and one queue.
     */
    private static final ExecutorService WORKER = Executors.newFixedThreadPool(2);

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Object pauseLock = new Object();
    /**
     * loadImage reads this once per call, so a change affects only requests made after it.
     */
    private int imageSize;
    private Bitmap loadingBitmap;
    private ImageCache imageCache;
    private boolean pauseWork;
    private volatile boolean exitTasksEarly;

    public ImageLoader(Context context, int imageSize) {
        // Holding the application context keeps the loader from pinning an activity.
        this.context = context.getApplicationContext();
        this.imageSize = imageSize;
    }

    public void setImageSize(int imageSize) {
        this.imageSize = imageSize;
    }

    /**
     * What a view shows while its thumbnail loads.
     */
    public void setLoadingImage(int resId) {
        loadingBitmap = BitmapFactory.decodeResource(context.getResources(), resId);
    }

    /**
     * Gives the loader its memory cache; it lives as long as the loader (the fragment manager is
     * not needed for that).
     */
    public void addImageCache(FragmentManager fragmentManager, ImageCache.CacheParams cacheParams) {
        imageCache = new ImageCache(cacheParams);
    }

    public void setPauseWork(boolean pause) {
        synchronized (pauseLock) {
            pauseWork = pause;
            if (!pause) {
                pauseLock.notifyAll();
            }
        }
    }

    /**
     * While true, waiting and new work end without loading.
     */
    public void setExitTasksEarly(boolean exit) {
        // Waking the workers matters here, because a task parked in wait only sees the exit flag
        // once it is notified. This call also clears any pause, so turning exit back off later
        // leaves work running rather than paused.
        exitTasksEarly = exit;
        setPauseWork(false);
    }

    public void loadImage(final String path, final ImageView imageView) {
        Bitmap cached = imageCache == null ? null : imageCache.get(path);
        // The tag is set before the cache check, so a cached hit also outranks a pending load for
        // the view's previous path.
        imageView.setTag(path);
        if (cached != null) {
            imageView.setImageBitmap(cached);
            return;
        }
        if (loadingBitmap != null) {
            imageView.setImageBitmap(loadingBitmap);
        }
        // Copied so that the worker uses the size in force when the request was made.
        final int size = imageSize;
        WORKER.execute(new Runnable() {
            @Override
            public void run() {
                synchronized (pauseLock) {
                    // Waits in a loop, because the wait can wake without setPauseWork(false)
                    // having been called and the pause flag may still be on.
                    while (pauseWork && !exitTasksEarly) {
                        try {
                            pauseLock.wait();
                        } catch (InterruptedException e) {
                            // An interrupted task quits without loading, and the view keeps its
                            // loading image.
                            return;
                        }
                    }
                }
                if (exitTasksEarly) {
                    return;
                }
                Bitmap frame = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Video.Thumbnails.MINI_KIND);
                // MINI_KIND gives a reduced frame, and extractThumbnail center-crops and scales it
                // to size × size. When the file yields no frame, the view keeps its loading image.
                final Bitmap thumbnail = frame == null ? null : ThumbnailUtils.extractThumbnail(frame, size, size);
                if (thumbnail == null) {
                    return;
                }
                // The thumbnail is cached even if the view has moved on, so scrolling back to the
                // item finds it.
                if (imageCache != null) {
                    imageCache.put(path, thumbnail);
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // the view may show another video by now
                        if (path.equals(imageView.getTag())) {
                            imageView.setImageBitmap(thumbnail);
                        }
                    }
                });
            }
        });
    }

    /**
     * The cache is memory only, so there is nothing to write out.
     */
    public void flushCache() {
    }

    /**
     * Frees the cached thumbnails.
     */
    public void closeCache() {
        if (imageCache != null) {
            imageCache.clear();
        }
    }
}
