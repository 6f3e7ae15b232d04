/*
 * Binds GroupSearchMessageActivity to its layout. bind finds the title bar, search field, clear
 * button, cancel and search labels, result list and no-result label by id, and casts each into the
 * matching activity field. Click handlers go on the cancel label, the search label and the title's
 * left button, and all of them forward to the activity's single onClick, which tells them apart by
 * view id. unbind nulls the seven fields but leaves the listeners in place.
 */
package com.gartedor.maozhang.activity.maozu;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gartedor.maozhang.R;
import com.gartedor.maozhang.view.TitleBarLayout;

public class GroupSearchMessageActivity$$ViewBinder<T extends GroupSearchMessageActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_bar_layout, "field 'titleBarLayout'");
        target.titleBarLayout = finder.castView(view, R.id.title_bar_layout, "field 'titleBarLayout'");
        view = finder.findRequiredView(source, R.id.query, "field 'query'");
        target.query = finder.castView(view, R.id.query, "field 'query'");
        view = finder.findRequiredView(source, R.id.search_clear, "field 'searchClear'");
        target.searchClear = finder.castView(view, R.id.search_clear, "field 'searchClear'");
        // This view is both a field and a click source, so the same looked-up view is cast into
        // the field and then given the listener.
        view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
        target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
        target.tvSearch = finder.castView(view, R.id.tv_search, "field 'tvSearch'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
        target.listview = finder.castView(view, R.id.listview, "field 'listview'");
        view = finder.findRequiredView(source, R.id.tv_no_result, "field 'tvNoResult'");
        target.tvNoResult = finder.castView(view, R.id.tv_no_result, "field 'tvNoResult'");
        // The left title button has no field and is looked up only to attach the click handler.
        view = finder.findRequiredView(source, R.id.title_left_btn, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override public void unbind(T target) {
        target.titleBarLayout = null;
        target.query = null;
        target.searchClear = null;
        target.tvCancel = null;
        target.tvSearch = null;
        target.listview = null;
        target.tvNoResult = null;
    }
}
