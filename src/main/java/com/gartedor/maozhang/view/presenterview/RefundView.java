/*
 * Lets a caller push RefundItemBean rows, an empty-layout status, and a footer status together
 * with an error message.
 */
package com.gartedor.maozhang.view.presenterview;

import com.gartedor.maozhang.model.RefundItemBean;

import java.util.List;

/**
 * Usage : 回款列表
 */
public interface RefundView {

    void setEmptyLayoutStatus(int status);

    void setDataToView(List<RefundItemBean> items);

    void setFooterStatus(int status, String errorMsg);
}
