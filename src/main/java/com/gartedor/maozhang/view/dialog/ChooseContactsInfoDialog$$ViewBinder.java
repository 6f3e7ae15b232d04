/*
 * Connects ChooseContactsInfoDialog to its layout: bind stores the list view and the cancel text
 * view on the dialog by id, and routes debounced clicks on the cancel text to the dialog's
 * onClick. unbind sets both fields back to null. A missing id makes findRequiredView fail while
 * binding.
 */
package com.gartedor.maozhang.view.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gartedor.maozhang.R;

public class ChooseContactsInfoDialog$$ViewBinder<T extends ChooseContactsInfoDialog> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.record_rv, "field 'recordRv'");
        target.recordRv = finder.castView(view, R.id.record_rv, "field 'recordRv'");
        view = finder.findRequiredView(source, R.id.tv_addrefund_cancel, "field 'tvAddrefundCancel' and method 'onClick'");
        target.tvAddrefundCancel = finder.castView(view, R.id.tv_addrefund_cancel, "field 'tvAddrefundCancel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View v
            ) {
                target.onClick(v);
            }
        });
    }

    @Override public void unbind(T target) {
        target.recordRv = null;
        target.tvAddrefundCancel = null;
    }
}
