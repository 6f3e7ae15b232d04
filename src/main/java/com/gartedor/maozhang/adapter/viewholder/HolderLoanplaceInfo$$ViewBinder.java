/*
 * Looks up the company text view and the loan-place list by id for a HolderLoanplaceInfo and
 * assigns them to its public fields. unbind sets both fields back to null.
 */
package com.gartedor.maozhang.adapter.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.gartedor.maozhang.R;

public class HolderLoanplaceInfo$$ViewBinder<T extends HolderLoanplaceInfo> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Throws if the id is missing; the string only names the field for that error.
    view = finder.findRequiredView(source, R.id.tv_loanplace_company, "field 'tvLoanplaceCompany'");
    target.tvLoanplaceCompany = finder.castView(view, R.id.tv_loanplace_company, "field 'tvLoanplaceCompany'");
    view = finder.findRequiredView(source, R.id.lv_loanplace, "field 'lvLoanplace'");
    target.lvLoanplace = finder.castView(view, R.id.lv_loanplace, "field 'lvLoanplace'");
  }

  @Override public void unbind(T target) {
    target.tvLoanplaceCompany = null;
    target.lvLoanplace = null;
  }
}
