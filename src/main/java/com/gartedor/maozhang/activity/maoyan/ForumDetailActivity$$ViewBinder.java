/*
 * Binds the title bar, the forum title TextView and the AutoSplitTextView body of
 * ForumDetailActivity, and sends title-bar left-button taps to onClick. unbind nulls the three
 * fields. Each findRequiredView call fails during bind if its id is absent from the layout.
 */
package com.gartedor.maozhang.activity.maoyan;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gartedor.maozhang.R;

public class ForumDetailActivity$$ViewBinder<T extends ForumDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar_layout, "field 'titleBarLayout'");
    target.titleBarLayout = finder.castView(view, R.id.title_bar_layout, "field 'titleBarLayout'");
    view = finder.findRequiredView(source, R.id.forumtitle_tv, "field 'forumtitleTv'");
    target.forumtitleTv = finder.castView(view, R.id.forumtitle_tv, "field 'forumtitleTv'");
    view = finder.findRequiredView(source, R.id.relatedata_tv, "field 'relatedataTv'");
    target.relatedataTv = finder.castView(view, R.id.relatedata_tv, "field 'relatedataTv'");
    view = finder.findRequiredView(source, R.id.title_left_btn, "method 'onClick'");
    // Debounced, so rapid repeat taps on the back button produce one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the listener stays attached to the button.
    target.titleBarLayout = null;
    target.forumtitleTv = null;
    target.relatedataTv = null;
  }
}
