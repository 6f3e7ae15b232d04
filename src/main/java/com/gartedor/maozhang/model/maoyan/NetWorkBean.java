/*
 * Read-only web-trace entry: channel, title, keyword, details, page address and crawl time, all
 * held as strings.
 */
package com.gartedor.maozhang.model.maoyan;

/**
 * 网络轨迹
 */
public class NetWorkBean {
    private String tag;//频道
    private String content;//详情
    private String detail;//关键词
    private String title;//标题
    /**
     * Kept as the formatted string and never parsed here.
     */
    private String crawTime;//抓取时间 yyyy-MM-dd HH:mm:ss
    private String url;//网页地址

    public String getTag() {
        return tag;
    }

    public String getContent() {
        return content;
    }

    public String getDetail() {
        return detail;
    }

    public String getTitle() {
        return title;
    }

    public String getCrawTime() {
        return crawTime;
    }

    public String getUrl() {
        return url;
    }
}
