/*
 * A menu screen that sets its title and opens one of four query screens from the matching entry;
 * the title bar's left button closes it. Views are bound in onCreate before initView runs, because
 * initView needs the title bar.
 */
package com.gartedor.maozhang.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gartedor.maozhang.R;
import com.gartedor.maozhang.activity.BaseActivity;
import com.gartedor.maozhang.view.TitleBarLayout;

public class CommonQueryActivity extends BaseActivity {
    @Bind(R.id.title_bar_layout)
    TitleBarLayout titleBarLayout;
    @Bind(R.id.tv_common_idcard)
    TextView tvCommonIdcard;
    @Bind(R.id.tv_common_police)
    TextView tvCommonPolice;
    @Bind(R.id.tv_common_streetagency)
    TextView tvCommonStreetagency;
    @Bind(R.id.tv_common_enterprise)
    TextView tvCommonEnterprise;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.commonquery_activity);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // The title bar is available here because ButterKnife.bind runs before initView in
        // onCreate.
        titleBarLayout.setTitleText("常用查询");
    }

    @Override
    @OnClick({R.id.tv_common_idcard, R.id.tv_common_police, R.id.tv_common_streetagency, R.id.tv_common_enterprise, R.id.title_left_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_common_idcard:
                // Each entry starts a new screen and leaves this one on the back stack.
                startActivity(new Intent(getApplicationContext(), IdCardQueryActivity.class));
                break;
            case R.id.tv_common_police:
                startActivity(new Intent(getApplicationContext(), PoliceQueryActivity.class));
                break;
            case R.id.tv_common_streetagency:
                startActivity(new Intent(getApplicationContext(), StreetQueryActivity.class));
                break;
            case R.id.tv_common_enterprise:
                // The enterprise screen is the only one given a title extra, under "string_extra".
                // It uses that text when it is non-empty and otherwise keeps its own default.
                Intent intent = new Intent(getApplicationContext(), EnterpriseQueryActivity.class);
                intent.putExtra("string_extra", "企业查询");
                startActivity(intent);
                break;
            case R.id.title_left_btn:
                finish();
                break;
        }
    }
}
