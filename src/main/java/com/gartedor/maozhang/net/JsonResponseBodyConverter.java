/*
 * Turns a response body into the payload of the server envelope. It parses the JSON into a
 * ResponseResultBean and schedules a main-thread check for expired logins. Any code other than
 * 1000 is thrown as a ResultException. On success it stores a returned token and posts the message
 * on EventBus, then returns the result field.
 */
package com.gartedor.maozhang.net;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.gartedor.maozhang.activity.LoginoutActivity;
import com.gartedor.maozhang.model.ResponseResultBean;
import com.gartedor.maozhang.config.UserPrefs;
import com.gartedor.maozhang.utils.ActivityStack;
import com.gartedor.maozhang.utils.JsonUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class JsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final Type type;

    JsonResponseBodyConverter(Gson gson, Type type) {
        this.gson = gson;
        this.type = type;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // string() reads the whole body and closes it, so the body cannot be read a second time.
        String response = value.string();
        // An empty body becomes error 2000 before any parsing.
        if (TextUtils.isEmpty(response)) {
            throw new ResultException(2000, "数据获取失败，请稍后重试");
        }
        final ResponseResultBean<T> resultBean = gson.fromJson(response, type);
        // 在主线程处理登录失效
        Observable.create(new Observable.OnSubscribe<ResponseResultBean<T>>() {
            @Override
            public void call(Subscriber<? super ResponseResultBean<T>> subscriber) {
                emitSavedResponse(subscriber);
            }

            public void emitSavedResponse(Subscriber<? super ResponseResultBean<T>> subscriber) {
                subscriber.onNext(resultBean);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @SuppressWarnings("unchecked")
            @Override
            public void onNext(Object bean) {
                handleResult((ResponseResultBean) bean);
            }

            public void handleResult(ResponseResultBean<T> resultBean) {
                handleLoginExpired(resultBean);
            }
        });
        // Codes 1103 and 1105 also end up here, so the caller sees an error while the redirect
        // happens separately.
        if (resultBean.getCode() != 1000) {
            throw new ResultException(resultBean.getCode(), resultBean.getMsg());
        } else {
            // The raw text is parsed again because the token sits at the top level of the JSON,
            // outside the typed result; a missing or empty token keeps the stored one.
            JsonObject jsonObject = JsonUtils.parseJsonObject(response);
            if (!TextUtils.isEmpty(JsonUtils.getString(jsonObject, "token"))) {
                UserPrefs.TokenStore.saveToken(JsonUtils.getString(jsonObject, "token"));
            }
            EventBus.getDefault().post(resultBean.getMsg());
        }
        return resultBean.getResult();
    }

    private void handleLoginExpired(ResponseResultBean resultBean){
        // Clears the stored login data, then opens LoginoutActivity from the topmost activity with
        // the server message; with no activity on the stack only the data is cleared.
        if (resultBean.getCode() == 1103|| resultBean.getCode() == 1105) {
            UserPrefs.clearLoginInfo();
            Activity top = ActivityStack.top();
            if (top != null){
                Intent intent = new Intent(top, LoginoutActivity.class);
                intent.putExtra("string_extra", resultBean.getMsg());
                top.startActivity(intent);
            }
        }
    }
}
