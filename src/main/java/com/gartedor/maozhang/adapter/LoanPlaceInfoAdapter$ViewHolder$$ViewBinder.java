/*
 * Looks up the three TextView fields of LoanPlaceInfoAdapter.ViewHolder by id in a row and assigns
 * them, then nulls them on unbind.
 */
package com.gartedor.maozhang.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gartedor.maozhang.R;

public class LoanPlaceInfoAdapter$ViewHolder$$ViewBinder<T extends LoanPlaceInfoAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the field, if the row's layout lacks the id. The layout and
    // these three ids must therefore stay in step.
    view = finder.findRequiredView(source, R.id.tv_loanplace_bankinfo, "field 'tvLoanplaceBankinfo'");
    target.tvLoanplaceBankinfo = finder.castView(view, R.id.tv_loanplace_bankinfo, "field 'tvLoanplaceBankinfo'");
    view = finder.findRequiredView(source, R.id.tv_loanplace_cardNumberinfo, "field 'tvLoanplaceCardNumberinfo'");
    target.tvLoanplaceCardNumberinfo = finder.castView(view, R.id.tv_loanplace_cardNumberinfo, "field 'tvLoanplaceCardNumberinfo'");
    view = finder.findRequiredView(source, R.id.tv_loanplace_bankPeopleinfo, "field 'tvLoanplaceBankPeopleinfo'");
    target.tvLoanplaceBankPeopleinfo = finder.castView(view, R.id.tv_loanplace_bankPeopleinfo, "field 'tvLoanplaceBankPeopleinfo'");
  }

  @Override
  public void unbind(T target) {
    // After this the holder can no longer set text until it is bound again.
    target.tvLoanplaceBankinfo = null;
    target.tvLoanplaceCardNumberinfo = null;
    target.tvLoanplaceBankPeopleinfo = null;
  }
}
