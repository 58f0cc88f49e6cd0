/*
 * Read-only response envelope holding an int code, a success flag, a message and a CustomerData
 * payload. There are no setters, so it is filled from outside.
 */
package com.welvolio.yzjypresident.model;

/**
 * app/market/getMarketReport 的返回，code 8 表示机构服务已过期
 */
public class CustomerResqData {

    private int code;
    private boolean success;
    private String message;
    private CustomerData data;

    public int getCode() {
        return code;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public CustomerData getData() {
        return data;
    }
}
