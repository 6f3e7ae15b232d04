/*
 * Rx subscriber base for API calls that keeps the last onNext value and any success message
 * received over the event bus, and on completion passes both to onResponse and then unsubscribes.
 * It registers itself on the default EventBus when constructed and leaves it whenever it is
 * unsubscribed. A String event equal to its action cancels it. Errors are unwrapped to the layer
 * just above the root cause, sorted by type and HTTP status into an ApiException with a code and
 * display text, and passed to the abstract onError overload.
 */
package com.gartedor.maozhang.net;

import android.net.ParseException;
import android.text.TextUtils;

import com.google.gson.JsonParseException;
import com.gartedor.maozhang.utils.LogUtils;
import com.gartedor.maozhang.utils.NetworkUtils;

import java.security.cert.CertificateException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

import retrofit2.adapter.rxjava.HttpException;
import rx.Subscriber;
import rx.functions.Action0;
import rx.subscriptions.Subscriptions;

public abstract class ApiSubscriber<T> extends Subscriber<T> {
    private String action;
    private String successMsg;
    private T result;

    public ApiSubscriber( String action){
        // An empty action leaves the field null, so no bus message can cancel this subscriber.
        if (!TextUtils.isEmpty(action)){
            this.action = action;
        }
        EventBus.getDefault().register(this);
        // Completing, failing or cancelling unsubscribes, which also leaves the event bus.
        add(Subscriptions.create(new Action0() {
            @Override
            public void call() {
                EventBus.getDefault().unregister(ApiSubscriber.this);
            }
        }));
    }

    /**
     * 网络错误码
     */
    private static final int UNAUTHORIZED = 401;
    private static final int FORBIDDEN = 403;
    private static final int NOT_FOUND = 404;
    private static final int REQUEST_TIMEOUT = 408;
    private static final int INTERNAL_SERVER_ERROR = 500;
    private static final int BAD_GATEWAY = 502;
    private static final int SERVICE_UNAVAILABLE = 503;
    private static final int GATEWAY_TIMEOUT = 504;
    //request method not support
    private static final int NOT_SUPPORT = 405;

    /**
     * 收到与本对象 action 相同的消息时取消订阅，否则将消息记录为成功消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPostCall(String message){
        // A message equal to action cancels the subscriber. Any other non-empty message received
        // while still subscribed becomes successMsg, and later ones overwrite earlier ones.
        if (!TextUtils.isEmpty(message) && !TextUtils.isEmpty(action) && message.equals(action) && !isUnsubscribed()){
            unsubscribe();
        }else if (!TextUtils.isEmpty(message) && !isUnsubscribed()){
            successMsg = message;
        }
    }

    @Override
    public void onError(Throwable e) {
        // error 停在根异常的上一层，e 最终为根异常
        Throwable error = e;
        // For A caused by B caused by C, the loop ends with error = B and e = C. With no cause,
        // both stay the original throwable.
        while (e.getCause() != null) {
            error = e;
            e = e.getCause();
        }
        LogUtils.logException((Exception) error);

        /**
         * 网络异常
         */
        if (!NetworkUtils.isNetworkAvailable()) {
            ApiException apiException = new ApiException(e, -100);
            apiException.setDisplayMessage("手机没有联网，请检查后重试");
            onError(apiException);
            return;
        }

        /**
         * 服务器返回的错误
         */
        if (error instanceof HttpException) {
            HttpException httpException = (HttpException) error;
            ApiException apiException = new ApiException(error, httpException.code());
            // For example, 503 gets the retry text, 408 or 504 gets the timeout text, and 403 or
            // 400 fall to the default text, because FORBIDDEN has no case.
            int errCode = httpException.code();
            switch (errCode) {
                case BAD_GATEWAY:
                case INTERNAL_SERVER_ERROR:
                case NOT_FOUND:
                case SERVICE_UNAVAILABLE:
                case UNAUTHORIZED:
                case NOT_SUPPORT:
                    apiException.setDisplayMessage("数据获取失败，请稍后重试");
                    onError(apiException);
                    break;
                case REQUEST_TIMEOUT:
                case GATEWAY_TIMEOUT:
                    apiException.setDisplayMessage("网络请求超时，请稍后重试");
                    onError(apiException);
                    break;
                default:
                    apiException.setDisplayMessage("网络似乎存在问题，请稍后重试");
                    onError(apiException);
                    break;
            }
        } else if (error instanceof ResultException) {
            /**
             * 约定好的错误
             */
            ResultException resultException = (ResultException) error;
            // Error code 1105 returns without calling onError, so the caller gets neither an error
            // nor a response for it.
            if (resultException.getErrCode() == 1105) {
                return;
            }
            ApiException apiException = new ApiException(resultException, resultException.getErrCode());
            apiException.setDisplayMessage(resultException.getMessage());
            onError(apiException);
        } else if (error instanceof JsonParseException
                || error instanceof JSONException
                || error instanceof ParseException) {
            /**
             * 解析错误
             */
            ApiException apiException = new ApiException(error, 2001);
            // Gson, org.json and Android parse failures all share code 2001.
            apiException.setDisplayMessage("数据获取失败，请稍后重试");
            onError(apiException);
        } else if (error instanceof CertificateException) {
            /**
             * https证书错误
             */
            ApiException apiException = new ApiException(error, 2002);
            apiException.setDisplayMessage("https证书存在问题");
            onError(apiException);

        } else {
            /**
             * 未知错误
             */
            ApiException apiException = new ApiException(error, 2000);
            apiException.setDisplayMessage("数据获取失败，请稍后重试");
            onError(apiException);
        }

    }


    /**
     * Because the argument's static type is ApiException, calls with an ApiException bind to this
     * overload at compile time, so the classifier above does not call itself again.
     */
    protected abstract void onError(ApiException apiException);

    @Override
    public void onNext(T t) {
        // Only the last emitted value is kept. If nothing is emitted, onResponse receives null.
        result = t;
    }

    @Override
    public void onCompleted() {
        // onResponse runs before unsubscribe, so the subscriber stays on the event bus while it
        // runs.
        onResponse(result, successMsg);
        if (!isUnsubscribed()) {
            unsubscribe();
        }
    }

    protected abstract void onResponse(T result, String successMsg);
}
