/*
 * Stands in for the Hyphenate (Easemob) chat SDK's EMCallBack, which is not served: the result of
 * an asynchronous call (login, sending a message), written from its callers. The stand-in calls it
 * on the main thread.
 */
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    /**
     * Uncalled here; Hyphenate reports upload progress.
     */
    void onProgress(int progress, String status);
}
