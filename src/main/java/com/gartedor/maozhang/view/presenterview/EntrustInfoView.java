/*
 * Lets a caller push EntrustItemBean rows, empty-layout and footer status codes, remove a row by
 * position, and show or close a tagged loading message.
 */
package com.gartedor.maozhang.view.presenterview;

import com.gartedor.maozhang.model.EntrustItemBean;

import java.util.List;

/**
 * Usage : 委托列表
 */
public interface EntrustInfoView {

    void setEmptyLayoutStatus(int statusCode);

    void setDataToView(List<EntrustItemBean> entrustItems);

    void setFooterStatus(int status);

    void removeView(int position);

    void showLoadingProgress(String tag, String msg);

    void closeLoadingProgress();
}
