/*
 * Lets the user change their password by typing the current password, a new one and the new one
 * again. A confirm tap validates the input and then submits it. checkInput reads all three fields
 * into the activity's fields, and submitPasswordUpdate sends the new and current values through
 * ApiManager while a progress indicator shows. On success the screen returns to UserInfoActivity
 * and finishes; on error it stays open and shows the message. The confirm button is enabled or
 * disabled by the length of the confirm field alone.
 */
package com.gartedor.maozhang.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gartedor.maozhang.R;
import com.gartedor.maozhang.activity.BaseActivity;
import com.gartedor.maozhang.net.ApiException;
import com.gartedor.maozhang.net.ApiManager;
import com.gartedor.maozhang.net.ApiSubscriber;
import com.gartedor.maozhang.view.MToast;
import com.gartedor.maozhang.view.TitleBarLayout;

public class UserPswordUpdateActivity extends BaseActivity implements TextWatcher, View.OnClickListener {
    @Bind(R.id.title_bar_layout)
    TitleBarLayout titleBarLayout;
    @Bind(R.id.et_userpsw_now)
    EditText etUserpswNow;
    @Bind(R.id.et_userpsw_new)
    EditText etUserpswNew;
    @Bind(R.id.et_userpsw_confirm)
    EditText etUserpswConfirm;
    @Bind(R.id.btn_userinfo_confirm)
    Button btnUserinfoConfirm;
    /**
     * Set by checkInput just before it calls submitPasswordUpdate, which reads newPassword and
     * currentPassword from here rather than from the views.
     */
    private String currentPassword;
    private String newPassword;
    private String confirmPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.userinfo_psw_updateactivity);
        ButterKnife.bind(this);
        initViews();
    }
    private void initViews() {
        titleBarLayout.titleLeft_bt.setVisibility(View.VISIBLE);
        titleBarLayout.title_tv.setText("修改密码");
        // Only the confirm field is watched, so the button state follows that field's length no
        // matter what the other two hold.
        etUserpswConfirm.addTextChangedListener(this);
    }
    public void submitPasswordUpdate() {
        showProgress("user/updateUserInfo", "修改密码...");
        // Both callbacks close the progress shown above. The request takes the new password first
        // and then the current one.
        ApiManager.getInstance().updateUserInfo(new ApiSubscriber(null) {
            @Override
            protected void onError(ApiException e) {
                MToast.show(e.getDisplayMessage());
                UserPswordUpdateActivity.this.closeProgress();
            }

            @Override
            protected void onResponse(Object data, String msg) {
                MToast.show(msg);
                UserPswordUpdateActivity.this.closeProgress();
                Intent intent = new Intent(UserPswordUpdateActivity.this.getApplicationContext(), UserInfoActivity.class);
                // With CLEAR_TOP and SINGLE_TOP, if UserInfoActivity is already in the task, the
                // activities above it are finished and that instance receives the intent through
                // onNewIntent instead of being recreated.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                UserPswordUpdateActivity.this.startActivity(intent);
                UserPswordUpdateActivity.this.finish();

            }
        }, newPassword, currentPassword, "1805");
    }
    @OnClick({R.id.title_left_btn, R.id.btn_userinfo_confirm})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_btn:
                finish();
                break;
            case R.id.btn_userinfo_confirm:
                checkInput();
                break;
        }
    }
    private void checkInput() {
        currentPassword = etUserpswNow.getText().toString();
        newPassword = etUserpswNew.getText().toString();
        confirmPassword = etUserpswConfirm.getText().toString();
        // The checks run in order: any empty field, then a new password equal to the current one,
        // then a mismatch between new and confirm. Each failure only shows a toast, and the
        // request is sent only when all three pass.
        if((!TextUtils.isEmpty(currentPassword))&&(!TextUtils.isEmpty(newPassword))&&(!TextUtils.isEmpty(confirmPassword))){
            if (currentPassword.equals(newPassword)) {
                MToast.show("当前密码不能与新密码相同");
            }else{
                if (newPassword.equals(confirmPassword)) {
                    submitPasswordUpdate();
                }else{
                    MToast.show("两次输入的密码不相同");
                }
            }
        }else{
            MToast.show("密码输入不能为空");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Both bounds are inclusive: 5 or 17 characters disable the button, and 6 through 16
        // enable it.
        if (s.length()>=6&&s.length()<=16) {
            btnUserinfoConfirm.setEnabled(true);
        }else {
            btnUserinfoConfirm.setEnabled(false);
        }
    }
}
