/*
 * Looks up the feedback screen's title bar, content and email inputs, and submit button by id in
 * the given source, and fills the matching fields of the activity. The submit button and the title
 * bar's left button each get a debouncing listener that calls the activity's onClick. unbind
 * clears the four view fields and leaves the listeners attached.
 */
package com.gartedor.maozhang.activity.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gartedor.maozhang.R;

public class FeedBackActivity$$ViewBinder<T extends FeedBackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar_layout, "field 'titleBarLayout'");
    target.titleBarLayout = finder.castView(view, R.id.title_bar_layout, "field 'titleBarLayout'");
    view = finder.findRequiredView(source, R.id.et_feedback_content, "field 'etFeedbackContent'");
    target.etFeedbackContent = finder.castView(view, R.id.et_feedback_content, "field 'etFeedbackContent'");
    view = finder.findRequiredView(source, R.id.et_feedback_email, "field 'etFeedbackEmail'");
    target.etFeedbackEmail = finder.castView(view, R.id.et_feedback_email, "field 'etFeedbackEmail'");
    // The submit button is both stored and given a listener, so one lookup serves both bindings.
    view = finder.findRequiredView(source, R.id.btn_feedback_submit, "field 'btnFeedbackSubmit' and method 'onClick'");
    target.btnFeedbackSubmit = finder.castView(view, R.id.btn_feedback_submit, "field 'btnFeedbackSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back button has no field; it only forwards clicks.
    view = finder.findRequiredView(source, R.id.title_left_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.titleBarLayout = null;
    target.etFeedbackContent = null;
    target.etFeedbackEmail = null;
    target.btnFeedbackSubmit = null;
  }
}
