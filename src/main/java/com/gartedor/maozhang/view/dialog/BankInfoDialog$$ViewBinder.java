/*
 * Wires BankInfoDialog to its layout: bind finds the number field by id and stores it on the
 * dialog, and sends clicks on the reset and save buttons to the dialog's onClick. unbind clears
 * the field reference. Each lookup uses findRequiredView, so a layout without one of these ids
 * fails during binding, and the quoted text names the member in that failure.
 */
package com.gartedor.maozhang.view.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gartedor.maozhang.R;

public class BankInfoDialog$$ViewBinder<T extends BankInfoDialog> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.et_bankinfo_number, "field 'etBankinfoNumber'");
        target.etBankinfoNumber = finder.castView(view, R.id.et_bankinfo_number, "field 'etBankinfoNumber'");
        view = finder.findRequiredView(source, R.id.reset_btn, "method 'onClick'");
        // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap does not
        // call onClick twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View v
            ) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.save_btn, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View v
            ) {
                target.onClick(v);
            }
        });
    }

    @Override public void unbind(T target) {
        target.etBankinfoNumber = null;
    }
}
