/*
 * Fills the five view fields of an OutBoundAdapter.ViewHolder from an inflated outbound row
 * layout, and clears them again. bind looks up each view by its resource id and casts it to the
 * field's type, while unbind nulls the same five fields.
 */
package com.gartedor.maozhang.adapter;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gartedor.maozhang.R;

public class OutBoundAdapter$ViewHolder$$ViewBinder<T extends OutBoundAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout missing any of these ids makes findRequiredView fail
   * rather than leave a null field. The quoted field name is the text used in that failure.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_outbound_name, "field 'tvOutboundName'");
    target.tvOutboundName = finder.castView(view, R.id.tv_outbound_name, "field 'tvOutboundName'");
    view = finder.findRequiredView(source, R.id.tv_outbound_time, "field 'tvOutboundTime'");
    target.tvOutboundTime = finder.castView(view, R.id.tv_outbound_time, "field 'tvOutboundTime'");
    view = finder.findRequiredView(source, R.id.tv_outbound_other, "field 'tvOutboundOther'");
    target.tvOutboundOther = finder.castView(view, R.id.tv_outbound_other, "field 'tvOutboundOther'");
    view = finder.findRequiredView(source, R.id.gv_casedetail, "field 'gvCasedetail'");
    target.gvCasedetail = finder.castView(view, R.id.gv_casedetail, "field 'gvCasedetail'");
    view = finder.findRequiredView(source, R.id.tv_outbound_Location, "field 'tvOutboundLocation'");
    target.tvOutboundLocation = finder.castView(view, R.id.tv_outbound_Location, "field 'tvOutboundLocation'");
  }

  @Override public void unbind(T target) {
    target.tvOutboundName = null;
    target.tvOutboundTime = null;
    target.tvOutboundOther = null;
    target.gvCasedetail = null;
    target.tvOutboundLocation = null;
  }
}
