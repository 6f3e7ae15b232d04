/*
 * Wires the three TextView fields of ChooseContactsInfoAdapter.MyViewHolder to the views in a
 * contact row, and clears them again. ButterKnife.bind in the holder's constructor is what leads
 * to bind being called.
 */
package com.gartedor.maozhang.adapter.maoyan;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gartedor.maozhang.R;

public class ChooseContactsInfoAdapter$MyViewHolder$$ViewBinder<T extends ChooseContactsInfoAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView treats each view as mandatory, and castView converts it to the field's
    // type. The quoted text names the field in ButterKnife's error if either step fails.
    view = finder.findRequiredView(source, R.id.name_tv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.name_tv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.relation_tv, "field 'relationTv'");
    target.relationTv = finder.castView(view, R.id.relation_tv, "field 'relationTv'");
    view = finder.findRequiredView(source, R.id.phone_tv, "field 'phoneTv'");
    target.phoneTv = finder.castView(view, R.id.phone_tv, "field 'phoneTv'");
  }

  /**
   * Sets every bound field back to null so the holder stops referring to the row's views.
   */
  @Override public void unbind(T target) {
    target.nameTv = null;
    target.relationTv = null;
    target.phoneTv = null;
  }
}
