/*
 * Connects the video holder's view fields to the views in its item layout and sends taps on the
 * video surface and the play button to one shared click handler. bind looks up each required view
 * by id, casts it to the field's type and, for the two clickable views, adds a click listener.
 * unbind clears every field that bind set, so the holder stops holding those views.
 */
package com.gartedor.maozhang.adapter.viewholder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gartedor.maozhang.R;

public class ViewHolderVideoPlayer$$ViewBinder<T extends ViewHolderVideoPlayer> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The looked-up view is kept in `view` because it serves both the field assignment and the
        // click listener below.
        view = finder.findRequiredView(source, R.id.surfaceview_sf, "field 'surfaceviewSf' and method 'onOnClick'");
        target.surfaceviewSf = finder.castView(view, R.id.surfaceview_sf, "field 'surfaceviewSf'");
        // The debouncing listener ignores rapid repeat taps, so onOnClick runs once per tap burst
        // rather than once per touch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOnClick(v);
            }
        });
        // These views only get a field and no listener, so the lookup is done inline.
        target.materialMc = finder.castView(finder.findRequiredView(source, R.id.material_mc, "field 'materialMc'"), R.id.material_mc, "field 'materialMc'");
        target.materialLl = finder.castView(finder.findRequiredView(source, R.id.material_ll, "field 'materialLl'"), R.id.material_ll, "field 'materialLl'");
        view = finder.findRequiredView(source, R.id.play_iv, "field 'playIv' and method 'onOnClick'");
        target.playIv = finder.castView(view, R.id.play_iv, "field 'playIv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOnClick(v);
            }
        });
        target.tvVideorecordTime = finder.castView(finder.findRequiredView(source, R.id.tv_videorecord_time, "field 'tvVideorecordTime'"), R.id.tv_videorecord_time, "field 'tvVideorecordTime'");
        target.tvVideorecordOther = finder.castView(finder.findRequiredView(source, R.id.tv_videorecord_other, "field 'tvVideorecordOther'"), R.id.tv_videorecord_other, "field 'tvVideorecordOther'");
        target.tvVideorecordLocation = finder.castView(finder.findRequiredView(source, R.id.tv_videorecord_Location, "field 'tvVideorecordLocation'"), R.id.tv_videorecord_Location, "field 'tvVideorecordLocation'");
    }

    @Override
    public void unbind(T target) {
        target.surfaceviewSf = null;
        target.materialMc = null;
        target.materialLl = null;
        target.playIv = null;
        target.tvVideorecordTime = null;
        target.tvVideorecordOther = null;
        target.tvVideorecordLocation = null;
    }
}
