/*
 * Binds LoginoutActivity's title text view into its field and routes clicks on the confirm button,
 * debounced, to the target's onClick. The confirm button has no field, so unbind clears only the
 * title.
 */
package com.gartedor.maozhang.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gartedor.maozhang.R;

public class LoginoutActivity$$ViewBinder<T extends LoginoutActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.titletextTv = finder.castView(finder.findRequiredView(source, R.id.titletext_tv, "field 'titletextTv'"), R.id.titletext_tv, "field 'titletextTv'");
        View view;
        view = finder.findRequiredView(source, R.id.confirm_btn, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override public void unbind(T target) {
        target.titletextTv = null;
    }
}
