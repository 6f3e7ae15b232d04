/*
 * Connects the repayment-method dialog layout to AddRefundDialog. For each of six ids, bind finds
 * the required view and stores it cast to the field's type on the target. Four of those views also
 * get a debouncing listener that forwards clicks to target.onClick. The deduction and remittance
 * text views get no listener, because the dialog only reads their text when the matching row is
 * tapped. unbind nulls the same six fields.
 */
package com.gartedor.maozhang.view.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gartedor.maozhang.R;

/**
 * 添加还款方式
 *
 */
public class AddRefundDialog$$ViewBinder<T extends AddRefundDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_addrefund_remit, "field 'rlAddrefundRemit' and method 'onClick'");
    // castView fails with a descriptive error if the view's class does not fit the field type. The
    // same view object then receives the click listener.
    target.rlAddrefundRemit = finder.castView(view, R.id.rl_addrefund_remit, "field 'rlAddrefundRemit'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.tv_addrefund_recharge, "field 'tvAddrefundRecharge' and method 'onClick'");
    target.tvAddrefundRecharge = finder.castView(view, R.id.tv_addrefund_recharge, "field 'tvAddrefundRecharge'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.tv_addrefund_cancel, "field 'tvAddrefundCancel' and method 'onClick'");
    target.tvAddrefundCancel = finder.castView(view, R.id.tv_addrefund_cancel, "field 'tvAddrefundCancel'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick(p0);
          }
        });
    // Stored without a listener; its text gives the code and label sent when the deduct row is
    // tapped.
    view = finder.findRequiredView(source, R.id.tv_addrefund_deduction, "field 'tvAddrefundDeduction'");
    target.tvAddrefundDeduction = finder.castView(view, R.id.tv_addrefund_deduction, "field 'tvAddrefundDeduction'");
    view = finder.findRequiredView(source, R.id.rl_addrefund_deduct, "field 'rlAddrefundDeduct' and method 'onClick'");
    target.rlAddrefundDeduct = finder.castView(view, R.id.rl_addrefund_deduct, "field 'rlAddrefundDeduct'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick(p0);
          }
        });
    // Stored without a listener; its text seeds the BankInfoDialog opened from the remit row.
    view = finder.findRequiredView(source, R.id.tv_addrefund_remittance, "field 'tvAddrefundRemittance'");
    target.tvAddrefundRemittance = finder.castView(view, R.id.tv_addrefund_remittance, "field 'tvAddrefundRemittance'");
  }

  /**
   * Clears exactly the six references set in bind. The click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.rlAddrefundRemit = null;
    target.tvAddrefundRecharge = null;
    target.tvAddrefundCancel = null;
    target.tvAddrefundDeduction = null;
    target.rlAddrefundDeduct = null;
    target.tvAddrefundRemittance = null;
  }
}
