/*
 * Connects a PhotoPreviewActivity to its layout. bind fills the titleBarLayout and photoVp fields
 * and attaches debouncing listeners to two title buttons, title_left_btn and title_right_bt. Both
 * buttons call the same target.onClick, which tells them apart by view id. unbind nulls the two
 * fields only; the button listeners stay on their views.
 */
package com.gartedor.maozhang.activity.maoyan;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gartedor.maozhang.R;

public class PhotoPreviewActivity$$ViewBinder<T extends PhotoPreviewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar_layout, "field 'titleBarLayout'");
    target.titleBarLayout = finder.castView(view, R.id.title_bar_layout, "field 'titleBarLayout'");
    view = finder.findRequiredView(source, R.id.photo_vp, "field 'photoVp'");
    target.photoVp = finder.castView(view, R.id.photo_vp, "field 'photoVp'");
    view = finder.findRequiredView(source, R.id.title_left_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The right button is always given a listener here, whether or not the activity shows its
    // delete icon.
    view = finder.findRequiredView(source, R.id.title_right_bt, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.titleBarLayout = null;
    target.photoVp = null;
  }
}
