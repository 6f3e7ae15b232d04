/*
 * Shows each string of the list in an item_maoyan_blackinfo row, leaving inflation and binding to
 * TextListAdapter.
 */
package com.gartedor.maozhang.adapter.maoyan;

import android.content.Context;

import com.gartedor.maozhang.R;
import com.gartedor.maozhang.adapter.simple.TextListAdapter;

import java.util.ArrayList;

/**
 * 猫眼报告-黑名单：每行一条记录
 */
public class BlackinfoAdapter extends TextListAdapter<String> {

    public BlackinfoAdapter(ArrayList<String> items, Context context) {
        super(context, R.layout.item_maoyan_blackinfo);
        setItems(items);
    }
}
