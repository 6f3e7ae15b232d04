/*
 * Shows a screen for editing the user's ID card number, with a title bar that carries a back
 * button and a save text. Back simply closes the screen; save returns to UserInfoActivity.
 */
package com.gartedor.maozhang.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gartedor.maozhang.R;
import com.gartedor.maozhang.activity.BaseActivity;
import com.gartedor.maozhang.utils.ResourceUtils;
import com.gartedor.maozhang.view.TitleBarLayout;

/**
 * 修改身份证页面
 */
public class UserIdnumUpdateActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.title_bar_layout)
    TitleBarLayout titleBarLayout;
    @Bind(R.id.et_userinfo_idnum)
    EditText etUserinfoIdnum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.userinfo_idnum_updateactivity);
        // Binding must come before initTitleBar, which reaches into titleBarLayout's child views.
        ButterKnife.bind(this);
        initTitleBar();

    }

    private void initTitleBar() {
        // Unlike the email screen, the save text is never disabled here, so it responds whatever
        // the field holds.
        titleBarLayout.titleLeft_bt.setVisibility(View.VISIBLE);
        titleBarLayout.rightText_tv.setText(ResourceUtils.getString(R.string.str_save));
        titleBarLayout.rightText_tv.setVisibility(View.VISIBLE);
        titleBarLayout.rightText_tv.setTextSize(15);
        titleBarLayout.title_tv.setText("修改身份证号");
    }

    @OnClick({R.id.title_left_btn,R.id.et_userinfo_idnum, R.id.rightText_tv})
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.title_left_btn: // 返回按钮
                finish();
                break;

            // Save brings the UserInfoActivity below back to the front and then closes this screen.
            case R.id.rightText_tv: //保存
                Intent intent = new Intent(getApplicationContext(), UserInfoActivity.class);
                // CLEAR_TOP together with SINGLE_TOP reuses an existing UserInfoActivity in the
                // task and finishes the activities above it, instead of stacking a new copy. The
                // finish call then removes this screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                finish();
                break;
        }
    }

}
