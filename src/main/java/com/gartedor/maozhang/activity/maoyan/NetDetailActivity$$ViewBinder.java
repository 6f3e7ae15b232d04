/*
 * Connects a NetDetailActivity to its layout. bind looks up the title bar, web view and empty
 * layout by id and casts each into the matching field of the target. It routes clicks on the
 * title's left button to target.onClick through a debouncing listener. unbind clears only the
 * three fields; the click listener stays on the view.
 */
package com.gartedor.maozhang.activity.maoyan;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gartedor.maozhang.R;

public class NetDetailActivity$$ViewBinder<T extends NetDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the member in the error ButterKnife raises when this id is
    // missing from the layout. That makes every bound view a required part of the layout.
    view = finder.findRequiredView(source, R.id.title_bar_layout, "field 'titleBarLayout'");
    target.titleBarLayout = finder.castView(view, R.id.title_bar_layout, "field 'titleBarLayout'");
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.empty_layout, "field 'emptyLayout'");
    // The left button is looked up only to attach the listener and is not stored, so unbind has no
    // field to clear for it.
    view = finder.findRequiredView(source, R.id.title_left_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.titleBarLayout = null;
    target.webView = null;
    target.emptyLayout = null;
  }
}
