/*
 * Read-only record for one account-detail entry. Its fields have getters only, and no constructor
 * or setter assigns them here, so values come from outside the class. It is Serializable, so it
 * can travel in intent extras or bundles.
 */
package com.welvolio.yzjypresident.model;

import java.io.Serializable;

/**
 * 账户明细的一条记录（accountDetailRecords 的元素）
 */
public class BalanceDataEntity implements Serializable {

    private int isLive;//是否直播 0否 1是
    private int recordType;//0充值 1购买课程 2购买商品 3结课结算 4考勤欠费 5余额退费
    private double totalAmount;
    /**
     * Kept as text; nothing here parses it.
     */
    private String createTime;
    private double balance;
    private String courseName;
    private String goodName;
    private String studentName;
    private int purchasedNums;
    private double depositAmount;
    private double giftAmount;
    private String remark;
    private int state;//支付状态 0未支付 1已支付

    public int getIsLive() {
        return isLive;
    }

    public int getRecordType() {
        return recordType;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public double getBalance() {
        return balance;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getGoodName() {
        return goodName;
    }

    public String getStudentName() {
        return studentName;
    }

    public int getPurchasedNums() {
        return purchasedNums;
    }

    public double getDepositAmount() {
        return depositAmount;
    }

    public double getGiftAmount() {
        return giftAmount;
    }

    public String getRemark() {
        return remark;
    }

    public int getState() {
        return state;
    }
}
