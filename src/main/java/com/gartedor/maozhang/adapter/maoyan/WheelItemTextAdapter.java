/*
 * Supplies a wheel picker's rows, taking the count and each row's text from the held list at the
 * moment of each call.
 */
package com.gartedor.maozhang.adapter.maoyan;

import android.content.Context;

import com.gartedor.maozhang.model.maoyan.WheelviewItem;
import com.gartedor.maozhang.view.wheel.adapters.AbstractWheelTextAdapter;

import java.util.List;

/**
 * 滚轮控件的文字适配器
 *
 */
public class WheelItemTextAdapter extends AbstractWheelTextAdapter {
    private List<WheelviewItem> items;
    public WheelItemTextAdapter(Context context, List<WheelviewItem> items) {
        super(context);
        this.items = items;
    }
    @Override protected CharSequence getItemText(int index) {
        // There is no bounds check, so the index must be below getItemsCount().
        return items.get(index).getText();
    }
    @Override
    public int getItemsCount() {
        return items.size();
    }

}
