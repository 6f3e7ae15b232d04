/*
 * Lets a caller push CaseListItemBean rows, an empty-layout error code and a footer status to the
 * implementing screen.
 */
package com.gartedor.maozhang.view.presenterview;

import com.gartedor.maozhang.model.CaseListItemBean;

import java.util.List;

/**
 * Usage : 案件列表
 */
public interface CaseListView {

    void setEmptyLayoutStatus(int errorType);

    void setDataToView(List<CaseListItemBean> datas);

    void setFooterStatus(int appStatus);
}
