/*
 * Wires GroupDetailsActivity's views and click handlers from a source object. bind looks up each
 * id in the source, casts it and stores it on the matching field of the target. Six views also get
 * a debounced click listener that forwards to the target's single onClick, which switches on the
 * view id. unbind nulls the eight fields again but leaves the click listeners in place.
 */
package com.gartedor.maozhang.activity.maozu;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gartedor.maozhang.R;
import com.gartedor.maozhang.view.EmptyLayout;
import com.gartedor.maozhang.view.InnerGridView;
import com.gartedor.maozhang.view.TitleBarLayout;
import com.sevenheaven.iosswitch.ShSwitchView;

/**
 * The type parameter lets subclasses of GroupDetailsActivity reuse the same binder, since every
 * field access goes through the base type.
 */
public class GroupDetailsActivity$$ViewBinder<T extends GroupDetailsActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// findRequiredView fails when the id is missing from source, and the quoted description is
		// what that failure names, so it should match the field it feeds.
		target.titleBarLayout = finder.castView(finder.findRequiredView(source, R.id.title_bar_layout, "field 'titleBarLayout'"), R.id.title_bar_layout, "field 'titleBarLayout'");
		target.gridview = finder.castView(finder.findRequiredView(source, R.id.gridview, "field 'gridview'"), R.id.gridview, "field 'gridview'");
		View view;
		// One lookup serves both the field and the click listener, so the found view is kept in
		// the shared view variable for the listener step below.
		view = finder.findRequiredView(source, R.id.rl_change_group_name, "field 'rlChangeGroupName' and method 'onClick'");
		target.rlChangeGroupName = finder.castView(view, R.id.rl_change_group_name, "field 'rlChangeGroupName'");
		// The debouncing listener drops a second tap that arrives too quickly after the first;
		// doClick only forwards the view to the target's onClick.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = finder.findRequiredView(source, R.id.rl_blacklist, "field 'rlBlacklist' and method 'onClick'");
		target.rlBlacklist = finder.castView(view, R.id.rl_blacklist, "field 'rlBlacklist'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.switchBtn = finder.castView(finder.findRequiredView(source, R.id.switch_btn, "field 'switchBtn'"), R.id.switch_btn, "field 'switchBtn'");
		target.emptyLayout = finder.castView(finder.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'"), R.id.empty_layout, "field 'emptyLayout'");
		target.groupnameTv = finder.castView(finder.findRequiredView(source, R.id.groupname_tv, "field 'groupnameTv'"), R.id.groupname_tv, "field 'groupnameTv'");
		target.showmorememberLl = finder.castView(finder.findRequiredView(source, R.id.showmoremember_ll, "field 'showmorememberLl'"), R.id.showmoremember_ll, "field 'showmorememberLl'");
		// From here the ids have only a click handler and no field, so nothing is assigned on the
		// target and unbind has nothing to clear for them.
		view = finder.findRequiredView(source, R.id.title_left_btn, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = finder.findRequiredView(source, R.id.clear_all_history, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = finder.findRequiredView(source, R.id.rl_search, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = finder.findRequiredView(source, R.id.gotodetail_tv, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
	}

	@Override
	public void unbind(T target) {
		// Only fields are cleared here; listeners set in bind stay attached to their views.
		target.titleBarLayout = null;
		target.gridview = null;
		target.rlChangeGroupName = null;
		target.rlBlacklist = null;
		target.switchBtn = null;
		target.emptyLayout = null;
		target.groupnameTv = null;
		target.showmorememberLl = null;
	}
}
