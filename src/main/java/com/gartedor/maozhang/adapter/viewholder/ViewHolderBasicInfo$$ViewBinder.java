/*
 * Wires a ViewHolderBasicInfo to the views of an inflated layout. bind looks up each id under the
 * given source, casts the view to its field's type and stores it. unbind clears the same nine
 * fields. ButterKnife finds this binder by its class name, so these ids and field names must stay
 * in step with the holder's @Bind annotations.
 */
package com.gartedor.maozhang.adapter.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.gartedor.maozhang.R;

public class ViewHolderBasicInfo$$ViewBinder<T extends ViewHolderBasicInfo> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required. If the layout lacks any of these ids, findRequiredView throws with
   * the field name in its message. castView fails the same way when a view's class does not fit
   * the field's declared type.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mobile_tv, "field 'mobileTv'");
    target.mobileTv = finder.castView(view, R.id.mobile_tv, "field 'mobileTv'");
    view = finder.findRequiredView(source, R.id.querytime_tv, "field 'querytimeTv'");
    target.querytimeTv = finder.castView(view, R.id.querytime_tv, "field 'querytimeTv'");
    view = finder.findRequiredView(source, R.id.belong_tv, "field 'belongTv'");
    target.belongTv = finder.castView(view, R.id.belong_tv, "field 'belongTv'");
    view = finder.findRequiredView(source, R.id.mark_tv, "field 'markTv'");
    target.markTv = finder.castView(view, R.id.mark_tv, "field 'markTv'");
    view = finder.findRequiredView(source, R.id.querycount_tv, "field 'querycountTv'");
    target.querycountTv = finder.castView(view, R.id.querycount_tv, "field 'querycountTv'");
    view = finder.findRequiredView(source, R.id.phonelong_tv, "field 'phonelongTv'");
    target.phonelongTv = finder.castView(view, R.id.phonelong_tv, "field 'phonelongTv'");
    view = finder.findRequiredView(source, R.id.recentquery_tv, "field 'recentqueryTv'");
    target.recentqueryTv = finder.castView(view, R.id.recentquery_tv, "field 'recentqueryTv'");
    view = finder.findRequiredView(source, R.id.phonestate_tv, "field 'phonestateTv'");
    target.phonestateTv = finder.castView(view, R.id.phonestate_tv, "field 'phonestateTv'");
    // The resource id contct_ftl fills the FlowTagLayout field, not a TextView.
    view = finder.findRequiredView(source, R.id.contct_ftl, "field 'flowTagLayout'");
    target.flowTagLayout = finder.castView(view, R.id.contct_ftl, "field 'flowTagLayout'");
  }

  /**
   * Drops every view reference the holder got from bind; the adapter field is not touched here.
   */
  @Override public void unbind(T target) {
    target.mobileTv = null;
    target.querytimeTv = null;
    target.belongTv = null;
    target.markTv = null;
    target.querycountTv = null;
    target.phonelongTv = null;
    target.recentqueryTv = null;
    target.phonestateTv = null;
    target.flowTagLayout = null;
  }
}
