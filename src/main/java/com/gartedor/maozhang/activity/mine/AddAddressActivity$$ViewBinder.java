/*
 * Connects an AddAddressActivity's views to its fields and click handler. bind finds the title
 * bar, the detail-address input and the region text, casting each into the target's field. It then
 * sends clicks on the back button, the title bar's right-hand save text and the region row to the
 * target's one onClick, which tells them apart by view id. unbind nulls only the three fields.
 */
package com.gartedor.maozhang.activity.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gartedor.maozhang.R;
import com.gartedor.maozhang.view.TitleBarLayout;

public class AddAddressActivity$$ViewBinder<T extends com.gartedor.maozhang.activity.mine.AddAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail, and the quoted text names the field in the failure
    // message.
    view = finder.findRequiredView(source, R.id.title_bar_layout, "field 'titleBarLayout'");
    target.titleBarLayout = finder.castView(view, R.id.title_bar_layout, "field 'titleBarLayout'");
    view = finder.findRequiredView(source, R.id.address_et, "field 'addressEt'");
    target.addressEt = finder.castView(view, R.id.address_et, "field 'addressEt'");
    view = finder.findRequiredView(source, R.id.address_tv, "field 'addressTv'");
    target.addressTv = finder.castView(view, R.id.address_tv, "field 'addressTv'");
    view = finder.findRequiredView(source, R.id.title_left_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // This id belongs to a view inside the title bar layout, found from the same source as the
    // other views.
    view = finder.findRequiredView(source, R.id.rightText_tv, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_userinfo_region, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The click listeners attached in bind are not removed here.
    target.titleBarLayout = null;
    target.addressEt = null;
    target.addressTv = null;
  }
}
