/*
 * Lets the user change their email address. The save text in the title bar starts disabled, and
 * afterTextChanged enables it only while the field holds text. Pressing it calls saveEmail, which
 * shows progress and sends the address through ApiManager.updateUserInfo. On success the address
 * is stored in UserPrefs.email, UserInfoActivity is brought forward and this screen closes. On
 * error the message is shown in a toast and the screen stays open.
 */
package com.gartedor.maozhang.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gartedor.maozhang.R;
import com.gartedor.maozhang.config.UserPrefs;
import com.gartedor.maozhang.activity.BaseActivity;
import com.gartedor.maozhang.net.ApiException;
import com.gartedor.maozhang.net.ApiManager;
import com.gartedor.maozhang.net.ApiSubscriber;
import com.gartedor.maozhang.utils.ResourceUtils;
import com.gartedor.maozhang.view.MToast;
import com.gartedor.maozhang.view.TitleBarLayout;

/**
 * 修改邮箱页面
 */
public class UserEmailUpdateActivity extends BaseActivity implements
        TextWatcher {
    @Bind(R.id.title_bar_layout)
    TitleBarLayout titleBarLayout;
    @Bind(R.id.et_userinfo_email)
    EditText etUserinfoEmail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.userinfo_email_updateactivity);
        ButterKnife.bind(this);
        initTitleBar();
    }

    private void initTitleBar() {
        titleBarLayout.titleLeft_bt.setVisibility(View.VISIBLE);
        titleBarLayout.rightText_tv.setText(ResourceUtils.getString(R.string.str_save));
        titleBarLayout.rightText_tv.setVisibility(View.VISIBLE);
        titleBarLayout.rightText_tv.setTextSize(15);
        titleBarLayout.title_tv.setText("修改邮箱");

        // The colour state list lets the save text's colour follow its enabled state, which starts
        // out false.
        titleBarLayout.rightText_tv.setTextColor(ResourceUtils.getColorStateList(R.color.contact_save_selector));
        titleBarLayout.rightText_tv.setEnabled(false);
        // The watcher is attached last, after the save text is disabled, so the first edit decides
        // its state.
        etUserinfoEmail.addTextChangedListener(UserEmailUpdateActivity.this);
    }

    @OnClick({R.id.title_left_btn,R.id.rightText_tv, R.id.et_userinfo_email})
    @Override
    public void onClick(View v) {

        // A click on the email field also reaches here but matches no case.
        switch (v.getId()) {
            case R.id.title_left_btn: // 返回按钮
                finish();
                break;
            case R.id.rightText_tv: //保存
                saveEmail();
                break;
        }
    }


    /**
     * 保存邮箱
     */
    public void saveEmail() {
        showProgress("user/updateUserInfo", "修改邮箱...");
        ApiManager.getInstance().updateUserInfo(new ApiSubscriber(null) {
                    @Override
                    protected void onError(ApiException ex) {
                        // On failure, progress is closed and the screen stays open so the user can
                        // press save again.
                        MToast.show(ex.getDisplayMessage());
                        UserEmailUpdateActivity.this.closeProgress();
                    }

                    @Override
                    protected void onResponse(Object data, String message) {
                        MToast.show(message);

                        // The field is read again when the response arrives, so what gets stored
                        // is whatever the field holds at that moment.
                        UserPrefs.email.set(etUserinfoEmail.getText().toString());
                        UserEmailUpdateActivity.this.closeProgress();
                        // The UserInfoActivity below is brought back to the front and this screen
                        // then finishes itself.
                        Intent intent = new Intent(UserEmailUpdateActivity.this.getApplicationContext(), UserInfoActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        UserEmailUpdateActivity.this.startActivity(intent);

                        UserEmailUpdateActivity.this.finish();
                    }
                }, etUserinfoEmail.getText().toString(), "", "1806");
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }


    @Override
    public void afterTextChanged(Editable s) {
        // Only emptiness is checked: any non-empty text enables saving.
        if (s.length() != 0) {
            titleBarLayout.rightText_tv.setEnabled(true);
        } else {
            titleBarLayout.rightText_tv.setEnabled(false);
        }
    }
}
