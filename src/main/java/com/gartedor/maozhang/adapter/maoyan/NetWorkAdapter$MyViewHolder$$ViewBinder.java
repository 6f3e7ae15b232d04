/*
 * Wires the four TextView fields of NetWorkAdapter.MyViewHolder (keywords, description, channel
 * and time) to the views in a social network row, and clears them again.
 */
package com.gartedor.maozhang.adapter.maoyan;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gartedor.maozhang.R;

public class NetWorkAdapter$MyViewHolder$$ViewBinder<T extends NetWorkAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every view is required and must cast to TextView. The quoted string is the field name
    // ButterKnife puts in its error when the view is missing or of the wrong type.
    view = finder.findRequiredView(source, R.id.keywords_tv, "field 'keywordsTv'");
    target.keywordsTv = finder.castView(view, R.id.keywords_tv, "field 'keywordsTv'");
    view = finder.findRequiredView(source, R.id.description_tv, "field 'descriptionTv'");
    target.descriptionTv = finder.castView(view, R.id.description_tv, "field 'descriptionTv'");
    view = finder.findRequiredView(source, R.id.channel_tv, "field 'channelTv'");
    target.channelTv = finder.castView(view, R.id.channel_tv, "field 'channelTv'");
    view = finder.findRequiredView(source, R.id.time_tv, "field 'timeTv'");
    target.timeTv = finder.castView(view, R.id.time_tv, "field 'timeTv'");
  }

  /**
   * Clears all four fields so the holder drops its references to the row's views after unbinding.
   */
  @Override public void unbind(T target) {
    target.keywordsTv = null;
    target.descriptionTv = null;
    target.channelTv = null;
    target.timeTv = null;
  }
}
