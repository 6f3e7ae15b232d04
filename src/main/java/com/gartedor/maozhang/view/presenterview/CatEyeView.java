/*
 * Lets a caller push ItemBean items and an empty-layout status code to the implementing screen.
 */
package com.gartedor.maozhang.view.presenterview;

import com.gartedor.maozhang.model.ItemBean;

import java.util.List;

/**
 * Usage : 猫眼报告页
 */
public interface CatEyeView {

    void setData(List<ItemBean> items);

    void setEmptyLayoutStatus(int status);
}
