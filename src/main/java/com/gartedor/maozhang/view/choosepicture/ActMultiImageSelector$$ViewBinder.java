/*
 * Connects an ActMultiImageSelector to its inflated views: bind finds the title bar and stores it
 * in the target's field, then sends clicks on the left title button and on the right text view to
 * the target's single onClick handler, and unbind clears the stored title bar.
 */
package com.gartedor.maozhang.view.choosepicture;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gartedor.maozhang.R;
import com.gartedor.maozhang.view.TitleBarLayout;

public class ActMultiImageSelector$$ViewBinder<T extends com.gartedor.maozhang.view.choosepicture.ActMultiImageSelector> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.titleBarLayout = finder.castView(finder.findRequiredView(source, R.id.title_bar_layout, "field 'titleBarLayout'"), R.id.title_bar_layout, "field 'titleBarLayout'");
    view = finder.findRequiredView(source, R.id.title_left_btn, "method 'onClick'");
    // ButterKnife's debouncing listener suppresses a repeated click that arrives before it
    // re-enables itself, so a quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rightText_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field is cleared; the click listeners set in bind stay attached to their views.
    target.titleBarLayout = null;
  }
}
