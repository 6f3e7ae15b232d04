/*
 * Connects CaseListAdapter.MyViewHolder's fields to the views of a case row: one avatar image and
 * seven text fields for name, gender, commission, amount, overdue time, place and status. Each
 * lookup goes through the finder, which fails if the id is not in source.
 */
package com.gartedor.maozhang.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.gartedor.maozhang.R;

public class CaseListAdapter$MyViewHolder$$ViewBinder<T extends CaseListAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is found and then cast to the declared field type, so a view of the wrong type in the
   * layout fails at this point rather than later during binding.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_entrust_icon, "field 'ivEntrustIcon'");
    target.ivEntrustIcon = finder.castView(view, R.id.iv_entrust_icon, "field 'ivEntrustIcon'");
    view = finder.findRequiredView(source, R.id.tv_caselist_name, "field 'tvCaselistName'");
    target.tvCaselistName = finder.castView(view, R.id.tv_caselist_name, "field 'tvCaselistName'");
    view = finder.findRequiredView(source, R.id.tv_caselist_sex, "field 'tvCaselistSex'");
    target.tvCaselistSex = finder.castView(view, R.id.tv_caselist_sex, "field 'tvCaselistSex'");
    view = finder.findRequiredView(source, R.id.tv_caselist_brokerage, "field 'tvCaselistBrokerage'");
    target.tvCaselistBrokerage = finder.castView(view, R.id.tv_caselist_brokerage, "field 'tvCaselistBrokerage'");
    view = finder.findRequiredView(source, R.id.tv_caselist_refund, "field 'tvCaselistRefund'");
    target.tvCaselistRefund = finder.castView(view, R.id.tv_caselist_refund, "field 'tvCaselistRefund'");
    view = finder.findRequiredView(source, R.id.tv_caselist_exceed_time, "field 'tvCaselistExceedTime'");
    target.tvCaselistExceedTime = finder.castView(view, R.id.tv_caselist_exceed_time, "field 'tvCaselistExceedTime'");
    view = finder.findRequiredView(source, R.id.tv_caselist_place, "field 'tvCaselistPlace'");
    target.tvCaselistPlace = finder.castView(view, R.id.tv_caselist_place, "field 'tvCaselistPlace'");
    view = finder.findRequiredView(source, R.id.tv_caselist_status, "field 'tvCaselistStatus'");
    target.tvCaselistStatus = finder.castView(view, R.id.tv_caselist_status, "field 'tvCaselistStatus'");
  }

  /**
   * Clears every field set in bind, so the holder keeps no references to views after unbinding.
   */
  @Override public void unbind(T target) {
    target.ivEntrustIcon = null;
    target.tvCaselistName = null;
    target.tvCaselistSex = null;
    target.tvCaselistBrokerage = null;
    target.tvCaselistRefund = null;
    target.tvCaselistExceedTime = null;
    target.tvCaselistPlace = null;
    target.tvCaselistStatus = null;
  }
}
