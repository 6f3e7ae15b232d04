/*
 * Binds the title bar and the navigation container of NavigationActivity, and sends title-bar
 * left-button taps to onClick. unbind nulls both fields. A missing id makes findRequiredView fail
 * during bind.
 */
package com.gartedor.maozhang.activity.maoyan;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gartedor.maozhang.R;

public class NavigationActivity$$ViewBinder<T extends NavigationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar_layout, "field 'titleBarLayout'");
    target.titleBarLayout = finder.castView(view, R.id.title_bar_layout, "field 'titleBarLayout'");
    view = finder.findRequiredView(source, R.id.navigation_ll, "field 'navigationLl'");
    target.navigationLl = finder.castView(view, R.id.navigation_ll, "field 'navigationLl'");
    view = finder.findRequiredView(source, R.id.title_left_btn, "method 'onClick'");
    // Debounced listener: rapid repeat taps collapse into one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listener remains on the button.
    target.titleBarLayout = null;
    target.navigationLl = null;
  }
}
