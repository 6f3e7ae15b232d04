/*
 * Wraps a progress layout with a message line. The view is set up in the constructor, so
 * setContentMessage can be called before show().
 */
package com.gartedor.maozhang.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.TextView;

import com.gartedor.maozhang.R;

import org.greenrobot.eventbus.EventBus;

/**
 * The busy dialog of a request. Cancelling it posts its tag on EventBus, which stops the
 * ApiSubscriber whose action is that tag.
 */
public class ProgressMaterialDialog extends Dialog {
    private TextView contentTv;

    public ProgressMaterialDialog(Context context, final String tag) {
        super(context, R.style.dialog_style);
        setContentView(R.layout.dialog_progress_material);
        contentTv = (TextView) findViewById(R.id.progress_content_tv);
        // Only outside taps are blocked; the back key still cancels and so triggers the listener
        // below.
        setCanceledOnTouchOutside(false);
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // A null or empty tag posts nothing, so the dialog can be used without a request
                // behind it.
                if (!TextUtils.isEmpty(tag)) {
                    EventBus.getDefault().post(tag);
                }
            }
        });
    }

    public void setContentMessage(String msg) {
        contentTv.setText(msg);
    }
}
