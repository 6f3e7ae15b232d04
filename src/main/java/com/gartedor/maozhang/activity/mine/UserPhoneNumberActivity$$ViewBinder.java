/*
 * Connects UserPhoneNumberActivity's title bar, labels, code input, confirm button and
 * request-code text to the layout. The confirm button, the request-code text and the back button
 * get debouncing listeners that all forward to target.onClick, which tells them apart by id. bind
 * fails with the quoted description if an id is missing or a view has another type.
 */
package com.gartedor.maozhang.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gartedor.maozhang.R;
import com.gartedor.maozhang.view.TitleBarLayout;

public class UserPhoneNumberActivity$$ViewBinder<T extends UserPhoneNumberActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar_layout, "field 'titleBarLayout'");
    target.titleBarLayout = finder.castView(view, R.id.title_bar_layout, "field 'titleBarLayout'");
    view = finder.findRequiredView(source, R.id.tv_telephone_text, "field 'tvTelephoneText'");
    target.tvTelephoneText = finder.castView(view, R.id.tv_telephone_text, "field 'tvTelephoneText'");
    view = finder.findRequiredView(source, R.id.et_phone_verify_num, "field 'etPhoneVerifyNum'");
    target.etPhoneVerifyNum = finder.castView(view, R.id.et_phone_verify_num, "field 'etPhoneVerifyNum'");
    // btnPhoneConfirm is both a field, so the text watcher can enable it, and a click source.
    view = finder.findRequiredView(source, R.id.btn_phone_confirm, "field 'btnPhoneConfirm' and method 'onClick'");
    target.btnPhoneConfirm = finder.castView(view, R.id.btn_phone_confirm, "field 'btnPhoneConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvPhoneVerify is kept as a field because initViews hands it to VerifyCodeTimer.
    view = finder.findRequiredView(source, R.id.tv_phone_verify, "field 'tvPhoneVerify' and method 'onClick'");
    target.tvPhoneVerify = finder.castView(view, R.id.tv_phone_verify, "field 'tvPhoneVerify'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_new_phone, "field 'tvNewPhone'");
    target.tvNewPhone = finder.castView(view, R.id.tv_new_phone, "field 'tvNewPhone'");
    // The back button has no field; it is looked up only to attach its listener.
    view = finder.findRequiredView(source, R.id.title_left_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Six fields are nulled; the listeners remain on the views.
   */
  @Override public void unbind(T target) {
    target.titleBarLayout = null;
    target.tvTelephoneText = null;
    target.etPhoneVerifyNum = null;
    target.btnPhoneConfirm = null;
    target.tvPhoneVerify = null;
    target.tvNewPhone = null;
  }
}
