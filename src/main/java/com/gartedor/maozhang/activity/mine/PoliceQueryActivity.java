/*
 * Shows a screen that sets its title bar to the police-station information query caption and
 * closes when the back button is tapped. No data is loaded.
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
 * @Description: 我的--警查询
 */
public class PoliceQueryActivity extends BaseActivity {
    @Bind(R.id.title_bar_layout)
    TitleBarLayout titleBarLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.enterprisequery_activity);
        // Binding has to follow setContentView and come before the next line, which would
        // otherwise call setTitleText on a null titleBarLayout.
        ButterKnife.bind(this);
        titleBarLayout.setTitleText("派出所信息查询");
    }

    @OnClick({R.id.title_left_btn})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_btn:
                finish();
                break;
        }
    }
}
