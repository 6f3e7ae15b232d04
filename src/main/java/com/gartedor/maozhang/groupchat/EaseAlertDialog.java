/*
 * Builds an AlertDialog with a message, an optional title and the 确定 and 取消 buttons. Both buttons
 * report to one ConfirmCallback and hand back the caller's bundle object unchanged.
 */
package com.gartedor.maozhang.groupchat;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

/**
 * A confirm dialog: the callback hears true for 确定 and false for 取消 (shown when showCancel),
 * with the bundle given.
 */
public class EaseAlertDialog extends AlertDialog {

    public interface ConfirmCallback {
        void onConfirm(boolean confirmed, Bundle bundle);
    }

    public EaseAlertDialog(Context context, String title, String msg, final Bundle bundle,
                           final ConfirmCallback callback, boolean showCancel) {
        super(context);
        // A null title leaves the dialog with no title bar text.
        if (title != null) {
            setTitle(title);
        }
        setMessage(msg);
        // The callback must not be null, since both listeners call it unchecked; AlertDialog
        // dismisses itself after either button's listener runs.
        setButton(BUTTON_POSITIVE, "确定", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                callback.onConfirm(true, bundle);
            }
        });
        // Without a cancel button, closing the dialog with Back or an outside touch reports
        // nothing to the callback, because no cancel listener is set.
        if (showCancel) {
            setButton(BUTTON_NEGATIVE, "取消", new OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    callback.onConfirm(false, bundle);
                }
            });
        }
    }
}
