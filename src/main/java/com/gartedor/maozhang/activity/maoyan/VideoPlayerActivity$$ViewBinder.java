/*
 * Attaches VideoPlayerActivity's four view fields to the views of its layout, and sends clicks on
 * the surface view and the play button to the activity's single onOnClick handler. unbind clears
 * the same four fields again.
 */
package com.gartedor.maozhang.activity.maoyan;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gartedor.maozhang.R;

public class VideoPlayerActivity$$ViewBinder<T extends VideoPlayerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and method so that ButterKnife can report which
    // binding failed if this id is not in the layout.
    view = finder.findRequiredView(source, R.id.surfaceview_sf, "field 'surfaceviewSf' and method 'onOnClick'");
    target.surfaceviewSf = finder.castView(view, R.id.surfaceview_sf, "field 'surfaceviewSf'");
    // The debouncing listener ignores clicks that come in before the previous click has been
    // handled, so a quick double tap runs onOnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onOnClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.play_iv, "field 'playIv' and method 'onOnClick'");
    target.playIv = finder.castView(view, R.id.play_iv, "field 'playIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onOnClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.thumb_iv, "field 'thumbIv'");
    target.thumbIv = finder.castView(view, R.id.thumb_iv, "field 'thumbIv'");
    view = finder.findRequiredView(source, R.id.material_ll, "field 'materialLl'");
    target.materialLl = finder.castView(view, R.id.material_ll, "field 'materialLl'");
  }

  /**
   * Nulling the fields means the activity keeps no references to views after unbinding; any later
   * use of these fields sees null.
   */
  @Override public void unbind(T target) {
    target.surfaceviewSf = null;
    target.playIv = null;
    target.thumbIv = null;
    target.materialLl = null;
  }
}
