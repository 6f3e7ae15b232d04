/*
 * Login screen. It checks that name and password are not empty, shows a progress indicator and
 * sends both to ApiManager.login. On success it saves the login info under the typed name, opens
 * MainActivity and finishes. Error code 1106 instead offers a dialog that passes the credentials
 * to MessageConfirmActivity for a result, and a RESULT_OK from there also leads to MainActivity.
 * The phone and join links both open the dialer with a support number taken from resources, and
 * the Enter key starts the same login as the button.
 */
package com.gartedor.maozhang.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gartedor.maozhang.R;
import com.gartedor.maozhang.config.UserPrefs;
import com.gartedor.maozhang.model.LoginBean;
import com.gartedor.maozhang.net.ApiException;
import com.gartedor.maozhang.net.ApiManager;
import com.gartedor.maozhang.net.ApiSubscriber;
import com.gartedor.maozhang.utils.ResourceUtils;
import com.gartedor.maozhang.utils.StringUtils;
import com.gartedor.maozhang.view.MToast;
import com.gartedor.maozhang.view.dialog.CommonDialog;

public class LoginActivity extends BaseActivity {


    /**
     * Passed to startActivityForResult for the verification screen; onActivityResult acts on
     * resultCode alone and does not compare it.
     */
    private final int requestCode = 100;


    @Bind(R.id.loginname_et)
    EditText loginnameEt;
    @Bind(R.id.loginpwd_et)
    EditText loginpwdEt;
    @Bind(R.id.login_tv)
    TextView loginTv;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);


        // Must follow setContentView so the bound views already exist in the inflated layout.
        ButterKnife.bind(this);


    }

    @OnClick({R.id.login_tv, R.id.tv_login_phone, R.id.joinus_tv})
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.login_tv) {
            login();
        } else if (v.getId() == R.id.tv_login_phone || v.getId() == R.id.joinus_tv) {


            // ACTION_DIAL only opens the dialer with the number filled in; the user still has to
            // place the call.
            Uri tel = Uri.parse(StringUtils.concat("tel:", ResourceUtils.getString(R.string.str_kefuphone)));
            startActivity(new Intent(Intent.ACTION_DIAL, tel));
        }
    }

    private void login() {
        // isEmpty checks length only, so a name or password made of spaces passes and is sent to
        // the server.
        if (TextUtils.isEmpty(loginnameEt.getText().toString()) || TextUtils.isEmpty(loginpwdEt.getText().toString())) {
            MToast.show("请输入用户名或密码");
            return;
        }
        showProgress("user/login", "登录中...");
        ApiManager.getInstance().login(new ApiSubscriber<LoginBean>("user/login") {
            @Override
            protected void onResponse(LoginBean data, String msg) {
                handleLoginSuccess(data, msg);
            }

            @Override
            protected void onError(ApiException e) {
                // The progress indicator is closed before either branch, so it never stays up
                // after an error.
                LoginActivity.this.closeProgress();
                // Only this code gets the verification dialog carrying the server's message; every
                // other error is shown as a toast.
                if (e.getCode() == 1106) {
                    showVerifyDialog(e.getDisplayMessage());
                } else {
                    MToast.show(e.getDisplayMessage());
                }
            }

            protected void handleLoginSuccess(LoginBean data, String msg) {
                LoginActivity.this.closeProgress();
                MToast.show(msg);


                // The name is read from the field when the response arrives, so it is whatever the
                // field holds at that moment.
                UserPrefs.saveLoginInfo(data, loginnameEt.getText().toString());
                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        }, loginnameEt.getText().toString(), loginpwdEt.getText().toString());
    }

    /**
     * The dialog is shown before its texts and listeners are set. The right button dismisses it
     * and sends the current name and password as extras to the verification screen.
     */
    private void showVerifyDialog(String message) {
        final CommonDialog dialog = new CommonDialog(this);
        dialog.show();
        dialog.setTitle("温馨提示");
        dialog.setContent(message);
        dialog.setLefttext("取消");
        dialog.setRighttext("去验证");
        dialog.setOnleftClickListener(null);
        dialog.setOnrightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                Intent intent = new Intent(LoginActivity.this, MessageConfirmActivity.class);
                intent.putExtra("loginname", loginnameEt.getText().toString());
                intent.putExtra("loginpwd", loginpwdEt.getText().toString());

                startActivityForResult(intent, LoginActivity.this.requestCode);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any successful result from a screen started for a result ends login the same way a
        // direct success does.
        if (resultCode == RESULT_OK) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    @Override
    public void onEnterPressed() {
        super.onEnterPressed();
        // Enter goes through login, so the empty-field check still applies.
        login();
    }
}
