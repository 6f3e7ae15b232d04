/*
 * Binds TaskFragment's title bar, task list and empty layout from the inflated layout by id, and
 * nulls those three fields on unbind. The fragment sets up all listeners itself.
 */
package com.gartedor.maozhang.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.gartedor.maozhang.R;
import com.gartedor.maozhang.view.EmptyLayout;
import com.gartedor.maozhang.view.TitleBarLayout;

public class TaskFragment$$ViewBinder<T extends TaskFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // A missing id or a view of another type throws here, so task_fragment must supply all three
    // views with these types.
    view = finder.findRequiredView(source, R.id.title_bar_layout, "field 'titleBarLayout'");
    target.titleBarLayout = finder.castView(view, R.id.title_bar_layout, "field 'titleBarLayout'");
    view = finder.findRequiredView(source, R.id.rl_task_item, "field 'rlTaskItem'");
    target.rlTaskItem = finder.castView(view, R.id.rl_task_item, "field 'rlTaskItem'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.empty_layout, "field 'emptyLayout'");
  }

  @Override public void unbind(T target) {
    target.titleBarLayout = null;
    target.rlTaskItem = null;
    target.emptyLayout = null;
  }
}
