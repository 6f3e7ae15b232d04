/*
 * Opens a screen titled for sub-district office information queries on the enterprise query
 * layout. Its only handled action is the title-bar back button, which closes the screen.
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
 * 街道办事处信息查询页面
 */
public class StreetQueryActivity extends BaseActivity {

    @Bind(R.id.title_bar_layout)
    TitleBarLayout titleBarLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.enterprisequery_activity);
        // Binding has to come before initTitleBar, which writes through titleBarLayout.
        ButterKnife.bind(this);
        initTitleBar();

    }


    private void initTitleBar() {
        titleBarLayout.setTitleText("街道办事处信息查询");
    }

    @OnClick({R.id.title_left_btn})
    @Override
    public void onClick(View v) {

        // Any other view id falls through the switch with no action.
        switch (v.getId()) {
            case R.id.title_left_btn: // 返回按钮
                finish();
                break;
        }
    }
}
