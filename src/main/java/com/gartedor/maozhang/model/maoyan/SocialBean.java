/*
 * Describes one sharing record on the payment social tools page: the target group name and id, the
 * send time, and the id of the capture record it belongs to.
 */
package com.gartedor.maozhang.model.maoyan;

public class SocialBean {
    private String qq_group_name;//QQ目标群
    private String qq_group_id;//QQ目标群编号
    /**
     * sendTime is kept as a raw string; nothing here parses or checks its format.
     */
    private String sendTime;//分享时间
    private String catch_id;//捕获记录编号

    public String getQq_group_name() {
        return qq_group_name;
    }

    public void setQq_group_name(String qq_group_name) {
        this.qq_group_name = qq_group_name;
    }

    public String getQq_group_id() {
        return qq_group_id;
    }

    public void setQq_group_id(String qq_group_id) {
        this.qq_group_id = qq_group_id;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getCatch_id() {
        return catch_id;
    }

    public void setCatch_id(String catch_id) {
        this.catch_id = catch_id;
    }
}
