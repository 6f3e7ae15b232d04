/*
 * Shows a screen titled with the address-info caption whose only behavior is a back button that
 * closes it. onCreate inflates the layout, binds the views and then sets up the title bar.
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

/**
 * 地址信息
 */

public class LocationInfoActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.title_bar_layout)
    TitleBarLayout titleBarLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.entrust_location_activity);
        // Binding has to follow setContentView, because the views are looked up in the inflated
        // layout. initTitleBar on the next line needs titleBarLayout to be non-null.
        ButterKnife.bind(this);
        initTitleBar();
    }

    private void initTitleBar() {
        titleBarLayout.titleLeft_bt.setVisibility(View.VISIBLE);
        titleBarLayout.title_tv.setText("地址信息");
    }

    @OnClick({R.id.title_left_btn})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_left_btn:
                finish();
                break;
        }
    }
}
