/*
 * Maps wheel indexes to consecutive integers. Index i shows minValue + i, so min 1 and max 12 give
 * 12 items, with index 0 showing "1" and index 11 showing "12".
 */
package com.gartedor.maozhang.view.wheel.adapters;

import android.content.Context;

/**
 * 数字滚轮适配器：minValue到maxValue（含）的整数
 */
public class NumericWheelAdapter extends AbstractWheelTextAdapter {

    private int minValue;
    private int maxValue;

    public NumericWheelAdapter(Context context, int minValue, int maxValue) {
        super(context);
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public int getItemsCount() {
        // Both ends are included, hence the + 1.
        return maxValue - minValue + 1;
    }

    @Override
    protected CharSequence getItemText(int index) {
        return Integer.toString(minValue + index);
    }
}
