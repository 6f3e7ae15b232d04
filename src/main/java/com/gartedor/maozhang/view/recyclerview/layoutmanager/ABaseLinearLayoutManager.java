/*
 * A linear layout manager that also owns the scroll listener used for paging.
 * setOnLoadMoreListener attaches that listener, plus an optional extra one, to a RecyclerView.
 * Each time scrolling settles, the listener checks whether the last item is at least partly
 * visible and, if so, asks for the next page. setAdapter is optional and only feeds the
 * loading-status check.
 */
package com.gartedor.maozhang.view.recyclerview.layoutmanager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.gartedor.maozhang.adapter.BaseRecyclerAdapter;

/**
 * 带上拉加载更多的LinearLayoutManager：列表停止滚动时若最后一项可见，回调onLoadMore。
 * 设置了adapter时，其加载状态为1（加载中）时不再回调，免得同一页重复请求。
 */
public class ABaseLinearLayoutManager extends LinearLayoutManager {

    private BaseRecyclerAdapter adapter;
    private onLoadMoreListener loadMoreListener;
    private RecyclerView recyclerView;
    private RecyclerView.OnScrollListener extraScrollListener;

    private final RecyclerView.OnScrollListener loadMoreScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView view, int newState) {
            // Reacting only to the idle state gives one check per gesture, after the list has
            // stopped, instead of one on every scroll frame.
            if (newState != RecyclerView.SCROLL_STATE_IDLE || loadMoreListener == null) {
                return;
            }
            // With 20 items, position 19 must be visible; an empty list never asks for more.
            if (getItemCount() == 0 || findLastVisibleItemPosition() != getItemCount() - 1) {
                return;
            }
            if (adapter != null && adapter.getLoadStatus() == 1) {
                return;
            }
            loadMoreListener.onLoadMore();
        }
    };

    public ABaseLinearLayoutManager(Context context) {
        super(context);
    }

    /**
     * @param scrollListener 另外要挂到列表上的滚动监听，可为null
     */
    public void setOnLoadMoreListener(RecyclerView recyclerView, onLoadMoreListener listener, RecyclerView.OnScrollListener scrollListener) {
        // Both old listeners are detached first, so a second call, even with the same
        // RecyclerView, leaves one load-more listener attached instead of stacking duplicates.
        if (this.recyclerView != null) {
            this.recyclerView.removeOnScrollListener(loadMoreScrollListener);
            if (extraScrollListener != null) {
                this.recyclerView.removeOnScrollListener(extraScrollListener);
            }
        }
        this.recyclerView = recyclerView;
        this.loadMoreListener = listener;
        this.extraScrollListener = scrollListener;
        // recyclerView must be non-null here; a null listener is allowed and simply silences the
        // callback.
        recyclerView.addOnScrollListener(loadMoreScrollListener);
        if (scrollListener != null) {
            recyclerView.addOnScrollListener(scrollListener);
        }
    }

    public void setAdapter(BaseRecyclerAdapter adapter) {
        this.adapter = adapter;
    }

    public interface onLoadMoreListener {
        void onLoadMore();
    }
}
