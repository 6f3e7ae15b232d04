/*
 * Connects a ViewHolderOverdueInfo to its layout, filling two fields on bind and clearing them on
 * unbind. The list field innerLv is bound from the id overdue_lv.
 */
package com.gartedor.maozhang.adapter.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.gartedor.maozhang.R;

public class ViewHolderOverdueInfo$$ViewBinder<T extends ViewHolderOverdueInfo> implements ButterKnife.ViewBinder<T> {
  /**
   * Both lookups are required. A missing id, or a view of the wrong class, throws with the field
   * name in the message.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.overdue_lv, "field 'innerLv'");
    target.innerLv = finder.castView(view, R.id.overdue_lv, "field 'innerLv'");
    view = finder.findRequiredView(source, R.id.nodata_tv, "field 'nodataTv'");
    target.nodataTv = finder.castView(view, R.id.nodata_tv, "field 'nodataTv'");
  }

  @Override public void unbind(T target) {
    target.innerLv = null;
    target.nodataTv = null;
  }
}
