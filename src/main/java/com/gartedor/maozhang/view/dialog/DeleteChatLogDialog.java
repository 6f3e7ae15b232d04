/*
 * Asks the user to confirm clearing the chat log in a full-width sheet pinned to the bottom of the
 * screen. Both rows close the dialog, but only the delete row then calls OnDeleteClickListener, so
 * the caller does the actual clearing.
 */
package com.gartedor.maozhang.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.gartedor.maozhang.R;

/**
 * 清空聊天记录确认dialog
 */
public class DeleteChatLogDialog extends Dialog implements View.OnClickListener {

    /**
     * Stays null until set; a delete tap with no listener only closes the dialog.
     */
    private OnDeleteClickListener onDeleteClickListener;

    public DeleteChatLogDialog(Context context) {
        super(context, R.style.dialog_adddata_style);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_delete_chatlog);
        findViewById(R.id.delete_chatlog_tv).setOnClickListener(this);
        findViewById(R.id.delete_chatlog_cancel_tv).setOnClickListener(this);

        // Window attributes are changed after setContentView, so the sheet spans the screen width
        // and is as tall as its layout.
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawable(new BitmapDrawable());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.delete_chatlog_tv:
                // The dialog is dismissed before the callback runs, so the callback sees it
                // already closed.
                dismiss();
                if (onDeleteClickListener != null) {
                    onDeleteClickListener.onDeleteClick();
                }
                break;
            case R.id.delete_chatlog_cancel_tv:
                dismiss();
                break;
        }
    }

    /**
     * May be set after show(): the listener is read when the delete row is tapped.
     */
    public void setOnDeleteClickListener(OnDeleteClickListener onDeleteClickListener) {
        this.onDeleteClickListener = onDeleteClickListener;
    }

    public interface OnDeleteClickListener {
        void onDeleteClick();
    }
}
