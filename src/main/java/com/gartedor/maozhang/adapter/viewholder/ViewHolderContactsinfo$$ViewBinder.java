/*
 * Fills the single agencyinfoGv grid field of a ViewHolderContactsinfo from a layout, and nulls it
 * again on unbind. It throws when the id is missing or the view cannot be cast to the grid type.
 */
package com.gartedor.maozhang.adapter.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.gartedor.maozhang.R;

public class ViewHolderContactsinfo$$ViewBinder<T extends ViewHolderContactsinfo> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.agencyinfo_gv, "field 'agencyinfoGv'");
    target.agencyinfoGv = finder.castView(view, R.id.agencyinfo_gv, "field 'agencyinfoGv'");
  }

  @Override public void unbind(T target) {
    target.agencyinfoGv = null;
  }
}
