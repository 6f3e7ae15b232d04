/*
 * Adds nothing to the slider library's SliderLayout; the three constructors forward unchanged, so
 * it can be built in code or inflated from XML, with or without a default style.
 */
package com.gartedor.maozhang.view.slider;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 轮播图控件，即daimajia slider库的SliderLayout
 */
public class SliderLayout extends com.daimajia.slider.library.SliderLayout {

    public SliderLayout(Context context) {
        super(context);
    }

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SliderLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
