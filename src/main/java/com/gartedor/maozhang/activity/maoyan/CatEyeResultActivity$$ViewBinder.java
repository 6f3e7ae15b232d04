/*
 * Binds the four report-screen fields of CatEyeResultActivity from the inflated layout and routes
 * taps on the title-bar left button to its onClick. unbind clears those fields again. Each lookup
 * uses findRequiredView, so a missing id fails during bind instead of leaving a field null.
 */
package com.gartedor.maozhang.activity.maoyan;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gartedor.maozhang.R;

public class CatEyeResultActivity$$ViewBinder<T extends CatEyeResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sticky_lv, "field 'stickyLv'");
    target.stickyLv = finder.castView(view, R.id.sticky_lv, "field 'stickyLv'");
    view = finder.findRequiredView(source, R.id.title_bar_layout, "field 'titleBarLayout'");
    target.titleBarLayout = finder.castView(view, R.id.title_bar_layout, "field 'titleBarLayout'");
    view = finder.findRequiredView(source, R.id.maoyan_tl, "field 'maoyanTl'");
    target.maoyanTl = finder.castView(view, R.id.maoyan_tl, "field 'maoyanTl'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.empty_layout, "field 'emptyLayout'");
    view = finder.findRequiredView(source, R.id.title_left_btn, "method 'onClick'");
    // DebouncingOnClickListener swallows rapid repeat taps, so a double tap on the back button
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the bound fields are cleared here; the click listener set in bind stays on its view.
    target.stickyLv = null;
    target.titleBarLayout = null;
    target.maoyanTl = null;
    target.emptyLayout = null;
  }
}
