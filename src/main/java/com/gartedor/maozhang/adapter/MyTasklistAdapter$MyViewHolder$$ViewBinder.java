/*
 * Assigns the nine view fields of MyTasklistAdapter.MyViewHolder from a task row: five text
 * fields, the flow tag layout, the swipe menu layout and two buttons declared as TextView. unbind
 * then nulls them. castView casts to each declared type, so swipe_hm must be a
 * SwipeHorizontalMenuLayout and ftl_task_layout a FlowTagLayout.
 */
package com.gartedor.maozhang.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.gartedor.maozhang.R;

public class MyTasklistAdapter$MyViewHolder$$ViewBinder<T extends MyTasklistAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_task_name, "field 'tvTaskName'");
    target.tvTaskName = finder.castView(view, R.id.tv_task_name, "field 'tvTaskName'");
    view = finder.findRequiredView(source, R.id.tv_task_phone_number, "field 'tvTaskPhoneNumber'");
    target.tvTaskPhoneNumber = finder.castView(view, R.id.tv_task_phone_number, "field 'tvTaskPhoneNumber'");
    view = finder.findRequiredView(source, R.id.tv_task_address, "field 'tvTaskAddress'");
    target.tvTaskAddress = finder.castView(view, R.id.tv_task_address, "field 'tvTaskAddress'");
    view = finder.findRequiredView(source, R.id.tv_task_timeinfo, "field 'tvTaskTimeinfo'");
    target.tvTaskTimeinfo = finder.castView(view, R.id.tv_task_timeinfo, "field 'tvTaskTimeinfo'");
    view = finder.findRequiredView(source, R.id.tv_task_distance, "field 'tvTaskDistance'");
    target.tvTaskDistance = finder.castView(view, R.id.tv_task_distance, "field 'tvTaskDistance'");
    // A missing id anywhere in the row makes findRequiredView throw while the holder is
    // constructed, before any task is bound.
    view = finder.findRequiredView(source, R.id.ftl_task_layout, "field 'ftlTaskLayout'");
    target.ftlTaskLayout = finder.castView(view, R.id.ftl_task_layout, "field 'ftlTaskLayout'");
    view = finder.findRequiredView(source, R.id.swipe_hm, "field 'swipeHm'");
    target.swipeHm = finder.castView(view, R.id.swipe_hm, "field 'swipeHm'");
    view = finder.findRequiredView(source, R.id.btOpen, "field 'btOpen'");
    target.btOpen = finder.castView(view, R.id.btOpen, "field 'btOpen'");
    view = finder.findRequiredView(source, R.id.btDelete, "field 'btDelete'");
    target.btDelete = finder.castView(view, R.id.btDelete, "field 'btDelete'");
  }

  @Override
  public void unbind(T target) {
    // Every field, including the two buttons, is set to null so the holder keeps no reference to
    // the row.
    target.tvTaskName = null;
    target.tvTaskPhoneNumber = null;
    target.tvTaskAddress = null;
    target.tvTaskTimeinfo = null;
    target.tvTaskDistance = null;
    target.ftlTaskLayout = null;
    target.swipeHm = null;
    target.btOpen = null;
    target.btDelete = null;
  }
}
