/*
 * Loads pages of the case list from four server queries that differ only in how the cases are
 * ordered or filtered, and drives a CaseListView with the results. Each request method can first
 * show full-screen loading, then sends the result to showCaseList on success or to showLoadError
 * on failure. Page 1 always controls the full-screen empty layout, while any other page number
 * only changes the list footer state.
 */
package com.gartedor.maozhang.utils.casedata;

import com.gartedor.maozhang.model.CaseListItemBean;
import com.gartedor.maozhang.net.ApiException;
import com.gartedor.maozhang.net.ApiManager;
import com.gartedor.maozhang.net.ApiSubscriber;
import com.gartedor.maozhang.utils.StringUtils;
import com.gartedor.maozhang.view.EmptyLayout;
import com.gartedor.maozhang.view.MToast;
import com.gartedor.maozhang.view.presenterview.CaseListView;

import java.util.ArrayList;

public class CaseListPresenter {

    private CaseListView view;

    public CaseListPresenter(CaseListView view) {
        this.view = view;
    }

    /**
     * ----------------------------------------
     * 根据委案时间 请求案件列表
     * ----------------------------------------
     */
    public void requestCaseList(final int page, int size, String order) {
        // Only the first page switches the whole screen to NETWORK_LOADING before the request.
        // page is final so the callbacks report against the page that was requested. The other
        // three request methods follow the same pattern.
        if (page == 1) {
            view.setEmptyLayoutStatus(EmptyLayout.NETWORK_LOADING);
        }

        // The list is ordered by delegate time. page, size and order are forwarded to the server
        // unchanged.
        ApiManager.getInstance().getCaseListByDelegateTime(new ApiSubscriber<ArrayList<CaseListItemBean>>(null) {
            @Override
            protected void onResponse(ArrayList<CaseListItemBean> data, String msg) {
                showCaseList(page, data);
            }

            @Override
            protected void onError(ApiException e) {
                showLoadError(page, e.getDisplayMessage());
            }
        }, page, size, order);
    }

    /**
     * ----------------------------------------
     * 根据跟进时间 请求案件列表
     * ----------------------------------------
     */
    public void requestCaseListByFollowTime(final int page, int size, String order) {
        if (page == 1) {
            view.setEmptyLayoutStatus(EmptyLayout.NETWORK_LOADING);
        }

        // The list is ordered by follow-up time. The rest of the flow matches requestCaseList.
        ApiManager.getInstance().getCaseListByFollowTime(new ApiSubscriber<ArrayList<CaseListItemBean>>(null) {
            @Override
            protected void onResponse(ArrayList<CaseListItemBean> data, String msg) {
                showCaseList(page, data);
            }

            @Override
            protected void onError(ApiException e) {
                showLoadError(page, e.getDisplayMessage());
            }
        }, page, size, order);
    }

    /**
     * ----------------------------------------
     * 根据智能排序 请求案件列表
     * ----------------------------------------
     */
    public void requestCaseListBySmartSorting(final int page, int size, String order) {
        if (page == 1) {
            view.setEmptyLayoutStatus(EmptyLayout.NETWORK_LOADING);
        }

        // The server applies its smart ordering. Success and failure are handled exactly as in the
        // other queries.
        ApiManager.getInstance().getCaseListBySmartSorting(new ApiSubscriber<ArrayList<CaseListItemBean>>(null) {
            @Override
            protected void onResponse(ArrayList<CaseListItemBean> data, String msg) {
                showCaseList(page, data);
            }

            @Override
            protected void onError(ApiException e) {
                showLoadError(page, e.getDisplayMessage());
            }

        }, page, size, order);
    }

    /**
     * ----------------------------------------
     * 根据搜索内容 请求案件列表
     * ----------------------------------------
     */
    public void requestCaseListBySearch(final int page, int size, String search) {
        if (page == 1) {
            view.setEmptyLayoutStatus(EmptyLayout.NETWORK_LOADING);
        }

        // The search text takes the place of the order argument.
        ApiManager.getInstance().getCaseListBySearchContent(new ApiSubscriber<ArrayList<CaseListItemBean>>(null) {
            @Override
            protected void onResponse(ArrayList<CaseListItemBean> data, String msg) {
                showCaseList(page, data);

            }

            @Override
            protected void onError(ApiException e) {
                showLoadError(page, e.getDisplayMessage());
            }
        }, page, size, search);
    }

    /**
     * The outcome depends on the page number and on whether any data came back. Page 1 with data
     * shows HIDE_LAYOUT. A later page with data sets footer 2. Page 1 with nothing sets NODATA. A
     * later page with nothing sets footer 4. For example, page 3 returning an empty list sets
     * footer 4, and setDataToView is not called.
     */
    private void showCaseList(int page, ArrayList<CaseListItemBean> data) {
        if (StringUtils.isNotEmpty(data)) {
            // Only page == 1 counts as a first load. Any other value, including 0, is handled as
            // loading more.
            if (page == 1) {
                //内容第一次加载完成
                view.setEmptyLayoutStatus(EmptyLayout.HIDE_LAYOUT);
            } else {
                //加载更多内容完成
                view.setFooterStatus(2);
            }
            // Data reaches the view only after the layout or footer status is set, and only when
            // the list is non-empty.
            view.setDataToView(data);

        } else {
            if (page == 1) {
                //内容为空
                view.setEmptyLayoutStatus(EmptyLayout.NODATA);
            } else {
                //加载内容为空
                view.setFooterStatus(4);
            }
        }
    }

    /**
     * Both branches end with the same toast. Page 1 turns the whole screen to NETWORK_ERROR, while
     * later pages only set footer 3, so rows that are already loaded stay visible.
     */
    private void showLoadError(int page, String msg) {
        if (page == 1) {
            //首次加载内容界面
            view.setEmptyLayoutStatus(EmptyLayout.NETWORK_ERROR);
        } else {
            //加载更多失败
            view.setFooterStatus(3);
        }

        //提示错误信息
        MToast.show(msg);
    }


}
