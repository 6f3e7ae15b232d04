/*
 * Wires the three TextView fields of SocialAdapter.MyViewHolder (group name, group number and last
 * talk time) to the views in a QQ group row, and clears them again. The holder's constructor
 * triggers bind through ButterKnife.bind.
 */
package com.gartedor.maozhang.adapter.maoyan;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gartedor.maozhang.R;

public class SocialAdapter$MyViewHolder$$ViewBinder<T extends SocialAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view must be present and castable to TextView. Otherwise ButterKnife fails with the
    // quoted field name.
    view = finder.findRequiredView(source, R.id.groupname_tv, "field 'groupnameTv'");
    target.groupnameTv = finder.castView(view, R.id.groupname_tv, "field 'groupnameTv'");
    view = finder.findRequiredView(source, R.id.groupnumber_tv, "field 'groupnumberTv'");
    target.groupnumberTv = finder.castView(view, R.id.groupnumber_tv, "field 'groupnumberTv'");
    view = finder.findRequiredView(source, R.id.lasttalktime_tv, "field 'lasttalktimeTv'");
    target.lasttalktimeTv = finder.castView(view, R.id.lasttalktime_tv, "field 'lasttalktimeTv'");
  }

  /**
   * Sets the three fields back to null, releasing the row's views.
   */
  @Override public void unbind(T target) {
    target.groupnameTv = null;
    target.groupnumberTv = null;
    target.lasttalktimeTv = null;
  }
}
