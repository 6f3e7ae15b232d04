/*
 * Wires RefundInfoActivity to its layout: bind looks up the title bar, the refund list and the
 * empty-state view by id, casts each into its matching field, and sends back-button clicks to
 * onClick; unbind clears the same three fields.
 */
package com.gartedor.maozhang.activity.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gartedor.maozhang.R;
import com.gartedor.maozhang.view.EmptyLayout;
import com.gartedor.maozhang.view.TitleBarLayout;

public class RefundInfoActivity$$ViewBinder<T extends RefundInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails for any id missing from source, naming the field in its message, so the
   * layout must hold every id used here.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar_layout, "field 'titleBarLayout'");
    target.titleBarLayout = finder.castView(view, R.id.title_bar_layout, "field 'titleBarLayout'");
    view = finder.findRequiredView(source, R.id.rl_refund_item, "field 'rlRefundItem'");
    target.rlRefundItem = finder.castView(view, R.id.rl_refund_item, "field 'rlRefundItem'");
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.empty_layout, "field 'emptyLayout'");
    // The back button keeps no field, so only a listener is set and unbind has nothing to clear
    // for it; the debouncing listener filters rapid repeat clicks.
    view = finder.findRequiredView(source, R.id.title_left_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.titleBarLayout = null;
    target.rlRefundItem = null;
    target.emptyLayout = null;
  }
}
