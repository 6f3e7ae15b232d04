/*
 * Receives the layout and a list of selected tag positions.
 */
package com.gartedor.maozhang.view.flowtag;

import java.util.List;

/**
 * 标签选中回调：每次点击后传入当前全部选中位置
 */
public interface OnTagSelectListener {
    void onItemSelect(FlowTagLayout parent, List<Integer> selectedList);
}
