/*
 * Binds DateChooseDialog's year, month, day and hour wheels by id onto the dialog's fields. It
 * also routes clicks on the cancel and confirm texts to the dialog's onClick through
 * DebouncingOnClickListener, which drops rapid repeat taps. unbind clears only the four wheel
 * fields; the click listeners stay attached to their views. A missing id makes findRequiredView
 * fail while binding, and the quoted text names the field or method.
 */
package com.gartedor.maozhang.view.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gartedor.maozhang.R;

public class DateChooseDialog$$ViewBinder<T extends DateChooseDialog> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.year_wheel, "field 'yearWheel'");
        target.yearWheel = finder.castView(view, R.id.year_wheel, "field 'yearWheel'");
        view = finder.findRequiredView(source, R.id.month_wheel, "field 'monthWheel'");
        target.monthWheel = finder.castView(view, R.id.month_wheel, "field 'monthWheel'");
        view = finder.findRequiredView(source, R.id.day_wheel, "field 'dayWheel'");
        target.dayWheel = finder.castView(view, R.id.day_wheel, "field 'dayWheel'");
        view = finder.findRequiredView(source, R.id.hour_wheel, "field 'hourWheel'");
        target.hourWheel = finder.castView(view, R.id.hour_wheel, "field 'hourWheel'");
        view = finder.findRequiredView(source, R.id.cancel_tv, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View v
            ) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.sure_tv, "method 'onClick'");
        // Debouncing keeps a quick double tap on confirm from running onClick twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View v
            ) {
                target.onClick(v);
            }
        });
    }

    @Override public void unbind(T target) {
        target.yearWheel = null;
        target.monthWheel = null;
        target.dayWheel = null;
        target.hourWheel = null;
    }
}
