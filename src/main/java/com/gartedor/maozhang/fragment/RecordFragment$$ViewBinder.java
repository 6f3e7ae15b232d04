/*
 * Binds RecordFragment's six view fields from its inflated layout by id and clears them again on
 * unbind. No click listeners are set here, because the fragment wires its list, retry button and
 * tag views in its own code.
 */
package com.gartedor.maozhang.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.gartedor.maozhang.R;
import com.gartedor.maozhang.view.EmptyLayout;
import com.gartedor.maozhang.view.TitleBarLayout;
import com.gartedor.maozhang.view.flowtag.FlowTagLayout;

public class RecordFragment$$ViewBinder<T extends RecordFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws if the id is absent, so the layout must contain all six views. castView
    // then casts the found view to the field's declared type and fails if the types differ.
    view = finder.findRequiredView(source, R.id.title_bar_layout, "field 'titleBarLayout'");
    target.titleBarLayout = finder.castView(view, R.id.title_bar_layout, "field 'titleBarLayout'");
    view = finder.findRequiredView(source, R.id.historycount_tv, "field 'historycountTv'");
    target.historycountTv = finder.castView(view, R.id.historycount_tv, "field 'historycountTv'");
    view = finder.findRequiredView(source, R.id.recentquery_tv, "field 'recentqueryTv'");
    target.recentqueryTv = finder.castView(view, R.id.recentquery_tv, "field 'recentqueryTv'");
    view = finder.findRequiredView(source, R.id.record_rv, "field 'recordRv'");
    target.recordRv = finder.castView(view, R.id.record_rv, "field 'recordRv'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.empty_layout, "field 'emptyLayout'");
    view = finder.findRequiredView(source, R.id.queryhistory_fl, "field 'queryhistoryFl'");
    target.queryhistoryFl = finder.castView(view, R.id.queryhistory_fl, "field 'queryhistoryFl'");
  }

  /**
   * Drops the fragment's references to all six views that bind set.
   */
  @Override public void unbind(T target) {
    target.titleBarLayout = null;
    target.historycountTv = null;
    target.recentqueryTv = null;
    target.recordRv = null;
    target.emptyLayout = null;
    target.queryhistoryFl = null;
  }
}
