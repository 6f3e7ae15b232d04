/*
 * Connects an AboutOurActivity's views to its fields and click handler. bind looks up the title
 * bar and company-name views in the source and casts them into the target's fields. It then routes
 * clicks on the back button and on the contact-us text to the target's single onClick. unbind
 * clears the two fields but leaves the click listeners attached.
 */
package com.gartedor.maozhang.activity.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gartedor.maozhang.R;
import com.gartedor.maozhang.view.TitleBarLayout;

public class AboutOurActivity$$ViewBinder<T extends com.gartedor.maozhang.activity.mine.AboutOurActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from the layout, and the quoted text names the
    // field in that failure's message.
    view = finder.findRequiredView(source, R.id.title_bar_layout, "field 'titleBarLayout'");
    target.titleBarLayout = finder.castView(view, R.id.title_bar_layout, "field 'titleBarLayout'");
    view = finder.findRequiredView(source, R.id.company_name, "field 'companyName'");
    target.companyName = finder.castView(view, R.id.company_name, "field 'companyName'");
    view = finder.findRequiredView(source, R.id.title_left_btn, "method 'onClick'");
    // The debouncing listener lets rapid repeated taps reach onClick once rather than several
    // times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.contactus_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled here; the listeners set in bind remain on the views.
    target.titleBarLayout = null;
    target.companyName = null;
  }
}
