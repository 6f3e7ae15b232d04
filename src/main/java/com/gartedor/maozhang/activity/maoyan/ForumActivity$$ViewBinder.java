/*
 * Binds the title bar, the forum RecyclerView and the empty-state layout of ForumActivity, and
 * routes the title-bar left button to onClick. unbind nulls the three fields. A missing id makes
 * findRequiredView fail during bind.
 */
package com.gartedor.maozhang.activity.maoyan;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gartedor.maozhang.R;

public class ForumActivity$$ViewBinder<T extends ForumActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar_layout, "field 'titleBarLayout'");
    target.titleBarLayout = finder.castView(view, R.id.title_bar_layout, "field 'titleBarLayout'");
    view = finder.findRequiredView(source, R.id.forum_rv, "field 'forumRv'");
    target.forumRv = finder.castView(view, R.id.forum_rv, "field 'forumRv'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.empty_layout, "field 'emptyLayout'");
    view = finder.findRequiredView(source, R.id.title_left_btn, "method 'onClick'");
    // DebouncingOnClickListener drops rapid repeat taps, so the back action runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listener remains on the button view.
    target.titleBarLayout = null;
    target.forumRv = null;
    target.emptyLayout = null;
  }
}
