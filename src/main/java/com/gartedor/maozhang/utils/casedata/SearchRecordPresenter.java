/*
 * Shows the user's search history in a RecordView, using two different requests. The first load
 * calls queryHistoryList, which returns a bean with a total and an info list, and drives the
 * full-screen empty layout. The load-more path calls getHistoryOnlyList, which returns only a
 * list, and changes only the footer.
 */
package com.gartedor.maozhang.utils.casedata;

import com.gartedor.maozhang.model.maoyan.SearchRecordBean;
import com.gartedor.maozhang.model.maoyan.SearchRecordListBean;
import com.gartedor.maozhang.net.ApiException;
import com.gartedor.maozhang.net.ApiManager;
import com.gartedor.maozhang.net.ApiSubscriber;
import com.gartedor.maozhang.utils.StringUtils;
import com.gartedor.maozhang.view.EmptyLayout;
import com.gartedor.maozhang.view.MToast;
import com.gartedor.maozhang.view.presenterview.RecordView;

/**
 * Usage : 搜索记录列表页
 */

public class SearchRecordPresenter {
    private RecordView view;

    public SearchRecordPresenter(RecordView view) {
        this.view = view;
    }

    /*加载搜索记录*/
    public void loadSearchRecords(final int pageIndex, int pageSize) {
        // Unlike the other list loaders, this shows the loading layout whatever pageIndex is.
        view.setEmptyLayoutStatus(EmptyLayout.NETWORK_LOADING);

        ApiManager.getInstance().queryHistoryList(new ApiSubscriber(null) {
            @Override
            protected void onResponse(Object bean, String msg) {
                handleRecord((SearchRecordBean) bean, msg);
            }

            @Override
            protected void onError(ApiException e) {
                // The first-load failure shows only the error layout, with no toast.
                view.setEmptyLayoutStatus(EmptyLayout.NETWORK_ERROR);
            }

            protected void handleRecord(SearchRecordBean bean, String msg) {
                // A missing body is treated as a failure, not as an empty history.
                if (bean == null) {
                    view.setEmptyLayoutStatus(EmptyLayout.NETWORK_ERROR);
                } else if (bean.getTotal() == 0 || !StringUtils.isNotEmpty(bean.getInfoList())) {
                    view.setEmptyLayoutStatus(EmptyLayout.NODATA);
                } else {
                    /*展示搜索记录*/
                    view.setData(bean);
                    // The layout is hidden only after the data is in the view.
                    view.setEmptyLayoutStatus(EmptyLayout.HIDE_LAYOUT);
                }
            }
        }, pageIndex, pageSize);
    }

    /*搜索记录加载更多*/
    public void loadMoreSearchRecords(final int pageIndex, int pageSize) {
        // Never touches the empty layout, so a failed or empty extra page leaves the rows already
        // shown in place.
        ApiManager.getInstance().getHistoryOnlyList(new ApiSubscriber(null) {
            @Override
            protected void onResponse(Object bean, String msg) {
                handleMore((SearchRecordListBean) bean, msg);
            }

            @Override
            protected void onError(ApiException e) {
                view.setFooterStatus(3);
                MToast.show(e.getDisplayMessage());
            }

            protected void handleMore(SearchRecordListBean bean, String msg) {
                // A null body or null list is reported as a load failure with footer 3 and a retry
                // toast.
                if (bean == null || bean.getInfoList() == null) {
                    view.setFooterStatus(3);
                    MToast.show("数据加载异常，请稍后重试");
                } else if (bean.getInfoList().isEmpty()) {
                    // An empty list means no more records, shown as footer 4; a non-empty one sets
                    // footer 2 and appends the rows.
                    view.setFooterStatus(4);
                } else {
                    view.setFooterStatus(2);
                    view.setDataToView(bean.getInfoList());
                }
            }
        }, pageIndex, pageSize);
    }
}
