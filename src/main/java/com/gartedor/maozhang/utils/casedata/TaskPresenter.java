/*
 * Pages through the general task list into a TaskView. Page 1 drives the full-screen empty layout,
 * while later pages drive the list footer. The footer call takes an optional message.
 */
package com.gartedor.maozhang.utils.casedata;

import com.gartedor.maozhang.model.TaskItemBean;
import com.gartedor.maozhang.net.ApiException;
import com.gartedor.maozhang.net.ApiManager;
import com.gartedor.maozhang.net.ApiSubscriber;
import com.gartedor.maozhang.utils.StringUtils;
import com.gartedor.maozhang.view.EmptyLayout;
import com.gartedor.maozhang.view.MToast;
import com.gartedor.maozhang.view.presenterview.TaskView;

import java.util.ArrayList;

public class TaskPresenter {

    private TaskView view;

    public TaskPresenter(TaskView view) {
        this.view = view;
    }

    /**
     * pageIndex is final for use in the callbacks; 1 means a fresh first page, anything else an
     * appended page.
     */
    public void loadTaskList(final int pageIndex, int pageSize) {
        if (pageIndex == 1) {
            view.setEmptyLayoutStatus(EmptyLayout.NETWORK_LOADING);
        }

        ApiManager.getInstance().getTaskList(new ApiSubscriber(null) {
            @Override
            protected void onResponse(Object bean, String msg) {
                handleList((ArrayList<TaskItemBean>) bean, msg);
            }

            @Override
            protected void onError(ApiException e) {
                // Page 1 failures cover the list with the error layout; later pages pass the error
                // text to footer code 3. A toast follows in both cases.
                if (pageIndex == 1) {
                    view.setEmptyLayoutStatus(EmptyLayout.NETWORK_ERROR);
                } else {
                    view.setFooterStatus(3, e.getDisplayMessage());
                }
                MToast.show(e.getDisplayMessage());
            }

            protected void handleList(ArrayList<TaskItemBean> bean, String msg) {
                // Non-empty results set the status and then append the rows. Empty results show
                // NODATA on page 1, or footer 4 with a null message on later pages.
                if (StringUtils.isNotEmpty(bean)) {//如果不为空，展示数据
                    if (pageIndex == 1) {//如果是第一页
                        view.setEmptyLayoutStatus(EmptyLayout.HIDE_LAYOUT);
                    } else {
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
