/*
 * Shows a screen whose title bar text comes from the launching intent's "string_extra". When that
 * extra is missing or empty, it falls back to the default held in the title field. The left button
 * is made visible, and tapping it closes the screen.
 */
package com.gartedor.maozhang.activity.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gartedor.maozhang.R;
import com.gartedor.maozhang.activity.BaseActivity;
import com.gartedor.maozhang.view.TitleBarLayout;

public class EnterpriseQueryActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.title_bar_layout)
    TitleBarLayout titleBarLayout;

    /**
     * This default is used when no non-empty title extra arrives.
     */
    private String title = "企业查询";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.enterprisequery_activity);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Example: an intent without the extra, or with "", leaves the default; any other text
        // replaces it.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("string_extra"))){
            title = getIntent().getStringExtra("string_extra");
        }
        // The left button is shown explicitly here, and its clicks reach onClick below.
        titleBarLayout.titleLeft_bt.setVisibility(View.VISIBLE);
        titleBarLayout.title_tv.setText(title);
    }

    @Override
    @OnClick({R.id.title_left_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_btn:
                finish();
                break;
        }
    }
}
