/*
 * Runs the second step of a login by text-message code. It asks the server to send a code to the
 * login name from the intent, then submits that name, the intent's password, the returned code id
 * and the typed code. init triggers the send-code click itself, so a code is requested as soon as
 * the screen opens, and the shared countdown timer blocks resends while it runs. On success the
 * login info is saved, RESULT_OK is set and the activity finishes. On failure the progress dialog
 * closes and the error is shown as a toast.
 */
package com.gartedor.maozhang.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gartedor.maozhang.R;
import com.gartedor.maozhang.config.UserPrefs;
import com.gartedor.maozhang.model.LoginBean;
import com.gartedor.maozhang.model.MessageBean;
import com.gartedor.maozhang.net.ApiException;
import com.gartedor.maozhang.net.ApiManager;
import com.gartedor.maozhang.net.ApiSubscriber;
import com.gartedor.maozhang.utils.InputWatcher;
import com.gartedor.maozhang.utils.VerifyCodeTimer;
import com.gartedor.maozhang.view.MToast;
import com.gartedor.maozhang.view.TitleBarLayout;

public class MessageConfirmActivity extends BaseActivity {

    /**
     * Set from the send-code response. Until a response arrives it keeps its default of 0, and
     * login sends that value if submit is pressed first.
     */
    private long verificationCodeId;
    private String loginName;

    @Bind(R.id.title_bar_layout)
    TitleBarLayout titleBarLayout;

    @Bind(R.id.verify_et)
    EditText verifyEt;

    @Bind(R.id.verify_tv)
    TextView verifyTv;

    @Bind(R.id.submit_btn)
    Button submitBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.messageconfirm_activity);
        // Binding must come before init, because init uses titleBarLayout and verifyTv.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        titleBarLayout.setTitleText("短信验证");

        // The timer is a shared instance, so it is given this screen's TextView before any
        // countdown starts.
        VerifyCodeTimer.instance.setTextView(verifyTv);

        // Both the send-code and login requests use this name.
        loginName = getIntent().getStringExtra("loginname");

        // The simulated tap goes through onClick, so the first code is requested only if the timer
        // is finished, just as with a user tap.
        verifyTv.performClick();
    }

    @Override
    public void setController() {
        super.setController();

        //自动验证输入
        InputWatcher.getInstance().clear();
        // The watcher is a singleton, so it is cleared first to drop views watched by other
        // screens.
        InputWatcher.getInstance().watch(new View[]{verifyEt});
        //提交按钮点击有效
        InputWatcher.getInstance().setSubmitView(submitBtn);
    }

    @Override
    @OnClick({R.id.title_left_btn, R.id.verify_tv, R.id.submit_btn})
    public void onClick(View v) {
        if (v.getId() == (R.id.title_left_btn)) {
            finish();
        }
        else if (v.getId() == (R.id.verify_tv)) {
            // While the countdown runs, taps on the resend text do nothing.
            if (VerifyCodeTimer.instance.isFinished()) {
                sendVerificationCode();
            }
        }
        else if (v.getId() == (R.id.submit_btn)) {
            login();
        }
    }

    @Override
    public void onEnterPressed() {
        super.onEnterPressed();

        //回车自动执行按钮点击操作
        if (submitBtn.isEnabled()) {
            // Enter submits only when the watcher has enabled the button, so it cannot bypass the
            // input check.
            login();
        }
    }

    /**
     * 发送验证码
     */
    private void sendVerificationCode() {
        showProgress("user/sendVerificationCode", "获取中...");

        ApiSubscriber<MessageBean> subscriber = new ApiSubscriber<MessageBean>("user/sendVerificationCode") {
            @Override
            protected void onResponse(MessageBean data, String desc) {
                onCodeSent(data, desc);
            }

            @Override
            protected void onError(ApiException e) {
                closeProgress();

                MToast.show(e.getDisplayMessage());
            }

            // Closes the progress dialog, shows the server's message, starts the countdown and
            // keeps the code id for login.
            protected void onCodeSent(MessageBean data, String desc) {
                closeProgress();

                MToast.show(desc);

                //开始倒计时
                VerifyCodeTimer.instance.startCountdown();

                // login pairs this id with the code typed into verifyEt.
                verificationCodeId = data.getVerificationCodeId();
            }
        };

        ApiManager.getInstance().sendVerificationCode(subscriber, loginName);
    }

    /**
     * 验证登录
     */
    private void login() {
        showProgress("user/verificationLogin", "验证中...");

        ApiSubscriber<LoginBean> subscriber = new ApiSubscriber<LoginBean>("user/verificationLogin") {
            @Override
            protected void onResponse(LoginBean data, String desc) {
                onLoginSuccess(data, desc);
            }

            @Override
            protected void onError(ApiException e) {
                closeProgress();

                MToast.show(e.getDisplayMessage());
            }

            protected void onLoginSuccess(LoginBean data, String desc) {
                closeProgress();

                //保存登录信息
                UserPrefs.saveLoginInfo(data, getIntent().getStringExtra("loginname"));
                // Tells the calling activity that login completed.
                setResult(RESULT_OK);
                finish();
            }
        };

        // The password is read from the intent at submit time; it is never stored in a field.
        ApiManager.getInstance().verificationLogin(subscriber, loginName,
            getIntent().getStringExtra("loginpwd"), verificationCodeId, verifyEt.getText().toString());
    }
}
