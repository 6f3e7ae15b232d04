/*
 * Adds nothing to the support library divider decoration; the constructor forwards the context and
 * orientation unchanged.
 */
package com.gartedor.maozhang.view.recyclerview.divider;

import android.content.Context;

/**
 * 列表分割线；orientation 0 水平，1 竖直（同support库）
 */
public class DividerItemDecoration extends android.support.v7.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
