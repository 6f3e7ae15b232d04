/*
 * Binds VoiceRecordAdapter.ViewHolder to a row view. bind finds each required view by id, casts it
 * into the matching holder field and routes clicks on the play icon to the holder's onClick, while
 * unbind clears the fields again. ButterKnife.bind in the holder's constructor runs this.
 */
package com.gartedor.maozhang.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gartedor.maozhang.R;

public class VoiceRecordAdapter$ViewHolder$$ViewBinder<T extends VoiceRecordAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is missing from the row
    // layout.
    view = finder.findRequiredView(source, R.id.tv_voicerecord_name, "field 'tvVoicerecordName'");
    target.tvVoicerecordName = finder.castView(view, R.id.tv_voicerecord_name, "field 'tvVoicerecordName'");
    view = finder.findRequiredView(source, R.id.tv_voicerecord_time, "field 'tvVoicerecordTime'");
    target.tvVoicerecordTime = finder.castView(view, R.id.tv_voicerecord_time, "field 'tvVoicerecordTime'");
    view = finder.findRequiredView(source, R.id.tv_voicerecord_other, "field 'tvVoicerecordOther'");
    target.tvVoicerecordOther = finder.castView(view, R.id.tv_voicerecord_other, "field 'tvVoicerecordOther'");
    view = finder.findRequiredView(source, R.id.tv_voicerecord_duration, "field 'tvVoicerecordDuration'");
    target.tvVoicerecordDuration = finder.castView(view, R.id.tv_voicerecord_duration, "field 'tvVoicerecordDuration'");
    view = finder.findRequiredView(source, R.id.playvoice_iv, "field 'ivPlayvoice' and method 'onClick'");
    target.ivPlayvoice = finder.castView(view, R.id.playvoice_iv, "field 'ivPlayvoice'");
    // DebouncingOnClickListener drops rapid repeat clicks before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the view fields are cleared; the click listener stays on the play icon.
   */
  @Override public void unbind(T target) {
    target.tvVoicerecordName = null;
    target.tvVoicerecordTime = null;
    target.tvVoicerecordOther = null;
    target.tvVoicerecordDuration = null;
    target.ivPlayvoice = null;
  }
}
