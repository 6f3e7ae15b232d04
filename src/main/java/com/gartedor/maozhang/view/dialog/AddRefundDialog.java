/*
 * Offers a bottom sheet for choosing how a repayment is made. Tapping deduct or recharge sends a
 * code and label pair to OnRepayWayChoosedListener and closes the sheet. Tapping remit closes it
 * and opens a BankInfoDialog seeded with the remittance code and label, passing on the bank-input
 * listener if one was set. Codes come from getEncode, which compares the visible label text with
 * string resources, so layout labels must equal those resources or the code is empty.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gartedor.maozhang.R;
import com.gartedor.maozhang.utils.ResourceUtils;

/**
 * 添加还款方式
 *
 */
public class AddRefundDialog extends Dialog {

    @Bind(R.id.rl_addrefund_remit)
    RelativeLayout rlAddrefundRemit;
    @Bind(R.id.tv_addrefund_recharge)
    TextView tvAddrefundRecharge;
    @Bind(R.id.tv_addrefund_cancel)
    TextView tvAddrefundCancel;
    @Bind(R.id.tv_addrefund_deduction)
    TextView tvAddrefundDeduction;
    @Bind(R.id.rl_addrefund_deduct)
    RelativeLayout rlAddrefundDeduct;
    @Bind(R.id.tv_addrefund_remittance)
    TextView tvAddrefundRemittance;
    private OnRepayWayChoosedListener onRepayWayChoosedListener;
    /**
     * Never called by this dialog; it is only handed to the BankInfoDialog opened from the remit
     * row.
     */
    private BankInfoDialog.OnBankInputEndListener onBankInputEndListener;

    public AddRefundDialog(Context context) {
        super(context, R.style.dialog_adddata_style);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_refund);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        init();
    }

    private void init() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawable(new BitmapDrawable());
    }


    @OnClick({R.id.rl_addrefund_deduct, R.id.rl_addrefund_remit, R.id.tv_addrefund_recharge, R.id.tv_addrefund_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_addrefund_deduct:
                if (onRepayWayChoosedListener != null) {
                    // Code and label both come from one text view. For example, text equal to
                    // R.string.str_deduct yields the pair "deduction" and that text.
                    onRepayWayChoosedListener.onRepayWayChoosed(getEncode(tvAddrefundDeduction.getText().toString()), tvAddrefundDeduction.getText().toString());
                }
                dismiss();
                break;
            case R.id.rl_addrefund_remit:
                // This sheet closes before the bank dialog is built, so only the bank dialog stays
                // on screen. getContext() still returns the same context after dismissal.
                dismiss();
                BankInfoDialog dialog = new BankInfoDialog(getContext(), getEncode(tvAddrefundRemittance.getText().toString()), tvAddrefundRemittance.getText().toString());
                // With no bank listener set, the bank dialog still opens but has nobody to report
                // to.
                if (onBankInputEndListener != null) {
                    dialog.setOnBankInputEndListener(onBankInputEndListener);
                }
                dialog.show();
                break;
            case R.id.tv_addrefund_recharge:
                if (onRepayWayChoosedListener != null) {
                    onRepayWayChoosedListener.onRepayWayChoosed(getEncode(tvAddrefundRecharge.getText().toString()), tvAddrefundRecharge.getText().toString());
                }
                dismiss();
                break;
            case R.id.tv_addrefund_cancel:
                dismiss();
                break;
        }
    }

    /**
     * Reads the string resources on every call, so the match follows the current resource
     * configuration. For example, text equal to R.string.str_recharge gives "recharge", and text
     * matching none of the three gives "".
     */
    private String getEncode(String way) {
        String encode = "";
        if (way.equals(ResourceUtils.getString(R.string.str_deduct))) {
            encode = "deduction";
        } else if (way.equals(ResourceUtils.getString(R.string.str_remittance))) {
            encode = "remittance";
        } else if (way.equals(ResourceUtils.getString(R.string.str_recharge))) {
            encode = "recharge";
        }
        return encode;
    }

    public void setOnRepayWayChoosedListener(OnRepayWayChoosedListener onRepayWayChoosedListener) {
        this.onRepayWayChoosedListener = onRepayWayChoosedListener;
    }

    public void setOnBankInputEndListener(BankInfoDialog.OnBankInputEndListener onBankInputEndListener) {
        this.onBankInputEndListener = onBankInputEndListener;
    }

    /**
     * encode may be "" when the label matched no resource; way is always the text the user saw.
     */
    public interface OnRepayWayChoosedListener {
        void onRepayWayChoosed(String encode, String way);
    }

}
