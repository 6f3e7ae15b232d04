/*
 * Shows an about screen with a back button, the company name and a contact-us entry that opens the
 * phone dialer. onCreate inflates the layout, binds the annotated fields, and then fills the
 * views. initViews must run after binding, or the fields would still be null.
 */
package com.gartedor.maozhang.activity.mine;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gartedor.maozhang.R;
import com.gartedor.maozhang.activity.BaseActivity;
import com.gartedor.maozhang.utils.ResourceUtils;
import com.gartedor.maozhang.utils.StringUtils;
import com.gartedor.maozhang.view.TitleBarLayout;

public class AboutOurActivity extends BaseActivity {

    @Bind(R.id.title_bar_layout)
    TitleBarLayout titleBarLayout;
    @Bind(R.id.company_name)
    TextView companyName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_our_activity);
        // Binding has to follow setContentView, because it looks the views up in the inflated
        // layout.
        ButterKnife.bind(this);
        initViews();
        initData();
    }

    private void initData() {

    }


    private void initViews() {
        titleBarLayout.titleLeft_bt.setVisibility(View.VISIBLE);
        titleBarLayout.title_tv.setText("关于我们");
        // The text is the fixed label followed by the company-name string resource.
        companyName.setText(StringUtils.concat("公司名称:", ResourceUtils.getString(R.string.str_companyname)));

    }


    @OnClick({R.id.contactus_tv, R.id.title_left_btn})
    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.title_left_btn:
                finish();
                break;
            case R.id.contactus_tv:
                // ACTION_DIAL with a "tel:" URI opens the dialer with the number filled in, but it
                // does not place the call.
                Uri uri = Uri.parse(StringUtils.concat("tel:", ResourceUtils.getString(R.string.str_kefuphone)));
                intent = new Intent(Intent.ACTION_DIAL, uri);
                startActivity(intent);
                break;
        }
    }
}
