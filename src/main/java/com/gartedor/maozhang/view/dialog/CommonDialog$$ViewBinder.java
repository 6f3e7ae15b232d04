/*
 * Attaches CommonDialog's views. bind looks up the left and right button texts, the title, the
 * content and the center view by id and assigns them to the dialog's fields, and unbind sets all
 * five back to null. No click listeners are set here, because CommonDialog installs its own in
 * init. Any id missing from the layout makes findRequiredView fail during binding.
 */
package com.gartedor.maozhang.view.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.gartedor.maozhang.R;

public class CommonDialog$$ViewBinder<T extends CommonDialog> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.giveup_tv, "field 'giveupTv'");
        target.giveupTv = finder.castView(view, R.id.giveup_tv, "field 'giveupTv'");
        view = finder.findRequiredView(source, R.id.titletext_tv, "field 'titletextTv'");
        target.titletextTv = finder.castView(view, R.id.titletext_tv, "field 'titletextTv'");
        view = finder.findRequiredView(source, R.id.content_tv, "field 'contentTv'");
        target.contentTv = finder.castView(view, R.id.content_tv, "field 'contentTv'");
        view = finder.findRequiredView(source, R.id.think_tv, "field 'thinkTv'");
        target.thinkTv = finder.castView(view, R.id.think_tv, "field 'thinkTv'");
        view = finder.findRequiredView(source, R.id.center_vw, "field 'centerVw'");
        // centerVw is held as a plain View, so no cast is needed.
        target.centerVw = view;
    }

    @Override public void unbind(T target) {
        target.giveupTv = null;
        target.titletextTv = null;
        target.contentTv = null;
        target.thinkTv = null;
        target.centerVw = null;
    }
}
