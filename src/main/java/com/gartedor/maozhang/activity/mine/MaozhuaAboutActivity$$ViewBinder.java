/*
 * Connects a MaozhuaAboutActivity to its layout. bind looks up views by id in source and assigns
 * nine of them to matching activity fields. It gives six of those rows, plus the back button, a
 * click listener that forwards to the activity's single onClick. unbind nulls the nine fields.
 */
package com.gartedor.maozhang.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gartedor.maozhang.R;
import com.gartedor.maozhang.view.TitleBarLayout;

public class MaozhuaAboutActivity$$ViewBinder<T extends MaozhuaAboutActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView is used for every lookup, so a layout missing any of these ids makes bind
    // fail with the description string rather than leave a field null.
    view = finder.findRequiredView(source, R.id.title_bar_layout, "field 'titleBarLayout'");
    // castView converts the found view to the field's declared type. A view of another type makes
    // the cast fail at bind time, and the field is named in the message.
    target.titleBarLayout = finder.castView(view, R.id.title_bar_layout, "field 'titleBarLayout'");
    view = finder.findRequiredView(source, R.id.iv_maozhua_icon, "field 'ivMaozhuaIcon'");
    target.ivMaozhuaIcon = finder.castView(view, R.id.iv_maozhua_icon, "field 'ivMaozhuaIcon'");
    // One lookup serves both the field and the listener: the same view is assigned to the field
    // and then given the click listener.
    view = finder.findRequiredView(source, R.id.rl_maozhua_user, "field 'rlMaozhuaUser' and method 'onClick'");
    target.rlMaozhuaUser = finder.castView(view, R.id.rl_maozhua_user, "field 'rlMaozhuaUser'");
    // Each row's listener calls the same target.onClick, and the activity tells the rows apart
    // only by switching on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_maozhua_feedback, "field 'rlMaozhuaFeedback' and method 'onClick'");
    target.rlMaozhuaFeedback = finder.castView(view, R.id.rl_maozhua_feedback, "field 'rlMaozhuaFeedback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_maozhua_our, "field 'rlMaozhuaOur' and method 'onClick'");
    target.rlMaozhuaOur = finder.castView(view, R.id.rl_maozhua_our, "field 'rlMaozhuaOur'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_maozhua_company_info, "field 'rlMaozhuaCompanyInfo' and method 'onClick'");
    target.rlMaozhuaCompanyInfo = finder.castView(view, R.id.rl_maozhua_company_info, "field 'rlMaozhuaCompanyInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_maozhua_clean, "field 'rlMaozhuaClean' and method 'onClick'");
    target.rlMaozhuaClean = finder.castView(view, R.id.rl_maozhua_clean, "field 'rlMaozhuaClean'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_maozhua_versions, "field 'rlMaozhuaVersions' and method 'onClick'");
    target.rlMaozhuaVersions = finder.castView(view, R.id.rl_maozhua_versions, "field 'rlMaozhuaVersions'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvDataclean gets no listener; it only shows the cache size text set by the activity.
    view = finder.findRequiredView(source, R.id.tv_dataclean, "field 'tvDataclean'");
    target.tvDataclean = finder.castView(view, R.id.tv_dataclean, "field 'tvDataclean'");
    // The back button is not kept in a field; it is looked up only to attach its listener.
    view = finder.findRequiredView(source, R.id.title_left_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // unbind only clears the fields; the click listeners set in bind stay attached to their views.
    target.titleBarLayout = null;
    target.ivMaozhuaIcon = null;
    target.rlMaozhuaUser = null;
    target.rlMaozhuaFeedback = null;
    target.rlMaozhuaOur = null;
    target.rlMaozhuaCompanyInfo = null;
    target.rlMaozhuaClean = null;
    target.rlMaozhuaVersions = null;
    target.tvDataclean = null;
  }
}
