/*
 * Lets a caller push one HomePageDataBean and show or close a loading message keyed by a URL
 * string.
 */
package com.gartedor.maozhang.view.presenterview;

import com.gartedor.maozhang.model.HomePageDataBean;

/**
 * Usage : 首页
 */
public interface HomePageView {

    void setData(HomePageDataBean data);

    void showLoadProgress(String url, String message);

    void closeLoadProgress();
}
