/*
 * Fills a HolderVideoInfo's two view fields from a layout and clears them again. bind looks up
 * each id in source through the finder, which fails with the quoted field name when the view is
 * missing, and casts the view to the field's type; unbind nulls both fields.
 */
package com.gartedor.maozhang.adapter.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.gartedor.maozhang.R;

public class HolderVideoInfo$$ViewBinder<T extends HolderVideoInfo> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.nodata_tv, "field 'nodataTv'");
        target.nodataTv = finder.castView(view, R.id.nodata_tv, "field 'nodataTv'");
        view = finder.findRequiredView(source, R.id.videoinfo_ll, "field 'videoinfoLl'");
        target.videoinfoLl = finder.castView(view, R.id.videoinfo_ll, "field 'videoinfoLl'");
    }

    @Override
    public void unbind(T target) {
        target.nodataTv = null;
        target.videoinfoLl = null;
    }
}
