/*
 * Lets a caller push CasedetailsBean items and an empty-layout status code to the implementing
 * screen.
 */
package com.gartedor.maozhang.view.presenterview;

import com.gartedor.maozhang.model.caselist.CasedetailsBean;

import java.util.List;

/**
 * Usage : 案件详情页
 */
public interface CaseDetailsView {

    void setData(List<CasedetailsBean> mData);

    void setEmptyLayoutStatus(int status);
}
