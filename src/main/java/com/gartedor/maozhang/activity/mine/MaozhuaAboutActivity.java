/*
 * Shows the about screen. After binding views it sets the title and fills tvDataclean with the
 * cache size reported by CacheManager. Tapping a row opens the user agreement in CommonH5Activity,
 * the feedback screen or the about-us screen. The clean row clears the cache and then reads the
 * size again so the label updates.
 */
package com.gartedor.maozhang.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gartedor.maozhang.R;
import com.gartedor.maozhang.activity.BaseActivity;
import com.gartedor.maozhang.utils.CacheManager;
import com.gartedor.maozhang.view.TitleBarLayout;

/**
 * @Description: 关于猫爪
 */
public class MaozhuaAboutActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.title_bar_layout)
    TitleBarLayout titleBarLayout;
    @Bind(R.id.iv_maozhua_icon)
    ImageView ivMaozhuaIcon;
    @Bind(R.id.rl_maozhua_user)
    TextView rlMaozhuaUser;
    @Bind(R.id.rl_maozhua_feedback)
    TextView rlMaozhuaFeedback;
    @Bind(R.id.rl_maozhua_our)
    TextView rlMaozhuaOur;
    @Bind(R.id.rl_maozhua_company_info)
    RelativeLayout rlMaozhuaCompanyInfo;
    @Bind(R.id.rl_maozhua_clean)
    RelativeLayout rlMaozhuaClean;
    @Bind(R.id.rl_maozhua_versions)
    RelativeLayout rlMaozhuaVersions;
    @Bind(R.id.tv_dataclean)
    TextView tvDataclean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_maozhua_activity);
        ButterKnife.bind(this);
        // Both steps run after ButterKnife.bind, since they write to bound views.
        initTitleBar();
        loadData();
    }


    private void loadData() {
        loadCacheSize();
    }

    /**
     * Any exception from reading the cache size is printed and swallowed. The label then keeps its
     * previous text, and a failed read does not end the screen.
     */
    private void loadCacheSize() {
        // 获取缓存
        try {
            tvDataclean.setText(CacheManager.getCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initTitleBar() {
        titleBarLayout.titleLeft_bt.setVisibility(View.VISIBLE);
        titleBarLayout.title_tv.setText("关于猫爪");
    }

    @OnClick({R.id.title_left_btn, R.id.rl_maozhua_user, R.id.rl_maozhua_feedback, R.id.rl_maozhua_our, R.id.rl_maozhua_company_info,
            R.id.rl_maozhua_clean, R.id.rl_maozhua_versions})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_btn:
                finish();
                break;
            // Each case body sits in its own block, and the break follows the block.
            case R.id.rl_maozhua_user: {
                Intent intent = new Intent(this, CommonH5Activity.class);
                intent.putExtra("title", "用户使用协议");
                // The url extra carries only a path, passed along with the page title.
                intent.putExtra("url", "/indexH5.html");
                startActivity(intent);
            }
            break;
            case R.id.rl_maozhua_feedback: {
                startActivity(new Intent(getApplicationContext(), FeedBackActivity.class));
            }
            break;
            case R.id.rl_maozhua_our: {
                startActivity(new Intent(getApplicationContext(), AboutOurActivity.class));//关于我们
            }
            break;
            case R.id.rl_maozhua_clean:
                // The cache is cleared before its size is read again, so the label shows the size
                // after clearing; the other order would show the old size.
                CacheManager.clearCache(this);
                loadCacheSize();
                break;
        }
    }
}
