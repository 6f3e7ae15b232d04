/*
 * Binds UserEmailUpdateActivity: bind looks up the title bar and the email field, then routes
 * clicks from the email field, the back button and the save text into target.onClick. unbind
 * clears the two stored fields.
 */
package com.gartedor.maozhang.activity.mine;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gartedor.maozhang.R;
import com.gartedor.maozhang.view.TitleBarLayout;

public class UserEmailUpdateActivity$$ViewBinder<T extends UserEmailUpdateActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar_layout, "field 'titleBarLayout'");
    target.titleBarLayout = finder.castView(view, R.id.title_bar_layout, "field 'titleBarLayout'");
    // The email field is both stored in a field and given a click listener, so one lookup serves
    // both and the same view reference is reused.
    view = finder.findRequiredView(source, R.id.et_userinfo_email, "field 'etUserinfoEmail' and method 'onClick'");
    target.etUserinfoEmail = finder.castView(view, R.id.et_userinfo_email, "field 'etUserinfoEmail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_left_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rightText_tv is the save text inside the title bar. It must be present in the inflated
    // layout for findRequiredView to succeed.
    view = finder.findRequiredView(source, R.id.rightText_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.titleBarLayout = null;
    target.etUserinfoEmail = null;
  }
}
