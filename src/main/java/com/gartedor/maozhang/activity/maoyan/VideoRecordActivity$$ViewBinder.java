/*
 * Connects the recording screen's layout views to VideoRecordActivity's fields and click handler.
 * bind looks up each view by id in source, casts it into the matching target field, and puts
 * debounced listeners on the action button and the title bar's left text; both listeners forward
 * to target.onClick. unbind clears the five fields.
 */
package com.gartedor.maozhang.activity.maoyan;

import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gartedor.maozhang.R;
import com.gartedor.maozhang.view.TitleBarLayout;
import com.gartedor.maozhang.view.ViedoProgressView;

public class VideoRecordActivity$$ViewBinder<T extends com.gartedor.maozhang.activity.maoyan.VideoRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the layout, and the quoted text names
    // the field in that error.
    view = finder.findRequiredView(source, R.id.surfaceview_sf, "field 'surfaceviewSf'");
    target.surfaceviewSf = finder.castView(view, R.id.surfaceview_sf, "field 'surfaceviewSf'");
    view = finder.findRequiredView(source, R.id.action_btn, "field 'actionBtn' and method 'onClick'");
    target.actionBtn = finder.castView(view, R.id.action_btn, "field 'actionBtn'");
    // DebouncingOnClickListener drops further clicks until the main thread has run again after the
    // first one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.title_bar_layout, "field 'titleBarLayout'");
    target.titleBarLayout = finder.castView(view, R.id.title_bar_layout, "field 'titleBarLayout'");
    view = finder.findRequiredView(source, R.id.video_pv, "field 'videoPv'");
    target.videoPv = finder.castView(view, R.id.video_pv, "field 'videoPv'");
    view = finder.findRequiredView(source, R.id.tips_tv, "field 'tipsTv'");
    target.tipsTv = finder.castView(view, R.id.tips_tv, "field 'tipsTv'");
    // lefttext_tv gets a listener but no field; the activity reaches it through titleBarLayout.
    view = finder.findRequiredView(source, R.id.lefttext_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onClick(v);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.surfaceviewSf = null;
    target.actionBtn = null;
    target.titleBarLayout = null;
    target.videoPv = null;
    target.tipsTv = null;
  }
}
