/*
 * Connects the three tappable views of the add-contact dialog layout to the dialog's onClick
 * handler. bind looks up each id in source and attaches a debouncing listener that forwards the
 * clicked view. unbind has nothing to undo because no view is stored on the target.
 */
package com.gartedor.maozhang.view.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gartedor.maozhang.R;

/**
 * 新增联系人
 *
 */
public class AddContactDialog$$ViewBinder<T extends AddContactDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time if the id is absent, and the third argument names the
    // binding in that error. The debouncing listener ignores a rapid second tap, so one tap fires
    // one selection.
    view = finder.findRequiredView(source, R.id.rl_addcontact_direct, "method 'onClick'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.tv_addcontact_indirect, "method 'onClick'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.tv_addcontact_cancel, "method 'onClick'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick(p0);
          }
        });
  }

  @Override public void unbind(T target) {
  }
}
