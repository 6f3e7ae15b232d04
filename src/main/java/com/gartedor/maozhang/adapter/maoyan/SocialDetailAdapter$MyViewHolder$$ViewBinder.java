/*
 * Wires the four TextView fields of SocialDetailAdapter.MyViewHolder (message content, QQ
 * nickname, QQ number and talk time) to the views in a chat message row, and clears them again.
 */
package com.gartedor.maozhang.adapter.maoyan;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gartedor.maozhang.R;

public class SocialDetailAdapter$MyViewHolder$$ViewBinder<T extends SocialDetailAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, and each cast must yield a TextView. A failure reports the quoted
    // field name through ButterKnife.
    view = finder.findRequiredView(source, R.id.content_tv, "field 'contentTv'");
    target.contentTv = finder.castView(view, R.id.content_tv, "field 'contentTv'");
    view = finder.findRequiredView(source, R.id.qqnick_tv, "field 'qqnickTv'");
    target.qqnickTv = finder.castView(view, R.id.qqnick_tv, "field 'qqnickTv'");
    view = finder.findRequiredView(source, R.id.qqnumber_tv, "field 'qqnumberTv'");
    target.qqnumberTv = finder.castView(view, R.id.qqnumber_tv, "field 'qqnumberTv'");
    view = finder.findRequiredView(source, R.id.talktime_tv, "field 'talktimeTv'");
    target.talktimeTv = finder.castView(view, R.id.talktime_tv, "field 'talktimeTv'");
  }

  /**
   * Nulls all four fields so the holder keeps no reference to the row's views once unbound.
   */
  @Override public void unbind(T target) {
    target.contentTv = null;
    target.qqnickTv = null;
    target.qqnumberTv = null;
    target.talktimeTv = null;
  }
}
