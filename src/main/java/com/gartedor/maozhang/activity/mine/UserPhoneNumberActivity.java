/*
 * Confirms a phone number with an SMS code, then saves it as the user's phone. The number arrives
 * in the "string_extra" extra and is shown. Tapping the verify text starts the shared
 * VerifyCodeTimer countdown and asks the server for a code, keeping the returned id in verifyId.
 * Confirm is enabled only when exactly six characters are typed. It checks the code against that
 * id, and only if the check succeeds does updatePhoneNumber save the number on the server and then
 * in UserPrefs.realPhone.
 */
package com.gartedor.maozhang.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gartedor.maozhang.R;
import com.gartedor.maozhang.config.UserPrefs;
import com.gartedor.maozhang.activity.BaseActivity;
import com.gartedor.maozhang.net.ApiException;
import com.gartedor.maozhang.net.ApiManager;
import com.gartedor.maozhang.net.ApiSubscriber;
import com.gartedor.maozhang.utils.VerifyCodeTimer;
import com.gartedor.maozhang.view.MToast;
import com.gartedor.maozhang.view.TitleBarLayout;

/**
 * 提交修改手机号码的界面
 */
public class UserPhoneNumberActivity extends BaseActivity implements TextWatcher {
    @Bind(R.id.title_bar_layout)
    TitleBarLayout titleBarLayout;
    @Bind(R.id.tv_telephone_text)
    TextView tvTelephoneText;
    @Bind(R.id.et_phone_verify_num)
    EditText etPhoneVerifyNum;
    @Bind(R.id.btn_phone_confirm)
    Button btnPhoneConfirm;
    @Bind(R.id.tv_phone_verify)
    TextView tvPhoneVerify;
    @Bind(R.id.tv_new_phone)
    TextView tvNewPhone;
    /**
     * The id returned by gainSmsCode, sent back with the typed code. It stays 0 until a response
     * arrives, so a check made before then sends 0.
     */
    private int verifyId;
    /**
     * Read once from the extra in initViews; it is null if the extra is absent. It is both the
     * number a code is requested for and the number finally saved.
     */
    private String phoneNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phonenumber_activity);
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        titleBarLayout.titleLeft_bt.setVisibility(View.VISIBLE);
        titleBarLayout.title_tv.setText("手机号码");
        phoneNumber = getIntent().getStringExtra("string_extra");
        tvNewPhone.setText(phoneNumber);
        // The shared timer receives tvPhoneVerify here, before any tap can start a countdown.
        VerifyCodeTimer.instance.setTextView(tvPhoneVerify);
        // Until the first edit, the confirm button keeps whatever enabled state the layout gives
        // it.
        etPhoneVerifyNum.addTextChangedListener(this);
    }

    @Override
    @OnClick({R.id.tv_phone_verify, R.id.btn_phone_confirm, R.id.title_left_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_phone_verify:
                // A code is requested only when no countdown is running. The countdown starts
                // before the request, so repeat taps are ignored while the request is pending; a
                // failed request ends it.
                if (VerifyCodeTimer.instance.isFinished()) {
                    VerifyCodeTimer.instance.startCountdown();
                    requestVerifyCode();
                }
                break;
            case R.id.btn_phone_confirm:
                submitVerifyCode();
                break;
            case R.id.title_left_btn:
                finish();
                break;
        }
    }

    /**
     * 获取验证码
     */
    public void requestVerifyCode() {
        ApiSubscriber subscriber = new ApiSubscriber(null) {
            @Override
            protected void onError(ApiException e) {
                MToast.show(e.getDisplayMessage());
                // Ends the countdown so that the code can be asked for again.
                VerifyCodeTimer.instance.cancel();
                VerifyCodeTimer.instance.onFinish();
            }

            @Override
            protected void onResponse(Object data, String message) {
                // Only the id carried in data is kept for the later check.
                saveVerifyId((Integer) data, message);
            }

            protected void saveVerifyId(Integer id, String message) {
                verifyId = id;
            }
        };
        // The code is requested for the number received from the extra. onClick has already
        // started the countdown by this point.
        ApiManager.getInstance().gainSmsCode(subscriber, phoneNumber);
    }

    /**
     * 验证验证码
     */
    public void submitVerifyCode() {
        // No progress indicator is shown for the check. On failure only the message appears, and
        // the user can retype the code and confirm again.
        ApiSubscriber subscriber = new ApiSubscriber(null) {
            @Override
            protected void onError(ApiException e) {
                MToast.show(e.getDisplayMessage());
            }

            @Override
            protected void onResponse(Object data, String message) {
                // The update is chained here, so it runs only after the server accepts the code.
                updatePhoneNumber();
            }
        } ;
        // Sends the id from the last successful code request together with the typed text.
        ApiManager.getInstance()
                .checkSmsCode(subscriber, verifyId, etPhoneVerifyNum.getText().toString());
    }

    /**
     * 更新手机号码
     */
    public void updatePhoneNumber() {
        showProgress("user/updateUserInfo", "更改手机号码..");
        ApiSubscriber subscriber = new ApiSubscriber(null) {
            @Override
            protected void onError(ApiException e) {
                closeProgress();
                MToast.show(e.getDisplayMessage());
            }

            @Override
            protected void onResponse(Object data, String message) {
                closeProgress();
                MToast.show(message);
                // The local phone is changed only after the server accepts the update. The
                // UserInfoActivity below is then brought back to the front to show it.
                UserPrefs.realPhone.set(phoneNumber);
                Intent intent = new Intent(getApplicationContext(), UserInfoActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                finish();
            }
        };
        // The number is sent as the first value with an empty second value, the same call shape
        // the name update uses.
        ApiManager.getInstance()
                .updateUserInfo(subscriber, phoneNumber, "", "1807");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // For example, five characters keep Confirm disabled, a sixth enables it, and a seventh
        // disables it again. Any characters count, not only digits.
        if (s.length() == 6) {
            btnPhoneConfirm.setEnabled(true);
        } else {
            btnPhoneConfirm.setEnabled(false);
        }
    }
}
