/*
 * Connects a ViewHolderLoanInfo to its layout. It fills the loaninfoLv list and the nodataTv text
 * on bind and clears both on unbind.
 */
package com.gartedor.maozhang.adapter.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.gartedor.maozhang.R;

public class ViewHolderLoanInfo$$ViewBinder<T extends ViewHolderLoanInfo> implements ButterKnife.ViewBinder<T> {
  /**
   * Both lookups are required. A missing id, or a view of the wrong class, throws with the field
   * name in the message.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.loaninfo_lv, "field 'loaninfoLv'");
    target.loaninfoLv = finder.castView(view, R.id.loaninfo_lv, "field 'loaninfoLv'");
    view = finder.findRequiredView(source, R.id.nodata_tv, "field 'nodataTv'");
    target.nodataTv = finder.castView(view, R.id.nodata_tv, "field 'nodataTv'");
  }

  @Override public void unbind(T target) {
    target.loaninfoLv = null;
    target.nodataTv = null;
  }
}
