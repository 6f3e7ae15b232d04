/*
 * Receives the layout, the clicked tag's view and its position.
 */
package com.gartedor.maozhang.view.flowtag;

import android.view.View;

/**
 * 标签点击回调（不可选模式下）
 */
public interface OnTagClickListener {
    void onItemClick(FlowTagLayout parent, View view, int position);
}
