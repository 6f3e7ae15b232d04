/*
 * A getter-only holder. Unlike most answers it keeps its own code and msg beside the group fields
 * rather than inside a ResponseResultBean.
 */
package com.gartedor.maozhang.model;

/**
 * The chat group and the user's chat account from chat/getGroupId. It carries its own code and
 * msg; only code 1000 means the group can be entered.
 */
public class MaozuGroupBean {
    private int code;
    private String msg;
    private String groupId;
    private String chatUserName;
    private String chatPassWord;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getChatUserName() {
        return chatUserName;
    }

    public String getChatPassWord() {
        return chatPassWord;
    }
}
