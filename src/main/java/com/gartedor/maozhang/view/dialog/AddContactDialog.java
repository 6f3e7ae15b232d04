/*
 * Shows a full-width sheet at the bottom of the screen for choosing whether a new contact is a
 * direct or an indirect relation. Tapping a relation row reports its Chinese display label to the
 * optional listener and then closes the sheet. Tapping cancel closes it without a callback.
 * getRelationCode turns those same labels into the codes "zhixidianhua" or "feizhixidianhua", so a
 * caller receiving a label from the listener can pass it straight in.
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

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gartedor.maozhang.R;

public class AddContactDialog extends Dialog {
    /**
     * Optional; while it is null, choosing a relation still closes the dialog but reports nothing.
     */
    private OnRelationSelectedListener onRelationSelectedListener;

    public AddContactDialog(Context context) {
        super(context, R.style.dialog_adddata_style);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_addcontact);
        ButterKnife.bind(this);
        // Only the three buttons close it; a tap outside the sheet is ignored.
        setCanceledOnTouchOutside(false);
        init();
    }

    /**
     * Stretches the window to full width with content height and pins it to the bottom. The empty
     * BitmapDrawable replaces the themed window background, so only the layout's own drawing
     * shows.
     */
    private void init() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawable(new BitmapDrawable());
    }

    @OnClick({R.id.rl_addcontact_direct, R.id.tv_addcontact_indirect, R.id.tv_addcontact_cancel})
    public void onClick(View view) {
        // The labels passed here are the exact literals getRelationCode compares against, so the
        // two must change together.
        switch (view.getId()) {
            case R.id.rl_addcontact_direct:
                if (onRelationSelectedListener != null) {
                    onRelationSelectedListener.onRelationSelected("直系关系");
                }
                dismiss();
                break;
            case R.id.tv_addcontact_indirect:
                if (onRelationSelectedListener != null) {
                    onRelationSelectedListener.onRelationSelected("非直系关系");
                }
                dismiss();
                break;
            case R.id.tv_addcontact_cancel:
                dismiss();
                break;
        }
    }

    /**
     * Maps a label to its code, for example "非直系关系" gives "feizhixidianhua". Any other text gives
     * "", and a null relation throws NullPointerException from equals.
     */
    public String getRelationCode(String relation) {
        String relationCode = "";
        if (relation.equals("直系关系")) {
            relationCode = "zhixidianhua";
        } else if (relation.equals("非直系关系")) {
            relationCode = "feizhixidianhua";
        }
        return relationCode;
    }

    public void setOnRelationSelectedListener(OnRelationSelectedListener onRelationSelectedListener) {
        this.onRelationSelectedListener = onRelationSelectedListener;
    }

    /**
     * Receives the display label, not the code.
     */
    public interface OnRelationSelectedListener {
        void onRelationSelected(String relation);
    }
}
