/*
 * Response wrapper holding a success flag, a message and a BalanceEntity payload, exposed through
 * getters only.
 */
package com.welvolio.yzjypresident.model;

/**
 * app/parent/accountDetail 的返回
 */
public class BalanceReqEntity {

    private boolean success;
    private String message;
    private BalanceEntity data;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public BalanceEntity getData() {
        return data;
    }
}
