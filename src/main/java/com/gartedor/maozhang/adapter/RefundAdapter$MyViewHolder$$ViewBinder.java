/*
 * Fills and clears the ten view fields of RefundAdapter.MyViewHolder from an item_refund row.
 * These are the refund detail texts, the status label, the repay result text and its panel, the
 * failure reason with its bottom panel, and the top layout. bind looks each up as a required view
 * and casts it, and unbind nulls the same ten.
 */
package com.gartedor.maozhang.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gartedor.maozhang.R;

public class RefundAdapter$MyViewHolder$$ViewBinder<T extends RefundAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in field order. The first id absent from the layout stops the bind with an error
   * naming that field, so the fields after it stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_refund_name, "field 'tvRefundName'");
    target.tvRefundName = finder.castView(view, R.id.tv_refund_name, "field 'tvRefundName'");
    view = finder.findRequiredView(source, R.id.tv_refund_method, "field 'tvRefundMethod'");
    target.tvRefundMethod = finder.castView(view, R.id.tv_refund_method, "field 'tvRefundMethod'");
    view = finder.findRequiredView(source, R.id.tv_refund_company, "field 'tvRefundCompany'");
    target.tvRefundCompany = finder.castView(view, R.id.tv_refund_company, "field 'tvRefundCompany'");
    view = finder.findRequiredView(source, R.id.tv_refund_number, "field 'tvRefundNumber'");
    target.tvRefundNumber = finder.castView(view, R.id.tv_refund_number, "field 'tvRefundNumber'");
    view = finder.findRequiredView(source, R.id.tv_refund_status, "field 'tvRefundStatus'");
    target.tvRefundStatus = finder.castView(view, R.id.tv_refund_status, "field 'tvRefundStatus'");
    view = finder.findRequiredView(source, R.id.repayresult_tv, "field 'repayresultTv'");
    target.repayresultTv = finder.castView(view, R.id.repayresult_tv, "field 'repayresultTv'");
    view = finder.findRequiredView(source, R.id.top_rl, "field 'topRl'");
    target.topRl = finder.castView(view, R.id.top_rl, "field 'topRl'");
    view = finder.findRequiredView(source, R.id.failreason_tv, "field 'failreasonTv'");
    target.failreasonTv = finder.castView(view, R.id.failreason_tv, "field 'failreasonTv'");
    view = finder.findRequiredView(source, R.id.bottom_ll, "field 'bottomLl'");
    target.bottomLl = finder.castView(view, R.id.bottom_ll, "field 'bottomLl'");
    view = finder.findRequiredView(source, R.id.repayresult_ll, "field 'repayresultLl'");
    target.repayresultLl = finder.castView(view, R.id.repayresult_ll, "field 'repayresultLl'");
  }

  /**
   * Clearing all ten references drops the holder's hold on the row's views; the views themselves
   * are not touched.
   */
  @Override public void unbind(T target) {
    target.tvRefundName = null;
    target.tvRefundMethod = null;
    target.tvRefundCompany = null;
    target.tvRefundNumber = null;
    target.tvRefundStatus = null;
    target.repayresultTv = null;
    target.topRl = null;
    target.failreasonTv = null;
    target.bottomLl = null;
    target.repayresultLl = null;
  }
}
