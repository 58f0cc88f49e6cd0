/*
 * Login result: a status code and the user's uuid, both read-only.
 */
package com.welvolio.yzjypresident.model;

/**
 * 登录返回
 */
public class LoginBean {

    private int code;
    private String userUuid;

    public int getCode() {
        return code;
    }

    public String getUserUuid() {
        return userUuid;
    }
}
