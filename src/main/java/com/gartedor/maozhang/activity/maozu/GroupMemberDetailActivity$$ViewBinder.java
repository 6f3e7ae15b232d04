/*
 * Binds GroupMemberDetailActivity to its layout. bind looks up the title bar, member grid and
 * empty layout by id and casts each into the matching activity field. It also sends clicks on the
 * title's left button to the activity's onClick, and unbind clears the fields again. Each lookup
 * is required, so a layout missing one of these ids fails at bind time rather than leaving a field
 * null.
 */
package com.gartedor.maozhang.activity.maozu;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gartedor.maozhang.R;
import com.gartedor.maozhang.view.EmptyLayout;
import com.gartedor.maozhang.view.TitleBarLayout;

public class GroupMemberDetailActivity$$ViewBinder<T extends GroupMemberDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_bar_layout, "field 'titleBarLayout'");
        target.titleBarLayout = finder.castView(view, R.id.title_bar_layout, "field 'titleBarLayout'");
        view = finder.findRequiredView(source, R.id.gridview, "field 'gridview'");
        target.gridview = finder.castView(view, R.id.gridview, "field 'gridview'");
        view = finder.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
        target.emptyLayout = finder.castView(view, R.id.empty_layout, "field 'emptyLayout'");
        view = finder.findRequiredView(source, R.id.title_left_btn, "method 'onClick'");
        // The debouncing listener drops repeat clicks that come in quick succession, so a double
        // tap on the back button reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override public void unbind(T target) {
        // Only the three fields are cleared; the click listener stays attached to the left button.
        target.titleBarLayout = null;
        target.gridview = null;
        target.emptyLayout = null;
    }
}
