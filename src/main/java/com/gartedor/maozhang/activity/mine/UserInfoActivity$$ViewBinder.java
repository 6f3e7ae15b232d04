/*
 * Connects UserInfoActivity's fields and its click handler to the views of an inflated layout.
 * bind looks up each id in source through the finder and casts the view into the target's field.
 * For the five rows, the quit button and the title bar's left button, it also installs a
 * debouncing listener that forwards to target.onClick. unbind later nulls the twelve fields. bind
 * must run after the layout is set, and a missing id or a view of another type makes it fail with
 * the quoted description.
 */
package com.gartedor.maozhang.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gartedor.maozhang.R;
import com.gartedor.maozhang.view.TitleBarLayout;

public class UserInfoActivity$$ViewBinder<T extends UserInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * target and finder are final so the anonymous listeners can capture them. Every listener calls
   * the same onClick, which tells the views apart by their id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is only used in the error raised when the view is missing or cannot
    // be cast to the field's type.
    view = finder.findRequiredView(source, R.id.title_bar_layout, "field 'titleBarLayout'");
    target.titleBarLayout = finder.castView(view, R.id.title_bar_layout, "field 'titleBarLayout'");
    view = finder.findRequiredView(source, R.id.tv_userinfo_name, "field 'tvUserinfoName'");
    target.tvUserinfoName = finder.castView(view, R.id.tv_userinfo_name, "field 'tvUserinfoName'");
    view = finder.findRequiredView(source, R.id.tv_userinfo_psw, "field 'tvUserinfoPsw'");
    target.tvUserinfoPsw = finder.castView(view, R.id.tv_userinfo_psw, "field 'tvUserinfoPsw'");
    view = finder.findRequiredView(source, R.id.tv_userinfo_email, "field 'tvUserinfoEmail'");
    target.tvUserinfoEmail = finder.castView(view, R.id.tv_userinfo_email, "field 'tvUserinfoEmail'");
    view = finder.findRequiredView(source, R.id.tv_userinfo_phonenum, "field 'tvUserinfoPhonenum'");
    target.tvUserinfoPhonenum = finder.castView(view, R.id.tv_userinfo_phonenum, "field 'tvUserinfoPhonenum'");
    view = finder.findRequiredView(source, R.id.tv_userinfo_idnum, "field 'tvUserinfoIdnum'");
    target.tvUserinfoIdnum = finder.castView(view, R.id.tv_userinfo_idnum, "field 'tvUserinfoIdnum'");
    // One lookup serves both the field and the click handler, so the description names both of
    // them.
    view = finder.findRequiredView(source, R.id.rl_userinfo_phone, "field 'rlUserinfoPhone' and method 'onClick'");
    target.rlUserinfoPhone = finder.castView(view, R.id.rl_userinfo_phone, "field 'rlUserinfoPhone'");
    // ButterKnife's DebouncingOnClickListener filters out rapid repeat taps before they reach
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_userinfo_psw_update, "field 'rlUserinfoPswUpdate' and method 'onClick'");
    target.rlUserinfoPswUpdate = finder.castView(view, R.id.rl_userinfo_psw_update, "field 'rlUserinfoPswUpdate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_userinfo_name, "field 'rlUserinfoName' and method 'onClick'");
    target.rlUserinfoName = finder.castView(view, R.id.rl_userinfo_name, "field 'rlUserinfoName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_userinfo_email, "field 'rlUserinfoEmail' and method 'onClick'");
    target.rlUserinfoEmail = finder.castView(view, R.id.rl_userinfo_email, "field 'rlUserinfoEmail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_userinfo_idnum, "field 'rlUserinfoIdnum' and method 'onClick'");
    target.rlUserinfoIdnum = finder.castView(view, R.id.rl_userinfo_idnum, "field 'rlUserinfoIdnum'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_userinfo_quit, "field 'btnUserinfoQuit' and method 'onClick'");
    target.btnUserinfoQuit = finder.castView(view, R.id.btn_userinfo_quit, "field 'btnUserinfoQuit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // title_left_btn has no field on the target. It is looked up only to attach the back handler,
    // and it must still exist in the layout or bind fails.
    view = finder.findRequiredView(source, R.id.title_left_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only fields are cleared here. The click listeners stay attached to their views, and
   * title_left_btn has no field to clear.
   */
  @Override public void unbind(T target) {
    target.titleBarLayout = null;
    target.tvUserinfoName = null;
    target.tvUserinfoPsw = null;
    target.tvUserinfoEmail = null;
    target.tvUserinfoPhonenum = null;
    target.tvUserinfoIdnum = null;
    target.rlUserinfoPhone = null;
    target.rlUserinfoPswUpdate = null;
    target.rlUserinfoName = null;
    target.rlUserinfoEmail = null;
    target.rlUserinfoIdnum = null;
    target.btnUserinfoQuit = null;
  }
}
