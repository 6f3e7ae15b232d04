/*
 * Fills and clears the four TextView fields of RecordAdapter.MyViewHolder from an item_record row.
 * bind finds each view by id as a required view and casts it, and unbind sets the same four fields
 * back to null.
 */
package com.gartedor.maozhang.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gartedor.maozhang.R;

public class RecordAdapter$MyViewHolder$$ViewBinder<T extends RecordAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id fails the bind at once instead of leaving a field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mobile_tv, "field 'mobileTv'");
    target.mobileTv = finder.castView(view, R.id.mobile_tv, "field 'mobileTv'");
    view = finder.findRequiredView(source, R.id.querytime_tv, "field 'querytimeTv'");
    target.querytimeTv = finder.castView(view, R.id.querytime_tv, "field 'querytimeTv'");
    view = finder.findRequiredView(source, R.id.status_tv, "field 'statusTv'");
    target.statusTv = finder.castView(view, R.id.status_tv, "field 'statusTv'");
    view = finder.findRequiredView(source, R.id.localstatus_tv, "field 'localstatusTv'");
    target.localstatusTv = finder.castView(view, R.id.localstatus_tv, "field 'localstatusTv'");
  }

  @Override public void unbind(T target) {
    target.mobileTv = null;
    target.querytimeTv = null;
    target.statusTv = null;
    target.localstatusTv = null;
  }
}
