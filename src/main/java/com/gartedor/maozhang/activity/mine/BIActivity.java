/*
 * Shows a screen with only a title bar: onCreate inflates the layout, binds the views through
 * ButterKnife, sets the title text and shows the back button, whose click closes the activity.
 */
package com.gartedor.maozhang.activity.mine;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gartedor.maozhang.R;
import com.gartedor.maozhang.activity.BaseActivity;
import com.gartedor.maozhang.view.TitleBarLayout;

public class BIActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.title_bar_layout)//标题
    TitleBarLayout titleBarLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bi_activity);
        // Binding must follow setContentView, because views are looked up in the inflated layout,
        // and precede initTitleBar, which reads titleBarLayout.
        ButterKnife.bind(this);
        initTitleBar();
        setupViews();
    }

    private void setupViews() {

    }

    private void initTitleBar() {
        //设置title
        titleBarLayout.titleLeft_bt.setVisibility(View.VISIBLE);
        titleBarLayout.title_tv.setText(R.string.str_bi);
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
