/*
 * Shows a single forum entry passed in the intent: the title with CR-LF pairs removed, and the
 * detail text in an auto-splitting text view. If no entry arrives, the views keep their layout
 * defaults. The title-bar left button closes the screen.
 */
package com.gartedor.maozhang.activity.maoyan;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gartedor.maozhang.R;
import com.gartedor.maozhang.activity.BaseActivity;
import com.gartedor.maozhang.model.maoyan.ForumBean;
import com.gartedor.maozhang.utils.ResourceUtils;
import com.gartedor.maozhang.view.AutoSplitTextView;
import com.gartedor.maozhang.view.TitleBarLayout;

/**
 * 功能描述：论坛详情页面
 * <p>
 * 使用场景：如论坛页面点击item跳转到这里
 */
public class ForumDetailActivity extends BaseActivity {
    @Bind(R.id.title_bar_layout)
    TitleBarLayout titleBarLayout; //标题栏
    @Bind(R.id.forumtitle_tv)
    TextView forumtitleTv; //论坛标题
    @Bind(R.id.relatedata_tv)
    AutoSplitTextView relatedataTv; //论坛介绍

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forumdetail_activity);
        ButterKnife.bind(this);

        titleBarLayout.setTitleText(ResourceUtils.getString(R.string.str_forumdetail));
        // Reads the bean that ForumActivity puts under the same key.
        ForumBean extra = getIntent().getParcelableExtra("parcelable_extra");
        if (extra != null) {
            // replaceAll takes a regex: \r\n matches a carriage-return/newline pair, so "A\r\nB"
            // shows as "AB". A lone \n is kept.
            forumtitleTv.setText(extra.getKey_title().replaceAll("\\r\\n", ""));
            // Auto-split is switched on before the text is set.
            relatedataTv.setAutoSplitEnabled();
            relatedataTv.setText(extra.getDetail());
        }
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
