/*
 * Shows a full-width dialog at the bottom of the screen where the user types bank information. The
 * encode and decode strings given to the constructor are kept unchanged. When save is pressed,
 * they go back to an OnBankInputEndListener along with the typed text. onCreate inflates the
 * layout, binds the views and then adjusts the window, so the listener may be set any time before
 * save is tapped. Reset only closes the dialog.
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
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gartedor.maozhang.R;
import com.gartedor.maozhang.view.MToast;

public class BankInfoDialog extends Dialog {

    @Bind(R.id.et_bankinfo_number)
    EditText etBankinfoNumber;
    private OnBankInputEndListener onBankInputEndListener;
    private String decode;
    private String encode;

    public BankInfoDialog(Context context, String encode, String decode) {
        super(context, R.style.dialog_style);
        this.decode = decode;
        this.encode = encode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bankinfo);
        ButterKnife.bind(this);
        // Touches outside the dialog do not close it; only the two buttons do.
        setCanceledOnTouchOutside(false);
        init();
    }

    private void init() {
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawable(new BitmapDrawable());
    }

    @OnClick({R.id.save_btn, R.id.reset_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.save_btn:
                // Empty input shows a toast and leaves the dialog open, and nothing reaches the
                // listener.
                if (TextUtils.isEmpty(etBankinfoNumber.getText().toString())) {
                    MToast.show("请输入银行信息");
                } else {
                    if (onBankInputEndListener != null) {
                        onBankInputEndListener.onBankInputEnd(encode, decode, etBankinfoNumber.getText().toString());
                    }
                    // The dialog is dismissed even when no listener is set, and in that case the
                    // typed text is dropped.
                    dismiss();
                }
                break;
            case R.id.reset_btn:
                dismiss();
                break;
        }
    }

    public void setOnBankInputEndListener(OnBankInputEndListener onBankInputEndListener) {
        this.onBankInputEndListener = onBankInputEndListener;
    }

    public interface OnBankInputEndListener {
        void onBankInputEnd(String encode, String decode, String bankNumber);
    }
}
