/*
 * Narrows the slider library's page base class so that chained calls (image, empty, error) keep
 * returning this type, and so that click callbacks hand back this type rather than the library's.
 * Each override only calls the library method and returns this.
 */
package com.gartedor.maozhang.view.slider.slidertypes;

import android.content.Context;

/**
 * 轮播图单页的基类，即daimajia slider库的BaseSliderView；
 * 链式设置方法返回本类，点击回调传回本类。
 */
public abstract class BaseSliderView extends com.daimajia.slider.library.SliderTypes.BaseSliderView {

    protected BaseSliderView(Context context) {
        super(context);
    }

    @Override
    public BaseSliderView image(int res) {
        super.image(res);
        return this;
    }

    @Override
    public BaseSliderView empty(int resId) {
        super.empty(resId);
        return this;
    }

    @Override
    public BaseSliderView error(int resId) {
        super.error(resId);
        return this;
    }

    public BaseSliderView setOnSliderClickListener(final OnSliderClickListener listener) {
        if (listener == null) {
            super.setOnSliderClickListener(null);
        } else {
            // The library listener is wrapped so the callback receives this instance; null clears
            // the library listener rather than installing a wrapper around null.
            super.setOnSliderClickListener(new com.daimajia.slider.library.SliderTypes.BaseSliderView.OnSliderClickListener() {
                @Override
                public void onSliderClick(com.daimajia.slider.library.SliderTypes.BaseSliderView slider) {
                    listener.onSliderClick(BaseSliderView.this);
                }
            });
        }
        return this;
    }

    public interface OnSliderClickListener {
        void onSliderClick(BaseSliderView slider);
    }
}
