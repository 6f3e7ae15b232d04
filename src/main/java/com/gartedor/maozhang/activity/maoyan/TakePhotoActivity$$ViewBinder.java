/*
 * Binds TakePhotoActivity's title bar, text field, location text and image grid into the target's
 * fields by id. Clicks on the left and right title texts both go to target.onClick, which tells
 * them apart by id, and unbind clears the four view fields.
 */
package com.gartedor.maozhang.activity.maoyan;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gartedor.maozhang.R;

public class TakePhotoActivity$$ViewBinder<T extends com.gartedor.maozhang.activity.maoyan.TakePhotoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar_layout, "field 'titleBarLayout'");
    target.titleBarLayout = finder.castView(view, R.id.title_bar_layout, "field 'titleBarLayout'");
    view = finder.findRequiredView(source, R.id.videotext_et, "field 'videotextEt'");
    target.videotextEt = finder.castView(view, R.id.videotext_et, "field 'videotextEt'");
    view = finder.findRequiredView(source, R.id.location_tv, "field 'locationTv'");
    target.locationTv = finder.castView(view, R.id.location_tv, "field 'locationTv'");
    view = finder.findRequiredView(source, R.id.gridview_gv, "field 'gridviewGv'");
    target.gridviewGv = finder.castView(view, R.id.gridview_gv, "field 'gridviewGv'");
    // Each of the two title texts gets its own debouncing listener, but both listeners forward to
    // the same onClick.
    view = finder.findRequiredView(source, R.id.lefttext_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rightText_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the listeners set in bind stay on the two title texts.
    target.titleBarLayout = null;
    target.videotextEt = null;
    target.locationTv = null;
    target.gridviewGv = null;
  }
}
