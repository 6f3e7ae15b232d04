/*
 * Adds no behaviour to the library's floating action button; its three constructors forward their
 * arguments unchanged, so it works from code or XML, with or without a default style.
 */
package com.gartedor.maozhang.view.materialdesign.floatactionmenu;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 悬浮按钮，即getbase floatingactionbutton库的FloatingActionButton
 */
public class FloatingActionButton extends com.getbase.floatingactionbutton.FloatingActionButton {

    public FloatingActionButton(Context context) {
        super(context);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatingActionButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
