/*
 * Binds the eight overdue-detail text views of a HolderOverdueInfo. Each id is looked up with
 * findRequiredView, cast to the field's type and assigned, and unbind nulls the same eight fields.
 */
package com.gartedor.maozhang.adapter.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.gartedor.maozhang.R;

public class HolderOverdueInfo$$ViewBinder<T extends HolderOverdueInfo> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup reuses the local view variable. The quoted string only names the field for the
    // error thrown when the id is missing or the view has the wrong type.
    view = finder.findRequiredView(source, R.id.tv_overdue_exceednum, "field 'tvOverdueExceednum'");
    // castView checks the found view against the TextView field type before assigning it.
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
    // The last assignment completes the binding; if any earlier lookup throws, the later fields
    // stay unassigned.
    target.tvOverdueExceedfine = finder.castView(view, R.id.tv_overdue_exceedfine, "field 'tvOverdueExceedfine'");
  }

  /**
   * After this runs every field is null, so the holder must not touch its views again.
   */
  @Override public void unbind(T target) {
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
