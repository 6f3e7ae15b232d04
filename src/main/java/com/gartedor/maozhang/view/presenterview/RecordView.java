/*
 * Lets a caller push RecordWeekBean rows or one SearchRecordBean, plus empty-layout and footer
 * status codes, to the implementing screen.
 */
package com.gartedor.maozhang.view.presenterview;

import com.gartedor.maozhang.model.maoyan.RecordWeekBean;
import com.gartedor.maozhang.model.maoyan.SearchRecordBean;

import java.util.List;

/**
 * Usage : 搜索记录列表页
 */
public interface RecordView {

    void setEmptyLayoutStatus(int emptyType);

    void setDataToView(List<RecordWeekBean> searchRecordBeans);

    void setFooterStatus(int loadStatus);

    void setData(SearchRecordBean data);
}
