/*
 * Binds CommonH5Activity's title bar, WebView and empty layout by id into its fields. Clicks on
 * the title bar's left button go to the activity's onClick, which treats them as a back press.
 * unbind clears the three fields; the button has no field to clear.
 */
package com.gartedor.maozhang.activity.mine;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gartedor.maozhang.R;
import com.gartedor.maozhang.view.EmptyLayout;
import com.gartedor.maozhang.view.TitleBarLayout;

public class CommonH5Activity$$ViewBinder<T extends CommonH5Activity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup is required, so the layout set in onCreate must contain all four ids before bind
     * runs.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.titleBarLayout = finder.castView(finder.findRequiredView(source, R.id.title_bar_layout, "field 'titleBarLayout'"), R.id.title_bar_layout, "field 'titleBarLayout'");
        target.webview = finder.castView(finder.findRequiredView(source, R.id.webview, "field 'webview'"), R.id.webview, "field 'webview'");
        target.emptyLayout = finder.castView(finder.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'"), R.id.empty_layout, "field 'emptyLayout'");
        View view;
        view = finder.findRequiredView(source, R.id.title_left_btn, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override public void unbind(T target) {
        target.titleBarLayout = null;
        target.webview = null;
        target.emptyLayout = null;
    }
}
