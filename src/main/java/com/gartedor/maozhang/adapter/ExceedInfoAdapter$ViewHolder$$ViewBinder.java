/*
 * Connects each TextView field of an ExceedInfoAdapter.ViewHolder to the view with the matching id
 * inside a row, and clears those fields again. bind runs when the holder's constructor calls
 * ButterKnife.bind, and unbind reverses it.
 */
package com.gartedor.maozhang.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gartedor.maozhang.R;

public class ExceedInfoAdapter$ViewHolder$$ViewBinder<T extends ExceedInfoAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field takes two steps. findRequiredView looks the id up in source and throws when it is
    // absent. castView then converts the view to the field's type. The quoted text names the field
    // in either error, so a layout missing one of these eight ids fails while the holder is being
    // built.
    view = finder.findRequiredView(source, R.id.tv_overdue_exceednum, "field 'tvOverdueExceednum'");
    target.tvOverdueExceednum = finder.castView(view, R.id.tv_overdue_exceednum, "field 'tvOverdueExceednum'");
    view = finder.findRequiredView(source, R.id.tv_overdue_loanplace, "field 'tvOverdueLoanplace'");
    target.tvOverdueLoanplace = finder.castView(view, R.id.tv_overdue_loanplace, "field 'tvOverdueLoanplace'");
    view = finder.findRequiredView(source, R.id.tv_overdue_loantime, "field 'tvOverdueLoantime'");
    target.tvOverdueLoantime = finder.castView(view, R.id.tv_overdue_loantime, "field 'tvOverdueLoantime'");
    view = finder.findRequiredView(source, R.id.tv_overdue_loannumber, "field 'tvOverdueLoannumber'");
    target.tvOverdueLoannumber = finder.castView(view, R.id.tv_overdue_loannumber, "field 'tvOverdueLoannumber'");
    view = finder.findRequiredView(source, R.id.tv_overdue_loanperiod, "field 'tvOverdueLoanperiod'");
    target.tvOverdueLoanperiod = finder.castView(view, R.id.tv_overdue_loanperiod, "field 'tvOverdueLoanperiod'");
    view = finder.findRequiredView(source, R.id.tv_overdue_exceedstatus, "field 'tvOverdueExceedstatus'");
    target.tvOverdueExceedstatus = finder.castView(view, R.id.tv_overdue_exceedstatus, "field 'tvOverdueExceedstatus'");
    view = finder.findRequiredView(source, R.id.tv_overdue_exceedtime, "field 'tvOverdueExceedtime'");
    target.tvOverdueExceedtime = finder.castView(view, R.id.tv_overdue_exceedtime, "field 'tvOverdueExceedtime'");
    view = finder.findRequiredView(source, R.id.tv_overdue_exceedfine, "field 'tvOverdueExceedfine'");
    target.tvOverdueExceedfine = finder.castView(view, R.id.tv_overdue_exceedfine, "field 'tvOverdueExceedfine'");
  }

  @Override
  public void unbind(T target) {
    // Every field is set to null so the holder stops referencing the row's views. After this, any
    // setText on the holder would throw a NullPointerException until it is bound again.
    target.tvOverdueExceednum = null;
    target.tvOverdueLoanplace = null;
    target.tvOverdueLoantime = null;
    target.tvOverdueLoannumber = null;
    target.tvOverdueLoanperiod = null;
    target.tvOverdueExceedstatus = null;
    target.tvOverdueExceedtime = null;
    target.tvOverdueExceedfine = null;
  }
}
