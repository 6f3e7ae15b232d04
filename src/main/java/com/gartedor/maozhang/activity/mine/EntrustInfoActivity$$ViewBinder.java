/*
 * Looks up the entrust list screen's title bar, empty-state layout and case list by id in the
 * given source and stores them in the activity's fields. It also wires the title bar's left and
 * right buttons to the activity's onClick through a debouncing listener. bind must run after the
 * layout is in place, because each lookup is a required one. unbind clears only the three view
 * fields and leaves the click listeners on the buttons.
 */
package com.gartedor.maozhang.activity.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gartedor.maozhang.R;

public class EntrustInfoActivity$$ViewBinder<T extends EntrustInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar_layout, "field 'titleBarLayout'");
    target.titleBarLayout = finder.castView(view, R.id.title_bar_layout, "field 'titleBarLayout'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.empty_layout, "field 'emptyLayout'");
    view = finder.findRequiredView(source, R.id.tasklist_rl, "field 'tasklistRl'");
    target.tasklistRl = finder.castView(view, R.id.tasklist_rl, "field 'tasklistRl'");
    // The two title buttons get only a listener and no field, so unbind has nothing of theirs to
    // clear; the quoted text only labels the binding in a lookup failure.
    view = finder.findRequiredView(source, R.id.title_left_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_right_bt, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.titleBarLayout = null;
    target.emptyLayout = null;
    target.tasklistRl = null;
  }
}
