/*
 * Connects MineFragment's inflated layout to the fragment. bind looks up each required view by id
 * in source and stores the username text view and the icon image view in the fragment's fields. It
 * also gives the icon and seven row views a click listener that forwards to the fragment's
 * onClick. unbind later clears the two stored fields, and the click listeners stay on the views.
 */
package com.gartedor.maozhang.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.gartedor.maozhang.R;

public class MineFragment$$ViewBinder<T extends MineFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the id is missing from the layout,
    // and the description string names the field in that error.
    view = finder.findRequiredView(source, R.id.username_tv, "field 'usernameTv'");
    target.usernameTv = finder.castView(view, R.id.username_tv, "field 'usernameTv'");
    view = finder.findRequiredView(source, R.id.iv_user_icon, "field 'ivUserIcon' and method 'onClick'");
    target.ivUserIcon = finder.castView(view, R.id.iv_user_icon, "field 'ivUserIcon'");
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the next
    // main-thread post, so a rapid double tap starts one screen rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The row views get listeners but are not stored, so every click reaches the same onClick,
    // which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.rl_user_case, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_user_entrust, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_user_task, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_user_return, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_user_bi, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_user_about, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_user_me, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the two stored fields are nulled. ButterKnife.unbind in the fragment's onDestroyView
   * leads here.
   */
  @Override public void unbind(T target) {
    target.usernameTv = null;
    target.ivUserIcon = null;
  }
}
