/*
 * Connects a GroupBlacklistActivity to its layout. bind looks up the title bar, the list view and
 * the empty layout by id and stores them in the target. It sends taps on the back button to
 * target.onClick through a debouncing listener that drops rapid repeat taps. unbind nulls the
 * three fields but leaves the listener in place.
 */
package com.gartedor.maozhang.activity.maozu;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gartedor.maozhang.R;

public class GroupBlacklistActivity$$ViewBinder<T extends com.gartedor.maozhang.activity.maozu.GroupBlacklistActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar_layout, "field 'titleBarLayout'");
    target.titleBarLayout = finder.castView(view, R.id.title_bar_layout, "field 'titleBarLayout'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.listview, "field 'listView'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.empty_layout, "field 'emptyLayout'");
    // Throws if the layout lacks this id, like the field lookups above.
    view = finder.findRequiredView(source, R.id.title_left_btn, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onClick(v);
        }
      });
  }

  @Override public void unbind(T target) {
    target.titleBarLayout = null;
    target.listView = null;
    target.emptyLayout = null;
  }
}
