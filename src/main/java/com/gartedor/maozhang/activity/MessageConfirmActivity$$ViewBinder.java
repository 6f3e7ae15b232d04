/*
 * Binds the activity's views to its fields once the layout is set, and sends clicks from three
 * views to the target's single onClick. bind looks up each required view by id, casts it into the
 * matching field and attaches a debouncing click listener. unbind clears the four view fields so
 * the activity no longer holds the view tree. bind has to run before any of these fields are read,
 * which ButterKnife.bind in onCreate does.
 */
package com.gartedor.maozhang.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gartedor.maozhang.R;

public class MessageConfirmActivity$$ViewBinder<T extends com.gartedor.maozhang.activity.MessageConfirmActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if the id is absent from the layout, and the quoted description
        // names the field in that failure.
        view = finder.findRequiredView(source, R.id.title_bar_layout, "field 'titleBarLayout'");
        target.titleBarLayout = finder.castView(view, R.id.title_bar_layout, "field 'titleBarLayout'");
        view = finder.findRequiredView(source, R.id.verify_et, "field 'verifyEt'");
        target.verifyEt = finder.castView(view, R.id.verify_et, "field 'verifyEt'");
        view = finder.findRequiredView(source, R.id.verify_tv, "field 'verifyTv' and method 'onClick'");
        target.verifyTv = finder.castView(view, R.id.verify_tv, "field 'verifyTv'");
        // The debouncing listener filters rapid repeat clicks, so a double tap does not fire
        // onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                View v
            ) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onClick'");
        target.submitBtn = finder.castView(view, R.id.submit_btn, "field 'submitBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                View v
            ) {
                target.onClick(v);
            }
        });
        // The back button gets only a listener and no field, so unbind has nothing to clear for
        // it.
        view = finder.findRequiredView(source, R.id.title_left_btn, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                View v
            ) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the listeners stay attached to their views.
        target.titleBarLayout = null;
        target.verifyEt = null;
        target.verifyTv = null;
        target.submitBtn = null;
    }
}
