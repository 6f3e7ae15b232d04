/*
 * Base adapter that WheelView reads: subclasses report an item count and the text for each index,
 * and the public getText forwards to the protected getItemText.
 */
package com.gartedor.maozhang.view.wheel.adapters;

import android.content.Context;

/**
 * 滚轮的文字适配器：子类给出条目数和每一项的文字
 */
public abstract class AbstractWheelTextAdapter {

    protected Context context;

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
    }

    public abstract int getItemsCount();

    protected abstract CharSequence getItemText(int index);

    /**
     * 供WheelView取第index项的文字
     */
    public CharSequence getText(int index) {
        return getItemText(index);
    }
}
