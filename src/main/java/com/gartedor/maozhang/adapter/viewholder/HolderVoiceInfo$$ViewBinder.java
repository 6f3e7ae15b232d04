/*
 * Fills a HolderVoiceInfo's inner list and no-data text fields from a layout and clears them
 * again. Each required id is found in source, failing with the quoted field name if it is absent,
 * and then cast to the field's type; unbind nulls both fields.
 */
package com.gartedor.maozhang.adapter.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.gartedor.maozhang.R;

public class HolderVoiceInfo$$ViewBinder<T extends HolderVoiceInfo> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.voiceinfo_lv, "field 'voiceinfoLv'");
        target.voiceinfoLv = finder.castView(view, R.id.voiceinfo_lv, "field 'voiceinfoLv'");
        view = finder.findRequiredView(source, R.id.nodata_tv, "field 'nodataTv'");
        target.nodataTv = finder.castView(view, R.id.nodata_tv, "field 'nodataTv'");
    }

    @Override
    public void unbind(T target) {
        target.voiceinfoLv = null;
        target.nodataTv = null;
    }
}
