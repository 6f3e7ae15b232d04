/*
 * Progress bar that turns itself indeterminate as it is built; only the XML attribute constructor
 * exists, so it is created from layouts.
 */
package com.gartedor.maozhang.view.materialdesign;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The app's round busy indicator.
 */
public class MaterialCircleBar extends ProgressBar {

    public MaterialCircleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
