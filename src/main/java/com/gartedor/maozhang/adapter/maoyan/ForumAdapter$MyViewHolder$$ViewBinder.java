/*
 * Wires the four TextView fields of ForumAdapter.MyViewHolder (title, detail, source and release
 * time) to the views in a forum row, and clears them again. ButterKnife.bind in the holder's
 * constructor is what leads to bind being called.
 */
package com.gartedor.maozhang.adapter.maoyan;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gartedor.maozhang.R;

public class ForumAdapter$MyViewHolder$$ViewBinder<T extends ForumAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is required. castView turns it into the field's type, and the quoted field name is
    // what ButterKnife reports if a lookup or cast fails.
    view = finder.findRequiredView(source, R.id.forumtitle_tv, "field 'forumtitleTv'");
    target.forumtitleTv = finder.castView(view, R.id.forumtitle_tv, "field 'forumtitleTv'");
    view = finder.findRequiredView(source, R.id.relatedata_tv, "field 'relatedataTv'");
    target.relatedataTv = finder.castView(view, R.id.relatedata_tv, "field 'relatedataTv'");
    view = finder.findRequiredView(source, R.id.from_tv, "field 'fromTv'");
    target.fromTv = finder.castView(view, R.id.from_tv, "field 'fromTv'");
    view = finder.findRequiredView(source, R.id.releasetime_tv, "field 'releasetimeTv'");
    target.releasetimeTv = finder.castView(view, R.id.releasetime_tv, "field 'releasetimeTv'");
  }

  /**
   * Sets all four fields back to null so the holder no longer refers to the row's views.
   */
  @Override public void unbind(T target) {
    target.forumtitleTv = null;
    target.relatedataTv = null;
    target.fromTv = null;
    target.releasetimeTv = null;
  }
}
