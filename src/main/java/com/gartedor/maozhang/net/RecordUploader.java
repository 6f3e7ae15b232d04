/*
 * Sends collection records with attached files to the app's server through Retrofit multipart
 * calls. addPaymentRecord attaches image files as a map of parts, and saveCollection attaches a
 * single recording, each alongside a RequestBean that holds a route and a parameter map. Both
 * share buildCallback to read the JSON reply. Code 1000 is success and may carry a refreshed
 * token. Codes 1103 and 1105 clear the login and open the logout screen. Any other code reports
 * the server's message or a default failure text.
 */
package com.gartedor.maozhang.net;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.gartedor.maozhang.R;
import com.gartedor.maozhang.activity.LoginoutActivity;
import com.gartedor.maozhang.config.UserPrefs;
import com.gartedor.maozhang.model.RequestBean;
import com.gartedor.maozhang.utils.ActivityStack;
import com.gartedor.maozhang.utils.JsonUtils;
import com.gartedor.maozhang.utils.LogUtils;
import com.gartedor.maozhang.utils.ResourceUtils;
import com.gartedor.maozhang.view.MToast;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RecordUploader {

    public static RecordUploader instance;

    public static RecordUploader getInstance() {
        if (instance == null) {
            instance = new RecordUploader();
        }
        return instance;
    }

    /**
     * Parameter names differ from the keys sent, e.g. collectMobile is sent as customerMobile and
     * collectionTime as reapyTime. Keys go out exactly as spelled here.
     */
    public void addPaymentRecord(List<String> images, long caseId, long srcOrgId,
                                 long contactId, String customerName, String collectMobile, String contactRelation,
                                 long collectionTime, double collectionAmount, double remitMoney,
                                 String collectionType, String repayBank, final ApiCallback callback) {
        RequestBean requestBean = new RequestBean("payment/addPaymentRecord");
        Map<String, Object> params = new HashMap<>();
        params.put("caseId", caseId);
        params.put("srcOrgId", srcOrgId);
        params.put("contactId", contactId);
        params.put("customerName", customerName);
        params.put("customerMobile", collectMobile);
        params.put("customerRelationship", contactRelation);
        params.put("reapyTime", collectionTime);
        params.put("repayMoney", collectionAmount);
        params.put("remitMoney", remitMoney);
        params.put("repayWay", collectionType);
        params.put("repayBank", repayBank);
        requestBean.setBody(params);

        // The call is enqueued and runs asynchronously, and its result reaches the caller only
        // through buildCallback.
        ApiManager.getInstance().getService().uploadPaymentRecord(buildFileParts(images), requestBean).enqueue(buildCallback(callback));
    }

    /**
     * Missing files are skipped, so part names can have gaps, e.g. paths [a, missing, c] give
     * "file0" and "file2". The key embeds the file name, so the part header reads
     * name="file0";filename="a.png". Every part is labelled image/png whatever the file's real
     * type.
     */
    private Map<String, RequestBody> buildFileParts(List<String> images) {
        Map<String, RequestBody> fileParts = new HashMap<>();
        MediaType pngType = MediaType.parse("image/png");
        for (int i = 0; i < images.size(); i++) {
            File file = new File(images.get(i));
            if (file.exists()) {
                fileParts.put("file" + i + "\";filename=\"" + file.getName(),
                        RequestBody.create(pngType, file));
            }
        }
        return fileParts;
    }

    private Callback<ResponseBody> buildCallback(final ApiCallback callback) {
        return new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A null or non-2xx response goes straight to the default failure text.
                if (response != null && response.isSuccessful()) {
                    try {
                        // Reading the body can throw IOException, which is caught below and
                        // reported as a failure.
                        JsonObject jsonObject = JsonUtils.parseJsonObject(response.body().string());
                        if (JsonUtils.getInt(jsonObject, "code") == 1000) {
                            if (!TextUtils.isEmpty(JsonUtils.getString(jsonObject,
                                    "token"))) {
                                // The stored token is replaced only when the reply carries a
                                // non-empty one; otherwise the old token stays.
                                UserPrefs.token.set(JsonUtils.getString(jsonObject,
                                        "token"));
                            }
                            callback.onSuccess();
                        } else if (JsonUtils.getInt(jsonObject, "code") == 1103
                                || JsonUtils.getInt(jsonObject, "code") == 1105) {
                            // On these codes the callback gets neither onSuccess nor onFailure.
                            // The login is cleared, and the reply's msg is shown through the
                            // logout screen if an activity is on top of the stack.
                            UserPrefs.clearLoginInfo();
                            Activity activity = ActivityStack.top();
                            if (activity != null) {
                                Intent intent = new Intent(activity, LoginoutActivity.class);
                                intent.putExtra("string_extra",
                                        JsonUtils.getString(jsonObject, "msg"));
                                activity.startActivity(intent);
                            }
                        } else {
                            // An empty server msg falls back to the generic upload-failure string.
                            String msg = TextUtils.isEmpty(JsonUtils.getString(jsonObject, "msg"))
                                    ? ResourceUtils.getString(R.string.str_uploadfail)
                                    : JsonUtils.getString(jsonObject, "msg");
                            callback.onFailure(msg);
                        }
                    } catch (IOException e) {
                        LogUtils.logException(e);
                        callback.onFailure(ResourceUtils.getString(R.string.str_uploadfail));
                    }
                } else {
                    callback.onFailure(ResourceUtils.getString(R.string.str_uploadfail));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network errors and other failures before any response all report the same
                // generic text.
                callback.onFailure(ResourceUtils.getString(R.string.str_uploadfail));
            }
        };
    }

    /**
     * A missing file returns without any callback. An oversize file shows a toast and also skips
     * the callback, so the caller hears back only when a request is actually sent.
     */
    public void saveCollection(String path, final ApiCallback callback, long contactId,
                               long hanyunCallDetailId, String phoneStatus, String caseStatus,
                               long timeLong) {
        final File file = new File(path);
        if (file.exists()) {
            if (file.length() > 10485760L) {
                MToast.show("上传文件太大，不能上传");
                return;
            }
            RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            // The recording is sent as a single part named "file" that carries the file's own
            // name.
            MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", file.getName(), fileBody);

            RequestBean requestBean = new RequestBean("collection/saveCollectionInfo");
            requestBean.setBody(buildCollectionParams(contactId, hanyunCallDetailId,
                    phoneStatus, caseStatus, timeLong));

            ApiManager.getInstance().getService().saveCollectionInfo(filePart, requestBean).enqueue(buildCallback(callback));
        }
    }

    /**
     * Unlike QiniuUploader.buildParams, timeLong is sent even when it is 0.
     */
    private Map<String, Object> buildCollectionParams(long contactId, long hanyunCallDetailId,
                                                      String phoneStatus, String caseStatus, long timeLong) {
        Map<String, Object> params = new HashMap<>();
        params.put("contactId", contactId);
        params.put("hanyunCallDetailId", hanyunCallDetailId);
        params.put("phoneStatus", phoneStatus);
        params.put("caseStatus", caseStatus);
        params.put("timeLong", timeLong);
        return params;
    }

    public interface ApiCallback {
        void onSuccess();

        void onFailure(String error);
    }
}
