/*
 * Fills and clears the six fields of TaskAdapter.MyViewHolder from an item_task row. Five are
 * TextViews for name, phone, address, publish info and distance, and one is the FlowTagLayout
 * holding the task tags. bind finds each as a required view and casts it to the field's type, and
 * unbind nulls the same six.
 */
package com.gartedor.maozhang.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gartedor.maozhang.R;
import com.gartedor.maozhang.view.flowtag.FlowTagLayout;

public class TaskAdapter$MyViewHolder$$ViewBinder<T extends TaskAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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
    view = finder.findRequiredView(source, R.id.ftl_task_layout, "field 'ftlTaskLayout'");
    // castView returns the field's own type, so the FlowTagLayout needs no explicit cast here. A
    // view of another class under this id fails the bind.
    target.ftlTaskLayout = finder.castView(view, R.id.ftl_task_layout, "field 'ftlTaskLayout'");
  }

  @Override public void unbind(T target) {
    target.tvTaskName = null;
    target.tvTaskPhoneNumber = null;
    target.tvTaskAddress = null;
    target.tvTaskTimeinfo = null;
    target.tvTaskDistance = null;
    target.ftlTaskLayout = null;
  }
}
