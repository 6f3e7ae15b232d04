/*
 * Connects an EditActivity to its layout. bind looks up the title bar and the group text field by
 * id and stores them in the target's fields, then routes taps on the back button and on the
 * right-hand text to target.onClick. unbind clears only the two fields and leaves the click
 * listeners on the views.
 */
package com.gartedor.maozhang.activity.maozu;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gartedor.maozhang.R;

public class EditActivity$$ViewBinder<T extends com.gartedor.maozhang.activity.maozu.EditActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is missing from source, so the layout must contain all four
   * ids before any field can be used.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar_layout, "field 'titleBarLayout'");
    target.titleBarLayout = finder.castView(view, R.id.title_bar_layout, "field 'titleBarLayout'");
    view = finder.findRequiredView(source, R.id.group_et, "field 'groupEt'");
    target.groupEt = finder.castView(view, R.id.group_et, "field 'groupEt'");
    view = finder.findRequiredView(source, R.id.title_left_btn, "method 'onClick'");
    // The debouncing listener drops rapid repeat taps, so one press reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.rightText_tv, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
  }

  @Override public void unbind(T target) {
    target.titleBarLayout = null;
    target.groupEt = null;
  }
}
