/*
 * Counts down 60 seconds in 1-second ticks for a verification-code button, through one shared
 * static instance. The attached TextView shows the seconds left and then returns to its label.
 * finished is false while the countdown runs and true once it ends, and callers check it before
 * starting another one.
 */
package com.gartedor.maozhang.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 验证码发送倒计时
 */

public class VerifyCodeTimer extends CountDownTimer {

    public static final VerifyCodeTimer instance = new VerifyCodeTimer(60 * 1000, 1000);

    private TextView textView;
    private boolean finished = true;

    public VerifyCodeTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (textView != null) {
            // Seconds are truncated; for example, 59400 ms left shows "59秒后重试".
            textView.setText(StringUtils.concat((millisUntilFinished / 1000), "秒后重试"));
        }
        finished = false;
    }

    @Override
    public void onFinish() {
        if (textView != null) {
            textView.setText("获取验证码");
        }
        finished = true;
    }

    public void startCountdown() {
        // finished is cleared before the first tick so isFinished is false right away.
        finished = false;
        // Always starts the shared static instance, which resets any countdown already running.
        instance.start();
    }

    public boolean isFinished() {
        return finished;
    }

}
