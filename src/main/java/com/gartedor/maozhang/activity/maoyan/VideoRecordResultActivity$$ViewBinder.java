/*
 * Connects the result screen's title bar, text field, preview surface and location text to
 * VideoRecordResultActivity's fields, and routes clicks on the title bar's left and right texts to
 * target.onClick through debounced listeners. unbind clears the four fields and leaves the
 * listeners on the views.
 */
package com.gartedor.maozhang.activity.maoyan;

import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gartedor.maozhang.R;
import com.gartedor.maozhang.view.TitleBarLayout;

public class VideoRecordResultActivity$$ViewBinder<T extends com.gartedor.maozhang.activity.maoyan.VideoRecordResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when an id is missing from the layout, naming the field or method
    // from the quoted text.
    view = finder.findRequiredView(source, R.id.title_bar_layout, "field 'titleBarLayout'");
    target.titleBarLayout = finder.castView(view, R.id.title_bar_layout, "field 'titleBarLayout'");
    view = finder.findRequiredView(source, R.id.videotext_et, "field 'videotextEt'");
    target.videotextEt = finder.castView(view, R.id.videotext_et, "field 'videotextEt'");
    view = finder.findRequiredView(source, R.id.surfaceview_sf, "field 'surfaceviewSf'");
    target.surfaceviewSf = finder.castView(view, R.id.surfaceview_sf, "field 'surfaceviewSf'");
    view = finder.findRequiredView(source, R.id.location_tv, "field 'locationTv'");
    target.locationTv = finder.castView(view, R.id.location_tv, "field 'locationTv'");
    // lefttext_tv and rightText_tv get listeners but no field; the activity reaches them through
    // titleBarLayout.
    view = finder.findRequiredView(source, R.id.lefttext_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rightText_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
  }

  /**
   * Listeners set in bind are not removed.
   */
  @Override public void unbind(T target) {
    target.titleBarLayout = null;
    target.videotextEt = null;
    target.surfaceviewSf = null;
    target.locationTv = null;
  }
}
