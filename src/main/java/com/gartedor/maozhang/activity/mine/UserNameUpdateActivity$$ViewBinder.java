/*
 * Connects UserNameUpdateActivity's title bar and name input to the layout. Taps on the back
 * button and on the right-hand text are forwarded to target.onClick through debouncing listeners.
 * bind fails with the quoted description if an id is missing.
 */
package com.gartedor.maozhang.activity.mine;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gartedor.maozhang.R;
import com.gartedor.maozhang.view.TitleBarLayout;

public class UserNameUpdateActivity$$ViewBinder<T extends UserNameUpdateActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar_layout, "field 'titleBarLayout'");
    target.titleBarLayout = finder.castView(view, R.id.title_bar_layout, "field 'titleBarLayout'");
    view = finder.findRequiredView(source, R.id.et_userinfo_name, "field 'etUserinfoName'");
    target.etUserinfoName = finder.castView(view, R.id.et_userinfo_name, "field 'etUserinfoName'");
    view = finder.findRequiredView(source, R.id.title_left_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rightText_tv is found by its own id rather than through the titleBarLayout field, so the
    // layout must contain that id for bind to succeed.
    view = finder.findRequiredView(source, R.id.rightText_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the two fields are cleared; the listeners stay on their views.
   */
  @Override public void unbind(T target) {
    target.titleBarLayout = null;
    target.etUserinfoName = null;
  }
}
