package com.welvolio.yzjypresident.utils;

/**
 * SharedPreferences常量
 */

public class OptionsConstants {

    /**
     * 是否自动登录
     */
    public static final String AUTO_LOGIN = "auto_login";

    /**
     * 登录账号
     */
    public static final String ACCOUNT = "account";

    /**
     * 登录密码
     */
    public static final String PASSWORD = "password";
}
