/*
 * Loads and searches the user's published tasks page by page, and recalls a single task, reporting
 * each result to an EntrustInfoView. For page 1 the list requests first show a full-screen loading
 * state. The response is then passed to showEntrustItems and a failure to showLoadError. Both
 * helpers pick the empty layout for page 1 and the list footer for later pages. The recall shows a
 * progress dialog, closes it on every outcome, and removes the row only when the server answers
 * true.
 */
package com.gartedor.maozhang.utils.casedata;

import com.gartedor.maozhang.model.EntrustItemBean;
import com.gartedor.maozhang.net.ApiException;
import com.gartedor.maozhang.net.ApiManager;
import com.gartedor.maozhang.net.ApiSubscriber;
import com.gartedor.maozhang.utils.StringUtils;
import com.gartedor.maozhang.view.EmptyLayout;
import com.gartedor.maozhang.view.MToast;
import com.gartedor.maozhang.view.presenterview.EntrustInfoView;

import java.util.ArrayList;

public class EntrustPresenter {

    /**
     * Only collaborator; every loading state, list page, toast-free status and row removal is
     * pushed through this view.
     */
    private EntrustInfoView view;

    public EntrustPresenter(EntrustInfoView view) {
        this.view = view;
    }

    /**
     * pageIndex is final because the callbacks read it later; the value 1 marks a fresh first
     * page, and any other value marks an appended page.
     */
    public void loadEntrustList(final int pageIndex, int pageSize) {
        if (pageIndex == 1) {
            view.setEmptyLayoutStatus(EmptyLayout.NETWORK_LOADING);
        }

        // The subscriber gets a null tag, while the recall passes the same path string it uses for
        // its progress dialog.
        ApiManager.getInstance().getMyPublishedTask(new ApiSubscriber(null) {
            @Override
            protected void onResponse(Object bean, String msg) {
                // Unchecked cast: the payload for this request is expected to be an ArrayList of
                // EntrustItemBean, and any other type throws ClassCastException here.
                handleList((ArrayList<EntrustItemBean>) bean, msg);
            }

            @Override
            protected void onError(ApiException e) {
                showLoadError(pageIndex, e.getDisplayMessage());
            }

            protected void handleList(ArrayList<EntrustItemBean> bean, String msg) {
                showEntrustItems(pageIndex, bean);
            }
        }, pageIndex, pageSize);
    }

    /**
     * Calls myPublishedTaskRecall; position is the row index that is removed from the view once
     * the server confirms, so it must still point at that task when the callback runs.
     */
    public void returnClaimedTask(long taskId, final int position) {
        view.showLoadingProgress("task/myClaimedTaskReturn", "撤回中...");
        ApiManager.getInstance().myPublishedTaskRecall(new ApiSubscriber("task/myClaimedTaskReturn") {
            @Override
            protected void onResponse(Object bean, String msg) {
                handleResult((Boolean) bean, msg);
            }

            @Override
            protected void onError(ApiException e) {
                MToast.show(e.getDisplayMessage());
                // The toast is shown before the dialog is closed, so the failure path does not
                // leave the progress dialog open.
                view.closeLoadingProgress();
            }

            protected void handleResult(Boolean bean, String msg) {
                view.closeLoadingProgress();
                // Only a true result removes the row; false keeps the list unchanged and asks the
                // user to retry.
                if (bean) {
                    view.removeView(position);
                } else {
                    MToast.show("撤回失败，请稍后重试");
                }
            }
        }, taskId);
    }

    /**
     * Same paging and display flow as loadEntrustList; the search text is only forwarded to the
     * request and does not change how results are shown.
     */
    public void searchEntrustList(final int pageIndex, int pageSize, String search) {
        if (pageIndex == 1) {
            view.setEmptyLayoutStatus(EmptyLayout.NETWORK_LOADING);
        }

        ApiManager.getInstance().getMyPublishedTaskSearch(new ApiSubscriber(null) {
            @Override
            protected void onResponse(Object bean, String msg) {
                handleList((ArrayList<EntrustItemBean>) bean, msg);
            }

            @Override
            protected void onError(ApiException e) {
                showLoadError(pageIndex, e.getDisplayMessage());
            }

            protected void handleList(ArrayList<EntrustItemBean> bean, String msg) {
                showEntrustItems(pageIndex, bean);
            }
        }, pageIndex, pageSize, search);
    }

    /**
     * The footer or empty-layout status is set before the rows are handed over. For example, a
     * page 3 response with two items sets footer 2 and appends them, while an empty page 3 sets
     * footer 4 and adds nothing.
     */
    private void showEntrustItems(int pageIndex, ArrayList<EntrustItemBean> beanList) {
        if (StringUtils.isNotEmpty(beanList)) {//如果不为空，展示数据
            if (pageIndex == 1) {//如果是第一页
                view.setEmptyLayoutStatus(EmptyLayout.HIDE_LAYOUT);
            } else {
                view.setFooterStatus(2);
            }
            view.setDataToView(beanList);
        } else {//如果是空的，显示空页面
            if (pageIndex == 1) {//如果是第一页
                view.setEmptyLayoutStatus(EmptyLayout.NODATA);
            } else {
                view.setFooterStatus(4);
            }
        }
    }

    /**
     * A page 1 failure replaces the screen with the network-error layout. A later page keeps the
     * rows already shown and sets footer code 3. The toast is shown in both cases.
     */
    private void showLoadError(int pageIndex, String errorMessage) {
        if (pageIndex == 1) {//请求第一页时加载失败页面
            view.setEmptyLayoutStatus(EmptyLayout.NETWORK_ERROR);
        } else {//加载失败
            view.setFooterStatus(3);
        }
        MToast.show(errorMessage);
    }

}
