/*
 * Title bar built from view_titlebar, with an image button and a text button on each side and a
 * title in the middle. The two-argument constructor inflates the layout, binds the public fields
 * through ButterKnife and adds the view. The setters for each side show either the image or the
 * text and hide the other. On KitKat and later a top spacer is sized to the status bar height.
 */
package com.gartedor.maozhang.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.gartedor.maozhang.R;
import com.gartedor.maozhang.utils.NetworkUtils;

/**
 * 自定义标题 也可以不用 图片与文字只显示其中之一
 * 
 */
public class TitleBarLayout extends LinearLayout {
    @Bind(R.id.title_left_btn)
    public  ImageButton titleLeft_bt;// 左边图片按钮
    @Bind(R.id.lefttext_tv)
    public  TextView lefttext_tv;// 左边文字按钮
    @Bind(R.id.title_tv)
    public  TextView title_tv;// 标题
    @Bind(R.id.title_right_bt)
    public  ImageButton titleRight_bt;// 右边图片按钮
    @Bind(R.id.rightText_tv)
    public TextView rightText_tv;// 右边文字按钮
    @Bind(R.id.layout_title)
 public LinearLayout layout_title;
    @Bind(R.id.title_top)
    public View titleTop;
    @Bind(R.id.titlenumber_tv)
    public TextView titlenumberTv;

    public Context context;

    /**
     * Inflates and binds nothing, so the bound fields stay null; the setters need the two-argument
     * constructor.
     */
    public TitleBarLayout(Context context) {
        super(context);
    }


    public TitleBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View view = View.inflate(context, R.layout.view_titlebar, null);
        // Binding runs on the inflated view before it is added, so the ids are looked up in that
        // view's tree.
        ButterKnife.bind(this, view);
        addView(view);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//4.4以上为状态栏留出高度
            // LayoutParams here is LinearLayout.LayoutParams, so the spacer's parent in
            // view_titlebar must be a LinearLayout.
            LayoutParams params = (LayoutParams) titleTop.getLayoutParams();
            params.height = NetworkUtils.getStatusBarHeight(context);
            titleTop.setLayoutParams(params);
        }
    }


    public void setLeftBtnResouse(int resId) {
        titleLeft_bt.setVisibility(VISIBLE);
        lefttext_tv.setVisibility(GONE);
        titleLeft_bt.setImageResource(resId);
    }

    public void setRightBtnResouse(int resId) {

        rightText_tv.setVisibility(GONE);
        titleRight_bt.setVisibility(VISIBLE);
        titleRight_bt.setImageResource(resId);
    }

    /**
     * Takes a string resource id, not text.
     */
    public void setTitleText(int resId) {
        title_tv.setText(resId);
    }

    public void setTitleText(String title) {
        title_tv.setText(title);
    }
    public void setTitleTextColor(int color){
    	title_tv.setTextColor(color);
    }

    public void setTitleBarBackgroundColor(int color) {
        layout_title.setBackgroundColor(color);
    }
    public void setTitleBarBackground(int resId) {
        layout_title.setBackgroundResource(resId);
    }

    public void setLeftText(String leftText) {
        titleLeft_bt.setVisibility(GONE);
        lefttext_tv.setVisibility(VISIBLE);
        lefttext_tv.setText(leftText);
    }

    public void setRightText(String rightText) {
        titleRight_bt.setVisibility(GONE);
        rightText_tv.setVisibility(VISIBLE);
        rightText_tv.setText(rightText);
    }
}
