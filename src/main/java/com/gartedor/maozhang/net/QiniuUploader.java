/*
 * Uploads case photos or a recording to Qiniu cloud storage, then records the upload with the
 * app's server. uploadImages and uploadVideo both start by fetching an upload token from
 * ApiManager. Images are compressed off the main thread and each is uploaded under its file name
 * as key. A video or audio file goes up once under a prefixed key, with percent progress. When the
 * uploads finish without failure, submitUpload posts an outbound record built by buildParams, and
 * the caller hears the outcome through UploadCallback. The counters, the joined key string and the
 * video key are static and are reset in getInstance, so each upload must begin with a fresh
 * getInstance call and uploads must not overlap.
 */
package com.gartedor.maozhang.net;

import android.text.TextUtils;

import com.gartedor.maozhang.R;
import com.gartedor.maozhang.config.UserPrefs;
import com.gartedor.maozhang.utils.ImageUtils;
import com.gartedor.maozhang.utils.ResourceUtils;
import com.gartedor.maozhang.utils.StringUtils;
import com.qiniu.android.common.ServiceAddress;
import com.qiniu.android.common.Zone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 七牛云上传管理类
 */

public class QiniuUploader {

    /**
     * Created on the first upload and reused for every later image or video upload through this
     * instance.
     */
    private UploadManager uploadManager;

    /**
     * The upload host is a setting (res/values/config.xml); every file up to the app's 10 MB limit
     * goes as one form upload.
     */
    private static Configuration uploadConfig() {
        ServiceAddress host = new ServiceAddress(ResourceUtils.getString(R.string.upload_base_url));
        // 10485760 is 10 × 1024 × 1024 bytes, the same limit uploadVideo checks before it asks for
        // a token.
        return new Configuration.Builder().zone(new Zone(host, host)).putThreshhold(10485760).build();
    }
    private static QiniuUploader instance;
    /**
     * Completion counts for the current image batch, read together in each upload's completion
     * handler to tell when the whole batch has reported.
     */
    private static int successCount = 0;
    private static int failCount = 0;
    /**
     * Keys of finished image uploads, each followed by a comma, sent as the record's url once the
     * batch succeeds.
     */
    private static String uploadedKeys;

    /**
     * Set by uploadVideo only for type 2 or 0; for any other type it keeps the null that
     * getInstance gives it.
     */
    private static String uploadKey = null;

    /**
     * Besides creating the single instance on first use, every call clears the batch counters and
     * keys, which would otherwise carry over from the previous upload.
     */
    public static QiniuUploader getInstance() {
        if (instance == null) {
            instance = new QiniuUploader();
        }
        successCount = 0;
        failCount = 0;
        uploadedKeys = "";
        uploadKey = null;
        return instance;
    }

    /**
     * The record for an image batch is always sent with outbound type 1 and a time length of 0,
     * which leaves timeLong out of the parameters.
     */
    public void uploadImages(final List<String> images, final UploadCallback callback,
                             final String mark, final long caseId, final long taskId) {
        ApiManager.getInstance().getUploadToken(new ApiSubscriber("qiNiuCloud/getUploadToken") {
            @Override
            protected void onResponse(Object object, String msg) {
                handleToken((String) object, msg);
            }

            @Override
            protected void onError(ApiException e) {
                callback.onFailure(e.getDisplayMessage());
            }

            protected void handleToken(final String token, String message) {
                // Filled on the io thread and read later on the main thread, where its size forms
                // the first progress text.
                final List<String> compressedPaths = new ArrayList<>();
                Observable.create(new Observable.OnSubscribe() {
                    @Override
                    public void call(Object subscriber) {
                        emitImages((Subscriber<? super List<String>>) subscriber);
                    }

                    // Missing files and failed compressions are skipped, and each surviving image
                    // is compressed to 800 by 480. The list is emitted once, even when empty, and
                    // the empty case is handled in uploadEach.
                    public void emitImages(Subscriber<? super List<String>> subscriber) {
                        for (int i = 0; i < images.size(); i++) {
                            File f = new File(images.get(i));
                            if (f.exists()) {
                                File file = ImageUtils.compressImageToFile(images.get(i),
                                        800, 480, StringUtils.concat("oi", f.getName()));
                                if (file != null && file.exists()) {
                                    compressedPaths.add(file.getAbsolutePath());
                                }
                            }
                        }
                        subscriber.onNext(compressedPaths);
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Reached when compression or the loop throws, so no upload is started.
                        callback.onFailure(ResourceUtils.getString(R.string.str_uploadfail));
                    }

                    @Override
                    public void onNext(List<String> images) {
                        uploadEach(images);
                    }

                    // An empty token fails at once, and so does an empty list, which would start
                    // no upload and so never reach onSuccess or onFailure.
                    public void uploadEach(List<String> images) {
                        if (!TextUtils.isEmpty(token) && !images.isEmpty()) {
                            // The first progress text shows 1 of n before any upload has
                            // completed.
                            callback.onProgress(StringUtils.concat("图片上传中", "(1/", compressedPaths.size(), ")"));
                            for (int i = 0; i < images.size(); i++) {
                                if (uploadManager == null) {
                                    uploadManager = new UploadManager(uploadConfig());
                                }
                                final File f = new File(images.get(i));
                                uploadManager.put(f, f.getName(), token, new UpCompletionHandler() {
                                    @Override
                                    public void complete(String key, ResponseInfo info, JSONObject response) {
                                        // The key is appended whether or not this upload
                                        // succeeded; it is only sent on when the whole batch
                                        // succeeds.
                                        uploadedKeys = StringUtils.concat(uploadedKeys, key, ",");
                                        if (info.isOK()) {
                                            successCount++;
                                        } else {
                                            failCount++;
                                        }
                                        // The count shown is successes only, e.g. 3 images with 2
                                        // done shows "(2/3)".
                                        callback.onProgress(StringUtils.concat("图片上传中",
                                                "(", successCount, "/", images.size(), ")"));
                                        // The batch is done only when every upload has reported.
                                        // For example, with 3 images where 2 succeed and 1 fails,
                                        // the counts sum to 3 and failCount is 1, so onFailure is
                                        // called and no record is sent.
                                        if (successCount + failCount == images.size()) {
                                            if (failCount == 0) {
                                                // Drops the trailing comma, e.g. "a.jpg,b.jpg,"
                                                // becomes "a.jpg,b.jpg".
                                                uploadedKeys = uploadedKeys.substring(0, uploadedKeys.length() - 1);
                                                submitUpload(buildParams(mark, caseId, 1,
                                                        0, taskId, uploadedKeys), callback);
                                            } else {
                                                callback.onFailure(ResourceUtils.getString(R.string.str_uploadfail));
                                            }
                                        }
                                    }
                                }, null);
                            }
                        } else {
                            callback.onFailure(ResourceUtils.getString(R.string.str_uploadfail));
                        }
                    }
                });
            }
        });
    }

