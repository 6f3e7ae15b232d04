/*
 * Read-only chat message with sender nickname, account number and time, all kept as strings.
 */
package com.gartedor.maozhang.model.maoyan;

/**
 * QQ群聊天记录
 */
public class SocialDetailBean {
    private String message;//聊天内容
    private String nickname;//qq昵称
    private String qq_id;//qq号码
    /**
     * A string, not a timestamp, so any ordering or formatting is up to the reader.
     */
    private String time;//聊天时间

    public String getMessage() {
        return message;
    }

    public String getNickname() {
        return nickname;
    }

    public String getQq_id() {
        return qq_id;
    }

    public String getTime() {
        return time;
    }
}
