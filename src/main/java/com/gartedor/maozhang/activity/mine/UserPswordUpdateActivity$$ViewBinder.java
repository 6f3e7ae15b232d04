/*
 * Connects the password-change screen's title bar, three password fields and confirm button to the
 * activity's fields, and sends confirm and back taps to its onClick. bind finds each id in source,
 * casts the view to the field's type and assigns it. It fails with the quoted description if an id
 * is missing, and unbind nulls those five fields.
 */
package com.gartedor.maozhang.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gartedor.maozhang.R;
import com.gartedor.maozhang.view.TitleBarLayout;

public class UserPswordUpdateActivity$$ViewBinder<T extends UserPswordUpdateActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar_layout, "field 'titleBarLayout'");
    target.titleBarLayout = finder.castView(view, R.id.title_bar_layout, "field 'titleBarLayout'");
    view = finder.findRequiredView(source, R.id.et_userpsw_now, "field 'etUserpswNow'");
    target.etUserpswNow = finder.castView(view, R.id.et_userpsw_now, "field 'etUserpswNow'");
    view = finder.findRequiredView(source, R.id.et_userpsw_new, "field 'etUserpswNew'");
    target.etUserpswNew = finder.castView(view, R.id.et_userpsw_new, "field 'etUserpswNew'");
    view = finder.findRequiredView(source, R.id.et_userpsw_confirm, "field 'etUserpswConfirm'");
    target.etUserpswConfirm = finder.castView(view, R.id.et_userpsw_confirm, "field 'etUserpswConfirm'");
    view = finder.findRequiredView(source, R.id.btn_userinfo_confirm, "field 'btnUserinfoConfirm' and method 'onClick'");
    target.btnUserinfoConfirm = finder.castView(view, R.id.btn_userinfo_confirm, "field 'btnUserinfoConfirm'");
    // The confirm tap goes through a debouncing listener, so a second tap arriving before the
    // first is handled is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The back button is bound by method only, so unbind has no field to clear for it.
    view = finder.findRequiredView(source, R.id.title_left_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override public void unbind(T target) {
    target.titleBarLayout = null;
    target.etUserpswNow = null;
    target.etUserpswNew = null;
    target.etUserpswConfirm = null;
    target.btnUserinfoConfirm = null;
  }
}
