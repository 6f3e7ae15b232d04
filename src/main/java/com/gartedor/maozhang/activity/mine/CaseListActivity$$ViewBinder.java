/*
 * Connects a CaseListActivity to the views of its layout. bind looks up each required view by id,
 * stores the ones the activity keeps as fields, and routes taps on the three tab labels and the
 * two title-bar buttons to the activity's single onClick. unbind clears the same six fields
 * afterwards. bind must run after the layout is set, because every lookup is required and reports
 * the named field or method when its id is missing.
 */
package com.gartedor.maozhang.activity.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gartedor.maozhang.R;
import com.gartedor.maozhang.view.EmptyLayout;
import com.gartedor.maozhang.view.TitleBarLayout;

public class CaseListActivity$$ViewBinder<T extends CaseListActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * The view local is reused for each clickable id: it is found once, cast into the field if
     * there is one, and then given a listener. DebouncingOnClickListener filters rapid repeated
     * taps, so a double tap does not start two requests.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_task_entrust, "field 'tvTaskEntrust' and method 'onClick'");
        target.tvTaskEntrust = finder.castView(view, R.id.tv_task_entrust, "field 'tvTaskEntrust'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_task_sort, "field 'tvTaskSort' and method 'onClick'");
        target.tvTaskSort = finder.castView(view, R.id.tv_task_sort, "field 'tvTaskSort'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The list, the title bar and the empty layout are only stored; they get no listener here.
        target.rlEntrustItem = finder.castView(finder.findRequiredView(source, R.id.rl_entrust_item, "field 'rlEntrustItem'"), R.id.rl_entrust_item, "field 'rlEntrustItem'");
        target.titleBarLayout = finder.castView(finder.findRequiredView(source, R.id.title_bar_layout, "field 'titleBarLayout'"), R.id.title_bar_layout, "field 'titleBarLayout'");
        target.emptyLayout = finder.castView(finder.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'"), R.id.empty_layout, "field 'emptyLayout'");
        view = finder.findRequiredView(source, R.id.tv_task_follow, "field 'tvTaskFollow' and method 'onClick'");
        target.tvTaskFollow = finder.castView(view, R.id.tv_task_follow, "field 'tvTaskFollow'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The title-bar buttons have no field; only their clicks are bound, so unbind has nothing
        // to clear for them.
        view = finder.findRequiredView(source, R.id.title_left_btn, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.title_right_bt, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Nulls exactly the fields bind assigned, while the click listeners stay on the views
     * themselves.
     */
    @Override public void unbind(T target) {
        target.tvTaskEntrust = null;
        target.tvTaskSort = null;
        target.rlEntrustItem = null;
        target.titleBarLayout = null;
        target.emptyLayout = null;
        target.tvTaskFollow = null;
    }
}
