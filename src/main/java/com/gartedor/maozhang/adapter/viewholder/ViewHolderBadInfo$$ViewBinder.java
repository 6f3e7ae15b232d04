/*
 * Wires a ViewHolderBadInfo to its layout. bind finds the three count text views and the flow tag
 * layout by id, failing with the quoted description when one is missing, and casts each view to
 * its field's type. Each count view gets a debouncing click listener that forwards to the holder's
 * single onClick, which branches on the view id. unbind nulls all four fields.
 */
package com.gartedor.maozhang.adapter.viewholder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gartedor.maozhang.R;

public class ViewHolderBadInfo$$ViewBinder<T extends ViewHolderBadInfo> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.networkcount_tv, "field 'networkcountTv' and method 'onClick'");
        target.networkcountTv = finder.castView(view, R.id.networkcount_tv, "field 'networkcountTv'");
        // The debouncing listener suppresses clicks that arrive before the main thread re-enables
        // clicks, so a rapid double tap opens at most one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.forumcount_tv, "field 'forumcountTv' and method 'onClick'");
        target.forumcountTv = finder.castView(view, R.id.forumcount_tv, "field 'forumcountTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.socialcount_tv, "field 'socialcountTv' and method 'onClick'");
        target.socialcountTv = finder.castView(view, R.id.socialcount_tv, "field 'socialcountTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.badinfo_ftl, "field 'flowTagLayout'");
        target.flowTagLayout = finder.castView(view, R.id.badinfo_ftl, "field 'flowTagLayout'");
    }

    /**
     * Only the fields are cleared here; the three click listeners stay attached to their views.
     */
    @Override
    public void unbind(T target) {
        target.networkcountTv = null;
        target.forumcountTv = null;
        target.socialcountTv = null;
        target.flowTagLayout = null;
    }
}
