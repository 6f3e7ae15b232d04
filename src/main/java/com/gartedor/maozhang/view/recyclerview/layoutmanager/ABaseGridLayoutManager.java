/*
 * Adds nothing to the support library grid layout manager; the only constructor takes a context
 * and a span count.
 */
package com.gartedor.maozhang.view.recyclerview.layoutmanager;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 网格列表的LayoutManager
 */
public class ABaseGridLayoutManager extends GridLayoutManager {

    public ABaseGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
