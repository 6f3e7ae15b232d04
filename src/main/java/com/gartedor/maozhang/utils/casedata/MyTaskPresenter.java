/*
 * Loads and searches the tasks the user has claimed, filtered by task type, and lets the user
 * return or finish a single task. The two list requests share showTaskList and showLoadError.
 * Those helpers choose between the full-screen empty layout (page 1) and the list footer (later
 * pages). The return and finish actions each open a progress dialog keyed by their request path,
 * close it on every outcome, and remove the row at the given position only when the server answers
 * true.
 */
package com.gartedor.maozhang.utils.casedata;

import com.gartedor.maozhang.model.TaskItemBean;
import com.gartedor.maozhang.net.ApiException;
import com.gartedor.maozhang.net.ApiManager;
import com.gartedor.maozhang.net.ApiSubscriber;
import com.gartedor.maozhang.utils.StringUtils;
import com.gartedor.maozhang.view.EmptyLayout;
import com.gartedor.maozhang.view.MToast;
import com.gartedor.maozhang.view.presenterview.MyTaskListView;

import java.util.ArrayList;

public class MyTaskPresenter {

    private MyTaskListView view;

    public MyTaskPresenter(MyTaskListView view) {
        this.view = view;
    }

    /**
     * taskType goes both to the server filter and to the view, so the view can render rows for
     * that type; pageIndex 1 triggers the full-screen loading state.
     */
    public void loadTaskList(final int pageIndex, int pageSize, final int taskType) {
        if (pageIndex == 1) {
            view.setEmptyLayoutStatus(EmptyLayout.NETWORK_LOADING);
        }

        ApiManager.getInstance().getMyClaimedTask(new ApiSubscriber(null) {
            @Override
            protected void onResponse(Object bean, String msg) {
                // Unchecked cast: the payload is expected to be an ArrayList of TaskItemBean, and
                // anything else throws ClassCastException.
                handleList((ArrayList<TaskItemBean>) bean, msg);
            }

            @Override
            protected void onError(ApiException e) {
                showLoadError(pageIndex, e.getDisplayMessage());
            }

            protected void handleList(ArrayList<TaskItemBean> bean, String msg) {
                showTaskList(bean, pageIndex, taskType);
            }
        }, pageIndex, pageSize, taskType);
    }

    /**
     * The subscriber tag and the progress key are the same path, and position must still identify
     * the task's row when the reply arrives.
     */
    public void returnClaimedTask(long taskId, final int position) {
        view.showLoadingProgress("task/myClaimedTaskReturn", "退回中...");
        ApiManager.getInstance().myClaimedTaskReturn(new ApiSubscriber("task/myClaimedTaskReturn") {
            @Override
            protected void onResponse(Object bean, String msg) {
                handleResult((Boolean) bean, msg);
            }

            @Override
            protected void onError(ApiException e) {
                MToast.show(e.getDisplayMessage());
                // The toast is shown first, then the dialog is closed, so a failed return does not
                // leave the dialog open.
                view.closeLoadingProgress();
            }

            protected void handleResult(Boolean bean, String msg) {
                view.closeLoadingProgress();
                // Removal happens only on true; false shows a retry message and leaves the row.
                if (bean) {
                    view.removeView(position);
                } else {
                    MToast.show("退回失败，请稍后重试");
                }
            }
        }, taskId);
    }

    /**
     * Same pattern as returnClaimedTask, but it calls the finish endpoint with its own path key
     * and messages.
     */
    public void finishClaimedTask(long taskId, final int position) {
        view.showLoadingProgress("task/myClaimedTaskFinish", "完成中...");
        ApiManager.getInstance().myClaimedTaskFinish(new ApiSubscriber("task/myClaimedTaskFinish") {
            @Override
            protected void onResponse(Object bean, String msg) {
                handleResult((Boolean) bean, msg);
            }

            @Override
            protected void onError(ApiException e) {
                MToast.show(e.getDisplayMessage());
                view.closeLoadingProgress();
            }

            protected void handleResult(Boolean bean, String msg) {
                view.closeLoadingProgress();
                // A finished task leaves this list, so a true result removes its row just as a
                // return does.
                if (bean) {
                    view.removeView(position);
                } else {
                    MToast.show("完成失败，请稍后重试");
                }
            }
        }, taskId);
    }

    /**
     * Behaves like loadTaskList, with the search text added to the request; display and error
     * handling are the same.
     */
    public void searchTaskList(final int pageIndex, int pageSize, String search, final int taskType) {
        if (pageIndex == 1) {
            view.setEmptyLayoutStatus(EmptyLayout.NETWORK_LOADING);
        }

        ApiManager.getInstance().getMyClaimedTaskSearch(new ApiSubscriber(null) {
            @Override
            protected void onResponse(Object bean, String msg) {
                handleList((ArrayList<TaskItemBean>) bean, msg);
            }

            @Override
            protected void onError(ApiException e) {
                showLoadError(pageIndex, e.getDisplayMessage());
            }

            protected void handleList(ArrayList<TaskItemBean> bean, String msg) {
                showTaskList(bean, pageIndex, taskType);
            }
        }, pageIndex, pageSize, search, taskType);
    }

    /**
     * Here the rows are handed to the view before the status changes. For example, a non-empty
     * page 2 appends rows and then sets footer 2, while an empty page 1 shows NODATA.
     */
    private void showTaskList(ArrayList<TaskItemBean> beanList, int pageIndex, int taskType) {
        if (StringUtils.isNotEmpty(beanList)) {//如果不为空，展示数据
            view.setDataToView(beanList, taskType);
            if (pageIndex == 1) {//如果是第一页
                view.setEmptyLayoutStatus(EmptyLayout.HIDE_LAYOUT);
            } else {
                view.setFooterStatus(2);
            }
        } else {//如果是空的，显示空页面
            if (pageIndex == 1) {//如果是第一页
                view.setEmptyLayoutStatus(EmptyLayout.NODATA);
            } else {
                view.setFooterStatus(4);
            }
        }
    }

    /**
     * On page 1 the error layout covers the list; later pages keep the loaded rows and set footer
     * code 3. The error message is toasted in both cases.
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
