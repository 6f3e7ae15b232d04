/*
 * Carries three strings for a chat account: a chat user name, a server-side user name and a
 * password. Each is stored and returned exactly as set, with no checks.
 */
package com.gartedor.maozhang.model;

public class MaozuKefuBean {
    private String chatUserName;
    private String serverUserName;
    /**
     * Not validated or transformed, and null until set.
     */
    private String chatUserPassword;

    public String getChatUserName() {
        return chatUserName;
    }

    public void setChatUserName(String chatUserName) {
        this.chatUserName = chatUserName;
    }

    public String getServerUserName() {
        return serverUserName;
    }

    public void setServerUserName(String serverUserName) {
        this.serverUserName = serverUserName;
    }

    public String getChatUserPassword() {
        return chatUserPassword;
    }

    public void setChatUserPassword(String chatUserPassword) {
        this.chatUserPassword = chatUserPassword;
    }
}
