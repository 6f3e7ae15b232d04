/*
 * Lets a caller push TaskItemBean rows, an empty-layout type, and a footer status with an error
 * string.
 */
package com.gartedor.maozhang.view.presenterview;

import com.gartedor.maozhang.model.TaskItemBean;

import java.util.List;

/**
 * Usage : 任务列表
 */
public interface TaskView {

    void setEmptyLayoutStatus(int type);

    void setFooterStatus(int status, String errstr);

    void setDataToView(List<TaskItemBean> tasks);
}
