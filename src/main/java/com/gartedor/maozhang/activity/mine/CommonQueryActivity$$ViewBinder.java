/*
 * Binds CommonQueryActivity's title bar and its four query entries into fields. Clicks on those
 * entries and on the title bar's left button go to the activity's single onClick. bind needs the
 * layout already set, since every id is a required view. unbind clears the five fields but leaves
 * the click listeners on the views.
 */
package com.gartedor.maozhang.activity.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gartedor.maozhang.R;
import com.gartedor.maozhang.view.TitleBarLayout;

public class CommonQueryActivity$$ViewBinder<T extends CommonQueryActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.titleBarLayout = finder.castView(finder.findRequiredView(source, R.id.title_bar_layout, "field 'titleBarLayout'"), R.id.title_bar_layout, "field 'titleBarLayout'");
        // For each entry, one lookup serves both purposes: the view is cast into its field and
        // given the listener.
        View view;
        view = finder.findRequiredView(source, R.id.tv_common_idcard, "field 'tvCommonIdcard' and method 'onClick'");
        target.tvCommonIdcard = finder.castView(view, R.id.tv_common_idcard, "field 'tvCommonIdcard'");
        // Every listener only forwards to onClick, so the activity tells the entries apart by view
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_common_police, "field 'tvCommonPolice' and method 'onClick'");
        target.tvCommonPolice = finder.castView(view, R.id.tv_common_police, "field 'tvCommonPolice'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_common_streetagency, "field 'tvCommonStreetagency' and method 'onClick'");
        target.tvCommonStreetagency = finder.castView(view, R.id.tv_common_streetagency, "field 'tvCommonStreetagency'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_common_enterprise, "field 'tvCommonEnterprise' and method 'onClick'");
        target.tvCommonEnterprise = finder.castView(view, R.id.tv_common_enterprise, "field 'tvCommonEnterprise'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The left button is found only for its click and gets no field.
        view = finder.findRequiredView(source, R.id.title_left_btn, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override public void unbind(T target) {
        target.titleBarLayout = null;
        target.tvCommonIdcard = null;
        target.tvCommonPolice = null;
        target.tvCommonStreetagency = null;
        target.tvCommonEnterprise = null;
    }
}