    /**
     * type chooses the key prefix: 2 gives "oa" plus the file name, and 0 gives "ov". type and
     * timeLong are passed to the record, and timeLong is left out when it is 0.
     */
    public void uploadVideo(String path, final UploadCallback callback, final String mark, final long caseId,
                            final int type, final long timeLong, final long taskId) {
        final File file = new File(path);
        if (file.exists()) {
            // Files over 10 MB are rejected here, before any token request, so the form-upload
            // threshold is never exceeded.
            if (file.length() > 10485760L) {
                callback.onFailure("上传文件太大，不能上传");
                return;
            }
            if (type == 2) {
                uploadKey = StringUtils.concat("oa", file.getName());
            } else if (type == 0) {
                uploadKey = StringUtils.concat("ov", file.getName());
            }
            ApiManager.getInstance().getUploadToken(new ApiSubscriber(null) {
                @Override
                protected void onResponse(Object object, String msg) {
                    handleToken((String) object, msg);
                }

                @Override
                protected void onError(ApiException e) {
                    callback.onFailure(e.getDisplayMessage());
                }

                protected void handleToken(String token, String message) {
                    if (!TextUtils.isEmpty(token)) {
                        if (uploadManager == null) {
                            uploadManager = new UploadManager(uploadConfig());
                        }
                        // The SDK reports percent as a fraction, so it is multiplied by 100 for
                        // the progress text.
                        UploadOptions options = new UploadOptions(null, null, false, new UpProgressHandler() {
                            @Override
                            public void progress(String key, double percent) {
                                callback.onProgress(StringUtils.concat("上传中(",
                                        StringUtils.concat((100 * percent)), "%)"));
                            }
                        }, null);
                        uploadManager.put(file, uploadKey, token, new UpCompletionHandler() {
                            @Override
                            public void complete(String key, ResponseInfo info, JSONObject response) {
                                if (info.isOK()) {
                                    // The key returned by the upload, not the local path, becomes
                                    // the record's url.
                                    submitUpload(buildParams(mark, caseId, type, timeLong, taskId, key), callback);
                                } else {
                                    callback.onFailure(ResourceUtils.getString(R.string.str_uploadfail));
                                }
                            }
                        }, options);
                    } else {
                        callback.onFailure(ResourceUtils.getString(R.string.str_uploadfail));
                    }
                }
            });
        } else {
            callback.onFailure("上传的视频不存在");
        }
    }

    /**
     * Sends the outbound record. A true result from the server means success; otherwise the
     * server's message is passed to onFailure.
     */
    private void submitUpload(Map<String, Object> params, final UploadCallback callback) {
        ApiManager.getInstance().addOutBoundRecord(new ApiSubscriber(null) {
            @Override
            protected void onResponse(Object object, String msg) {
                handleResult((Boolean) object, msg);
            }

            @Override
            protected void onError(ApiException e) {
                callback.onFailure(e.getDisplayMessage());
            }

            protected void handleResult(Boolean result, String message) {
                if (result) {
                    callback.onSuccess();
                } else {
                    callback.onFailure(message);
                }
            }
        }, params);
    }

    /**
     * url holds the uploaded key or comma-joined keys, and address is the location saved in
     * UserPrefs when the record is built.
     */
    private Map<String, Object> buildParams(String mark, long caseId, int type, long timeLong, long taskId, String url) {
        Map<String, Object> params = new HashMap<>();
        params.put("mark", mark);
        params.put("caseId", caseId);
        params.put("taskId", taskId);
        params.put("outboundType", type);
        params.put("address", UserPrefs.location.get());
        params.put("url", url);
        if (timeLong != 0) {
            params.put("timeLong", timeLong);
        }
        return params;
    }

    /**
     * onProgress receives ready-to-show text. onFailure receives either a server message or a
     * resource string.
     */
    public interface UploadCallback {
        void onProgress(String progress);
        void onFailure(String error);
        void onSuccess();
    }
}
