/*
 * Connects the eight view fields of a TitleBarLayout to views looked up by id in the given source,
 * and clears them again on unbind.
 */
package com.gartedor.maozhang.view;

import android.view.View;

import butterknife.ButterKnife;

import com.gartedor.maozhang.R;

public class TitleBarLayout$$ViewBinder<T extends TitleBarLayout> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each id must be present: findRequiredView fails, naming the quoted field, when the view
        // is missing. castView converts to the field's declared type, ImageButton, TextView or
        // LinearLayout.
        View view;
        view = finder.findRequiredView(source, R.id.title_left_btn, "field 'titleLeft_bt'");
        target.titleLeft_bt = finder.castView(view, R.id.title_left_btn, "field 'titleLeft_bt'");
        view = finder.findRequiredView(source, R.id.lefttext_tv, "field 'lefttext_tv'");
        target.lefttext_tv = finder.castView(view, R.id.lefttext_tv, "field 'lefttext_tv'");
        view = finder.findRequiredView(source, R.id.title_tv, "field 'title_tv'");
        target.title_tv = finder.castView(view, R.id.title_tv, "field 'title_tv'");
        view = finder.findRequiredView(source, R.id.title_right_bt, "field 'titleRight_bt'");
        target.titleRight_bt = finder.castView(view, R.id.title_right_bt, "field 'titleRight_bt'");
        view = finder.findRequiredView(source, R.id.rightText_tv, "field 'rightText_tv'");
        target.rightText_tv = finder.castView(view, R.id.rightText_tv, "field 'rightText_tv'");
        view = finder.findRequiredView(source, R.id.layout_title, "field 'layout_title'");
        target.layout_title = finder.castView(view, R.id.layout_title, "field 'layout_title'");
        view = finder.findRequiredView(source, R.id.title_top, "field 'titleTop'");
        // titleTop is declared as a plain View, so it is assigned without a cast.
        target.titleTop = view;
        view = finder.findRequiredView(source, R.id.titlenumber_tv, "field 'titlenumberTv'");
        target.titlenumberTv = finder.castView(view, R.id.titlenumber_tv, "field 'titlenumberTv'");
    }

    @Override
    public void unbind(T target) {
        // Nulls the same eight fields so the target no longer references the views after
        // unbinding.
        target.titleLeft_bt = null;
        target.lefttext_tv = null;
        target.title_tv = null;
        target.titleRight_bt = null;
        target.rightText_tv = null;
        target.layout_title = null;
        target.titleTop = null;
        target.titlenumberTv = null;
    }
}
