/*
 * A centered confirm-style dialog with an optional title, a content line and up to two text
 * buttons. onCreate binds the views. init then sizes the window to 80% of the shorter screen side
 * and sets both buttons to just dismiss. Callers change text, colours and click handlers through
 * the setters. Each setter touches bound views, so it only works once onCreate has run, that is
 * after show(). An empty button text hides that button together with centerVw.
 */
package com.gartedor.maozhang.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.gartedor.maozhang.R;
import com.gartedor.maozhang.utils.LogUtils;
import com.gartedor.maozhang.utils.ResourceUtils;

public class CommonDialog extends Dialog {

    @Bind(R.id.giveup_tv)
    TextView giveupTv;
    @Bind(R.id.titletext_tv)
    TextView titletextTv;
    @Bind(R.id.content_tv)
    public TextView contentTv;
    @Bind(R.id.think_tv)
    TextView thinkTv;
    @Bind(R.id.center_vw)
    View centerVw;

    public CommonDialog(Context context) {
        super(context, R.style.dialog_style);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common);
        ButterKnife.bind(this);
        init();
    }

    public void setTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            titletextTv.setVisibility(View.GONE);
        } else {
            titletextTv.setText(title);
        }
    }

    public void setContent(String content) {
        // Empty or null content leaves the text the layout already has.
        if (!TextUtils.isEmpty(content)) {
            contentTv.setText(content);
        }
    }

    public void setLefttext(String string) {
        // Hiding either button also hides centerVw, even when the other button stays visible.
        if (TextUtils.isEmpty(string)) {
            centerVw.setVisibility(View.GONE);
            giveupTv.setVisibility(View.GONE);
        } else {
            giveupTv.setText(string);
        }
    }

    public void setRighttext(String string) {
        if (TextUtils.isEmpty(string)) {
            centerVw.setVisibility(View.GONE);
            thinkTv.setVisibility(View.GONE);
        } else {
            thinkTv.setText(string);
        }
    }

    public void setOnleftClickListener(View.OnClickListener listener) {

        // Passing null restores the default of dismissing on tap. A non-null listener replaces
        // that default and must call dismiss itself if the dialog should close.
        if (listener == null) {
            giveupTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        } else {
            giveupTv.setOnClickListener(listener);
        }
    }

    public void setOnrightClickListener(View.OnClickListener listener) {
        // Same rule as the left button.
        if (listener == null) {
            thinkTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        } else {
            thinkTv.setOnClickListener(listener);
        }
    }

    public void setLefttextColor(int colorId) {
        giveupTv.setTextColor(ResourceUtils.getColor(colorId));
    }

    public void setRighttextColor(int colorId) {
        thinkTv.setTextColor(ResourceUtils.getColor(colorId));
    }

    private void init() {
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);

        window.setBackgroundDrawable(new BitmapDrawable());

        int width;
        try {
            WindowManager windowManager = getWindow().getWindowManager();
            int screenHeight = windowManager.getDefaultDisplay().getHeight();
            int screenWidth = windowManager.getDefaultDisplay().getWidth();
            // Using the shorter side keeps the width the same in portrait and landscape. On a 1080
            // x 1920 display the shorter side is 1080, so the dialog is 864 pixels wide.
            width = Math.min(screenWidth, screenHeight);
        } catch (Exception e) {
            // If the display lookup throws, 480 is used instead, giving a 384-pixel dialog.
            width = 480;
            LogUtils.logException(e);
        }

        getWindow().setLayout((int) (0.8 * width), WindowManager.LayoutParams.WRAP_CONTENT);
        setCanceledOnTouchOutside(false);
        // Installs the dismiss-on-tap defaults, which later setter calls with a listener override.
        setOnleftClickListener(null);
        setOnrightClickListener(null);

    }
}
