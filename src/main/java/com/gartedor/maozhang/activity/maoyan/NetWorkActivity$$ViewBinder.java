/*
 * Connects a NetWorkActivity to its layout. bind fills the titleBarLayout, networkRv and
 * emptyLayout fields from their ids and sends clicks on the title's left button to target.onClick
 * through a debouncing listener. unbind nulls those three fields and leaves the listener attached.
 */
package com.gartedor.maozhang.activity.maoyan;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gartedor.maozhang.R;

public class NetWorkActivity$$ViewBinder<T extends NetWorkActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar_layout, "field 'titleBarLayout'");
    target.titleBarLayout = finder.castView(view, R.id.title_bar_layout, "field 'titleBarLayout'");
    // The view is cast to the field's declared type, RecyclerView. The id string labels the member
    // in the error raised if the view is absent.
    view = finder.findRequiredView(source, R.id.network_rv, "field 'networkRv'");
    target.networkRv = finder.castView(view, R.id.network_rv, "field 'networkRv'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.empty_layout, "field 'emptyLayout'");
    // The button is not stored in a field; it is only the source of the onClick calls.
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
    target.networkRv = null;
    target.emptyLayout = null;
  }
}
