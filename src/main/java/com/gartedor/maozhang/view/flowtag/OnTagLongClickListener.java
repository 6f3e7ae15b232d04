/*
 * Receives the layout, the long-pressed tag's view and its position.
 */
package com.gartedor.maozhang.view.flowtag;

import android.view.View;

/**
 * 标签长按回调
 */
public interface OnTagLongClickListener {
    void onItemLongClick(FlowTagLayout parent, View view, int position);
}
