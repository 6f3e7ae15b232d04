/*
 * Holds the login answer: UserPrefs.saveLoginInfo copies all five fields into storage, and the
 * stored token is then attached to every RequestBean.
 */
package com.gartedor.maozhang.model;

public class LoginBean {
    private String token;
    private String userId;
    private String realName;
    private String email;
    private String phone;

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public String getRealName() {
        return realName;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }
}
