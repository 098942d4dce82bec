/*
 * Immutable record of uid, token and user name: all three are set once in the constructor and only
 * getters follow, so a change needs a new instance.
 */
package com.lorsatro.entity;

/**
 * 渠道登录成功后的用户信息
 */
public class UserInfo {
    private String uid;
    private String token;
    private String userName;

    public UserInfo(String uid, String token, String userName) {
        this.uid = uid;
        this.token = token;
        this.userName = userName;
    }

    public String getUID() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    public String getUserName() {
        return userName;
    }
}
