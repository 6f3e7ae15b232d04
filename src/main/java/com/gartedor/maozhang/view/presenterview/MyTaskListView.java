/*
 * Lets a caller push TaskItemBean rows with a type code, empty-layout and footer status codes,
 * remove a row by position, and show or close a loading message.
 */
package com.gartedor.maozhang.view.presenterview;

import com.gartedor.maozhang.model.TaskItemBean;

import java.util.List;

/**
 * Usage : 我的任务列表
 */
public interface MyTaskListView {

    void setEmptyLayoutStatus(int status);

    void setDataToView(List<TaskItemBean> tasks, int type);

    void setFooterStatus(int status);

    void removeView(int position);

    void showLoadingProgress(String title, String loadingTip);

    void closeLoadingProgress();
}
