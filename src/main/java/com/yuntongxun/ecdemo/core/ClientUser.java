package com.yuntongxun.ecdemo.core;

/**
 * 当前登录 IM 的用户
 */
public class ClientUser {

    private final String userId;

    public ClientUser(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
