/*
 * Binds SocialDetailActivity's title bar, group name text, detail recycler and empty layout from
 * the source by id into the target's fields. Back button clicks are routed to target.onClick
 * through a debouncing listener, and unbind nulls the four fields.
 */
package com.gartedor.maozhang.activity.maoyan;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gartedor.maozhang.R;

public class SocialDetailActivity$$ViewBinder<T extends com.gartedor.maozhang.activity.maoyan.SocialDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws if the id is missing, and each cast must match the declared type of the
    // target field.
    view = finder.findRequiredView(source, R.id.title_bar_layout, "field 'titleBarLayout'");
    target.titleBarLayout = finder.castView(view, R.id.title_bar_layout, "field 'titleBarLayout'");
    view = finder.findRequiredView(source, R.id.groupname_tv, "field 'groupnameTv'");
    target.groupnameTv = finder.castView(view, R.id.groupname_tv, "field 'groupnameTv'");
    view = finder.findRequiredView(source, R.id.networkdetail_rv, "field 'networkdetailRv'");
    target.networkdetailRv = finder.castView(view, R.id.networkdetail_rv, "field 'networkdetailRv'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.empty_layout, "field 'emptyLayout'");
    view = finder.findRequiredView(source, R.id.title_left_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The listener set on the back button in bind is not removed here; only the field references
    // are dropped.
    target.titleBarLayout = null;
    target.groupnameTv = null;
    target.networkdetailRv = null;
    target.emptyLayout = null;
  }
}
