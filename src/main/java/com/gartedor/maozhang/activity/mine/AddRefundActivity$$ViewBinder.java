/*
 * Binds the views of AddRefundActivity's layout to its fields and sends clicks from six more views
 * to its single onClick method. bind looks up each id in the given source through the ButterKnife
 * finder and casts it to the field's type. unbind clears those fields again. The quoted strings
 * name the field or method that needed the view, and ButterKnife uses them in the error it raises
 * when a view is missing.
 */
package com.gartedor.maozhang.activity.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gartedor.maozhang.R;

public class AddRefundActivity$$ViewBinder<T extends AddRefundActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup is required, so ButterKnife throws if the layout lacks any of these ten field
     * ids or six click ids. target is final so the anonymous listeners below can call back into
     * it.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each field is filled in two steps: find the view, then cast it to the declared field
        // type, which fails if the layout's view type does not match.
        view = finder.findRequiredView(source, R.id.title_bar_layout, "field 'titleBarLayout'");
        target.titleBarLayout = finder.castView(view, R.id.title_bar_layout, "field 'titleBarLayout'");
        view = finder.findRequiredView(source, R.id.repayman_tv, "field 'repaymanTv'");
        target.repaymanTv = finder.castView(view, R.id.repayman_tv, "field 'repaymanTv'");
        view = finder.findRequiredView(source, R.id.repaydate_tv, "field 'repaydateTv'");
        target.repaydateTv = finder.castView(view, R.id.repaydate_tv, "field 'repaydateTv'");
        view = finder.findRequiredView(source, R.id.repaymonty_et, "field 'repaymontyEt'");
        target.repaymontyEt = finder.castView(view, R.id.repaymonty_et, "field 'repaymontyEt'");
        view = finder.findRequiredView(source, R.id.reducemoney_et, "field 'reducemoneyEt'");
        target.reducemoneyEt = finder.castView(view, R.id.reducemoney_et, "field 'reducemoneyEt'");
        view = finder.findRequiredView(source, R.id.repayway_tv, "field 'repaywayTv'");
        target.repaywayTv = finder.castView(view, R.id.repayway_tv, "field 'repaywayTv'");
        view = finder.findRequiredView(source, R.id.bankmessage_tv, "field 'bankmessageTv'");
        target.bankmessageTv = finder.castView(view, R.id.bankmessage_tv, "field 'bankmessageTv'");
        view = finder.findRequiredView(source, R.id.picture_tv, "field 'pictureTv'");
        target.pictureTv = finder.castView(view, R.id.picture_tv, "field 'pictureTv'");
        view = finder.findRequiredView(source, R.id.gridview_gv, "field 'gridviewGv'");
        target.gridviewGv = finder.castView(view, R.id.gridview_gv, "field 'gridviewGv'");
        view = finder.findRequiredView(source, R.id.rl_addrefund_bankinfo, "field 'rlAddrefundBankinfo'");
        target.rlAddrefundBankinfo = finder.castView(view, R.id.rl_addrefund_bankinfo, "field 'rlAddrefundBankinfo'");
        // The click-only views are not kept in fields. Each gets a DebouncingOnClickListener,
        // which drops rapid repeat clicks, and forwards to target.onClick, where a switch on the
        // view id picks the action.
        view = finder.findRequiredView(source, R.id.title_left_btn, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_addrefund_refundway, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.rightText_tv, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.chooserepay_rl, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.choosedate_rl, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = finder.findRequiredView(source, R.id.choosepicture_rl, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    /**
     * Only the ten field references are nulled. The click listeners set in bind stay on their
     * views.
     */
    @Override public void unbind(T target) {
        target.titleBarLayout = null;
        target.repaymanTv = null;
        target.repaydateTv = null;
        target.repaymontyEt = null;
        target.reducemoneyEt = null;
        target.repaywayTv = null;
        target.bankmessageTv = null;
        target.pictureTv = null;
        target.gridviewGv = null;
        target.rlAddrefundBankinfo = null;
    }
}
