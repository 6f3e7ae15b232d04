/*
 * Connects EntrustInfoAdapter.MyViewHolder's fields to the views of an entrust row: seven text
 * fields, a delete button, the swipe menu layout and an avatar image. Each id must exist in
 * source, and each view is cast to its field's declared type.
 */
package com.gartedor.maozhang.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.gartedor.maozhang.R;

public class EntrustInfoAdapter$MyViewHolder$$ViewBinder<T extends EntrustInfoAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The swipe layout and the delete button are bound here, like the text fields, so
   * bindEntrustItem can toggle swiping and attach the delete listener.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_entrust_name, "field 'tvEntrustName'");
    target.tvEntrustName = finder.castView(view, R.id.tv_entrust_name, "field 'tvEntrustName'");
    view = finder.findRequiredView(source, R.id.tv_entrust_sex, "field 'tvEntrustSex'");
    target.tvEntrustSex = finder.castView(view, R.id.tv_entrust_sex, "field 'tvEntrustSex'");
    view = finder.findRequiredView(source, R.id.tv_entrust_brokerage, "field 'tvEntrustBrokerage'");
    target.tvEntrustBrokerage = finder.castView(view, R.id.tv_entrust_brokerage, "field 'tvEntrustBrokerage'");
    view = finder.findRequiredView(source, R.id.tv_entrust_git, "field 'tvEntrustGit'");
    target.tvEntrustGit = finder.castView(view, R.id.tv_entrust_git, "field 'tvEntrustGit'");
    view = finder.findRequiredView(source, R.id.tv_entrust_refund, "field 'tvEntrustRefund'");
    target.tvEntrustRefund = finder.castView(view, R.id.tv_entrust_refund, "field 'tvEntrustRefund'");
    view = finder.findRequiredView(source, R.id.tv_entrust_exceed_time, "field 'tvEntrustExceedTime'");
    target.tvEntrustExceedTime = finder.castView(view, R.id.tv_entrust_exceed_time, "field 'tvEntrustExceedTime'");
    view = finder.findRequiredView(source, R.id.tv_entrust_place, "field 'tvEntrustPlace'");
    target.tvEntrustPlace = finder.castView(view, R.id.tv_entrust_place, "field 'tvEntrustPlace'");
    view = finder.findRequiredView(source, R.id.btDelete, "field 'btDelete'");
    target.btDelete = finder.castView(view, R.id.btDelete, "field 'btDelete'");
    view = finder.findRequiredView(source, R.id.swipe_hm, "field 'swipeHm'");
    target.swipeHm = finder.castView(view, R.id.swipe_hm, "field 'swipeHm'");
    view = finder.findRequiredView(source, R.id.iv_entrust_icon, "field 'ivEntrustIcon'");
    target.ivEntrustIcon = finder.castView(view, R.id.iv_entrust_icon, "field 'ivEntrustIcon'");
  }

  /**
   * Nulls all ten fields set in bind, so the holder releases its view references.
   */
  @Override public void unbind(T target) {
    target.tvEntrustName = null;
    target.tvEntrustSex = null;
    target.tvEntrustBrokerage = null;
    target.tvEntrustGit = null;
    target.tvEntrustRefund = null;
    target.tvEntrustExceedTime = null;
    target.tvEntrustPlace = null;
    target.btDelete = null;
    target.swipeHm = null;
    target.ivEntrustIcon = null;
  }
}
