/*
 * Wires SocialActivity's views for ButterKnife. bind looks up the recycler, title bar and empty
 * layout in the given source by id and casts each into the target's fields. It also hooks the back
 * button to target.onClick, and unbind clears the three view fields.
 */
package com.gartedor.maozhang.activity.maoyan;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gartedor.maozhang.R;

public class SocialActivity$$ViewBinder<T extends com.gartedor.maozhang.activity.maoyan.SocialActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the source, so the layout must contain
    // every id used here.
    view = finder.findRequiredView(source, R.id.social_rv, "field 'socialRv'");
    target.socialRv = finder.castView(view, R.id.social_rv, "field 'socialRv'");
    view = finder.findRequiredView(source, R.id.title_bar_layout, "field 'titleBarLayout'");
    target.titleBarLayout = finder.castView(view, R.id.title_bar_layout, "field 'titleBarLayout'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.empty_layout, "field 'emptyLayout'");
    view = finder.findRequiredView(source, R.id.title_left_btn, "method 'onClick'");
    // The debouncing listener filters rapid repeat clicks before forwarding the click to the
    // activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the view fields are cleared; the click listener set in bind stays on the button view.
    target.socialRv = null;
    target.titleBarLayout = null;
    target.emptyLayout = null;
  }
}
