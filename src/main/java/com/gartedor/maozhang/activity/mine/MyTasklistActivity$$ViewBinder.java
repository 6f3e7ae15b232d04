/*
 * Binds MyTasklistActivity's title bar, tab layout, swipe-menu recycler view and empty layout to
 * its fields. Clicks on the title bar's left and right buttons go to the activity's onClick, which
 * tells them apart by id. unbind nulls the four fields; the two buttons are never stored.
 */
package com.gartedor.maozhang.activity.mine;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gartedor.maozhang.R;
import com.gartedor.maozhang.view.EmptyLayout;
import com.gartedor.maozhang.view.TitleBarLayout;
import com.gartedor.maozhang.view.swipemenu.SwipeMenuRecyclerView;

public class MyTasklistActivity$$ViewBinder<T extends MyTasklistActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar_layout, "field 'titleBarLayout'");
    target.titleBarLayout = finder.castView(view, R.id.title_bar_layout, "field 'titleBarLayout'");
    // tasklistTl and tasklistRl must be a TabLayout and a SwipeMenuRecyclerView in the layout,
    // otherwise castView fails while binding.
    view = finder.findRequiredView(source, R.id.tasklist_tl, "field 'tasklistTl'");
    target.tasklistTl = finder.castView(view, R.id.tasklist_tl, "field 'tasklistTl'");
    view = finder.findRequiredView(source, R.id.tasklist_rl, "field 'tasklistRl'");
    target.tasklistRl = finder.castView(view, R.id.tasklist_rl, "field 'tasklistRl'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.empty_layout, "field 'emptyLayout'");
    view = finder.findRequiredView(source, R.id.title_left_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The right button gets the same debouncing listener, so a fast double tap calls onClick once
    // and opens one search screen.
    view = finder.findRequiredView(source, R.id.title_right_bt, "method 'onClick'");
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
    target.tasklistTl = null;
    target.tasklistRl = null;
    target.emptyLayout = null;
  }
}
