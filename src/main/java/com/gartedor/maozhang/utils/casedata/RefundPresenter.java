/*
 * Pages through the payment or refund records and shows them in a RefundView. Page 1 drives the
 * full-screen empty layout, while later pages only change the footer. Here the footer call also
 * takes a message argument.
 */
package com.gartedor.maozhang.utils.casedata;

import com.gartedor.maozhang.model.RefundItemBean;
import com.gartedor.maozhang.net.ApiException;
import com.gartedor.maozhang.net.ApiManager;
import com.gartedor.maozhang.net.ApiSubscriber;
import com.gartedor.maozhang.utils.StringUtils;
import com.gartedor.maozhang.view.EmptyLayout;
import com.gartedor.maozhang.view.MToast;
import com.gartedor.maozhang.view.presenterview.RefundView;

import java.util.ArrayList;

public class RefundPresenter {

    private RefundView view;

    public RefundPresenter(RefundView view) {
        this.view = view;
    }

    /**
     * pageIndex is final so the callbacks can choose between the first-page and appended-page
     * handling.
     */
    public void loadRefundList(final int pageIndex, int pageSize) {
        if (pageIndex == 1) {
            view.setEmptyLayoutStatus(EmptyLayout.NETWORK_LOADING);
        }

        ApiManager.getInstance().getPaymentList(new ApiSubscriber(null) {
            @Override
            protected void onResponse(Object bean, String msg) {
                handleList((ArrayList<RefundItemBean>) bean, msg);
            }

            @Override
            protected void onError(ApiException e) {
                if (pageIndex == 1) {
                    view.setEmptyLayoutStatus(EmptyLayout.NETWORK_ERROR);
                } else {
                    // Later pages pass the error text to the footer as well as to the toast.
                    view.setFooterStatus(3, e.getDisplayMessage());
                }
                MToast.show(e.getDisplayMessage());
            }

            protected void handleList(ArrayList<RefundItemBean> bean, String msg) {
                // A null or empty list takes the no-data path, shown as NODATA on page 1 and
                // footer 4 otherwise.
                if (StringUtils.isNotEmpty(bean)) {//如果不为空，展示数据
                    if (pageIndex == 1) {//如果是第一页
                        view.setEmptyLayoutStatus(EmptyLayout.HIDE_LAYOUT);
                    } else {
                        // Success and end-of-list footer states carry no message, so null is
                        // passed.
                        view.setFooterStatus(2, null);
                    }
                    view.setDataToView(bean);
                } else {//如果是空的，显示空页面
                    if (pageIndex == 1) {//如果是第一页
                        view.setEmptyLayoutStatus(EmptyLayout.NODATA);
                    } else {
                        view.setFooterStatus(4, null);
                    }
                }
            }
        }, pageIndex, pageSize);
    }
}
