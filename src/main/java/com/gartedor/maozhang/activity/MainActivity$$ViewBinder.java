/*
 * Binds MainActivity's content container, the four tab radio buttons and their radio group into
 * the target's fields, and unbind nulls all six. No click listeners are set here; MainActivity
 * attaches its own checked-change listener to the group in initTabs.
 */
package com.gartedor.maozhang.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.gartedor.maozhang.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.contentLayout = finder.castView(finder.findRequiredView(source, R.id.content_layout, "field 'contentLayout'"), R.id.content_layout, "field 'contentLayout'");
        target.tabRb1 = finder.castView(finder.findRequiredView(source, R.id.tab_rb_1, "field 'tabRb1'"), R.id.tab_rb_1, "field 'tabRb1'");
        target.tabRb2 = finder.castView(finder.findRequiredView(source, R.id.tab_rb_2, "field 'tabRb2'"), R.id.tab_rb_2, "field 'tabRb2'");
        target.tabRb3 = finder.castView(finder.findRequiredView(source, R.id.tab_rb_3, "field 'tabRb3'"), R.id.tab_rb_3, "field 'tabRb3'");
        target.tabRb4 = finder.castView(finder.findRequiredView(source, R.id.tab_rb_4, "field 'tabRb4'"), R.id.tab_rb_4, "field 'tabRb4'");
        target.tabRgMenu = finder.castView(finder.findRequiredView(source, R.id.tab_rg_menu, "field 'tabRgMenu'"), R.id.tab_rg_menu, "field 'tabRgMenu'");
    }

    @Override public void unbind(T target) {
        target.contentLayout = null;
        target.tabRb1 = null;
        target.tabRb2 = null;
        target.tabRb3 = null;
        target.tabRb4 = null;
        target.tabRgMenu = null;
    }
}
