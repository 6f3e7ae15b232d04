/*
 * Lets the user type a new name and save it to the server. The title bar's right text acts as
 * Save: it starts disabled, and afterTextChanged enables it only while the input is non-empty.
 * Saving sends the input through updateUserInfo. On success the name is stored in
 * UserPrefs.realName and the screen returns to UserInfoActivity, whose onResume shows it.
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
 * 修改姓名
 */
public class UserNameUpdateActivity extends BaseActivity implements TextWatcher,
        View.OnClickListener {

    @Bind(R.id.et_userinfo_name)
    EditText etUserinfoName;

    @Bind(R.id.title_bar_layout)
    TitleBarLayout titleBarLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.userinfo_name_updateactivity);
        ButterKnife.bind(this);
        initViews();
    }

    /**
     * Save is disabled before the text watcher is attached, so it stays off until the first edit.
     * The input is never prefilled, so the user types the whole name.
     */
    private void initViews() {
        titleBarLayout.titleLeft_bt.setVisibility(View.VISIBLE);
        titleBarLayout.rightText_tv.setText(ResourceUtils.getString(R.string.str_save));
        titleBarLayout.rightText_tv.setVisibility(View.VISIBLE);
        titleBarLayout.rightText_tv.setTextSize(15);
        titleBarLayout.title_tv.setText("修改姓名");
        titleBarLayout.rightText_tv.setTextColor(ResourceUtils.getColorStateList(R.color.contact_save_selector));
        titleBarLayout.rightText_tv.setEnabled(false);
        etUserinfoName.addTextChangedListener(this);
    }

    /**
     * 提交修改姓名
     */
    public void submitUserName() {
        // The progress indicator is closed in both callbacks, after the toast on error and after
        // saving on success.
        showProgress("user/updateUserInfo", "修改姓名...");
        ApiManager.getInstance().updateUserInfo(new ApiSubscriber(null) {
            @Override
            protected void onError(ApiException e) {
                MToast.show(e.getDisplayMessage());
                closeProgress();
            }

            @Override
            protected void onResponse(Object data, String message) {
                MToast.show(message);
                // The name stored locally is read from the input when the response arrives, not
                // when the request was sent.
                UserPrefs.realName.set(etUserinfoName.getText().toString());
                closeProgress();
                // Brings the UserInfoActivity below back to the front rather than opening a second
                // one. Its onResume reads the new name from UserPrefs.
                Intent intent = new Intent(getApplicationContext(), UserInfoActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                finish();
            }
        }, etUserinfoName.getText().toString(), "", "1804");
    }

    /**
     * The back button closes without saving; the right-hand text submits the name.
     */
    @OnClick({R.id.title_left_btn, R.id.rightText_tv})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_left_btn:
                finish();
                break;
            case R.id.rightText_tv:
                submitUserName();
                break;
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
        // For example, typing "A" gives length 1 and enables Save, and deleting it gives length 0
        // and disables Save again. Spaces count toward the length.
        if (s.length() != 0) {
            titleBarLayout.rightText_tv.setEnabled(true);
        } else {
            titleBarLayout.rightText_tv.setEnabled(false);
        }
    }
}
