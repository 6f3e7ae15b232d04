/*
 * Wires the views of the phone-update screen to the activity's fields and sends their clicks to
 * its onClick. bind looks up each view by id in the given source, casts it to the field's type and
 * stores it on the target. It attaches a debouncing click listener to the next button, the verify
 * text and the title bar's left button, and unbind later clears the same fields. bind needs the
 * layout already set, because each lookup requires the view to exist.
 */
package com.gartedor.maozhang.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gartedor.maozhang.R;
import com.gartedor.maozhang.view.TitleBarLayout;

public class UserPhoneUpdateActivity$$ViewBinder<T extends UserPhoneUpdateActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView fails with an error naming the quoted field or method when its id is
   * absent from source, so a layout missing one of these ids stops binding at that view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar_layout, "field 'titleBarLayout'");
    target.titleBarLayout = finder.castView(view, R.id.title_bar_layout, "field 'titleBarLayout'");
    view = finder.findRequiredView(source, R.id.tv_phoneupdate_num, "field 'tvPhoneupdateNum'");
    target.tvPhoneupdateNum = finder.castView(view, R.id.tv_phoneupdate_num, "field 'tvPhoneupdateNum'");
    view = finder.findRequiredView(source, R.id.btn_phoneupdate_next, "field 'btnPhoneupdateNext' and method 'onClick'");
    target.btnPhoneupdateNext = finder.castView(view, R.id.btn_phoneupdate_next, "field 'btnPhoneupdateNext'");
    // The listener drops a repeat tap that arrives before the earlier one is handled and passes on
    // the clicked view, whose id onClick switches on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.et_phone_verify_num, "field 'etPhoneVerifyNum'");
    target.etPhoneVerifyNum = finder.castView(view, R.id.et_phone_verify_num, "field 'etPhoneVerifyNum'");
    view = finder.findRequiredView(source, R.id.phonenow_rl, "field 'phonenowRl'");
    target.phonenowRl = finder.castView(view, R.id.phonenow_rl, "field 'phonenowRl'");
    view = finder.findRequiredView(source, R.id.verify_tv, "field 'verifyTv' and method 'onClick'");
    target.verifyTv = finder.castView(view, R.id.verify_tv, "field 'verifyTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The left title button gets a listener but no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.title_left_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Only the six fields are nulled; the listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.titleBarLayout = null;
    target.tvPhoneupdateNum = null;
    target.btnPhoneupdateNext = null;
    target.etPhoneVerifyNum = null;
    target.phonenowRl = null;
    target.verifyTv = null;
  }
}
