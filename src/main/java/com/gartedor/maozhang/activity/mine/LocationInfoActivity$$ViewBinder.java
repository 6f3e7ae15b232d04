/*
 * Wires a LocationInfoActivity to its inflated views with ButterKnife. bind stores the title bar
 * found in source into the activity's field and sends back-button clicks to the activity's
 * onClick. unbind sets that field back to null.
 */
package com.gartedor.maozhang.activity.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gartedor.maozhang.R;
import com.gartedor.maozhang.view.TitleBarLayout;

public class LocationInfoActivity$$ViewBinder<T extends LocationInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar_layout, "field 'titleBarLayout'");
    target.titleBarLayout = finder.castView(view, R.id.title_bar_layout, "field 'titleBarLayout'");
    view = finder.findRequiredView(source, R.id.title_left_btn, "method 'onClick'");
    // The debouncing listener ignores a repeat click until the main loop has run once after the
    // first click, so a quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.titleBarLayout = null;
  }
}
