/*
 * Connects a BIActivity to its inflated layout: bind looks up the title bar and stores it in the
 * activity's field, and sends clicks on the title's left button to the activity's onClick.
 */
package com.gartedor.maozhang.activity.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.gartedor.maozhang.R;

public class BIActivity$$ViewBinder<T extends com.gartedor.maozhang.activity.mine.BIActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar_layout, "field 'titleBarLayout'");
    target.titleBarLayout = finder.castView(view, R.id.title_bar_layout, "field 'titleBarLayout'");
    view = finder.findRequiredView(source, R.id.title_left_btn, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the field is cleared; the click listener set in bind stays on its view.
   */
  @Override public void unbind(T target) {
    target.titleBarLayout = null;
  }
}
