/*
 * Connects the audio-recording dialog's views to AudioRecordDialog. The record, clear and send
 * buttons are stored on the target, and each forwards debounced clicks to target.onClick. The
 * elapsed-time label is stored without a listener. Every lookup is required, so a layout missing
 * any of these four ids fails when bind runs.
 */
package com.gartedor.maozhang.view.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gartedor.maozhang.R;

/**
 * 录音
 *
 */
public class AudioRecordDialog$$ViewBinder<T extends AudioRecordDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.record_iv, "field 'recordIv' and method 'onClick'");
    target.recordIv = finder.castView(view, R.id.record_iv, "field 'recordIv'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.clear_btn, "field 'clearBtn' and method 'onClick'");
    target.clearBtn = finder.castView(view, R.id.clear_btn, "field 'clearBtn'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.send_btn, "field 'sendBtn' and method 'onClick'");
    target.sendBtn = finder.castView(view, R.id.send_btn, "field 'sendBtn'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick(p0);
          }
        });
    view = finder.findRequiredView(source, R.id.record_time_tv, "field 'recordTimeTv'");
    target.recordTimeTv = finder.castView(view, R.id.record_time_tv, "field 'recordTimeTv'");
  }

  /**
   * Releases the four view references set in bind. The click listeners remain on the views.
   */
  @Override public void unbind(T target) {
    target.recordIv = null;
    target.clearBtn = null;
    target.sendBtn = null;
    target.recordTimeTv = null;
  }
}
