/*
 * Holds an account's balance figures and a list of detail records as plain fields, read and
 * written through matching getter and setter pairs with no checks or derived values. It implements
 * Serializable, so Java serialization also writes the list and every element in it, and those
 * elements must therefore be serializable too.
 */
package com.welvolio.yzjypresident.model;

import java.io.Serializable;
import java.util.List;

public class BalanceEntity implements Serializable {

    private double balance;
    private double depositAmount;//充值
    private double consumptionAmount;//消费
    private double rechargeBalance;
    private double giftBalance;
    /**
     * Null until set. The getter hands back the stored list itself, so changes made through it
     * alter this object.
     */
    private List<BalanceDataEntity> accountDetailRecords;

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public double getDepositAmount() {
        return depositAmount;
    }

    public void setDepositAmount(double depositAmount) {
        this.depositAmount = depositAmount;
    }

    public double getConsumptionAmount() {
        return consumptionAmount;
    }

    public void setConsumptionAmount(double consumptionAmount) {
        this.consumptionAmount = consumptionAmount;
    }

    public List<BalanceDataEntity> getAccountDetailRecords() {
        return accountDetailRecords;
    }

    public void setAccountDetailRecords(List<BalanceDataEntity> accountDetailRecords) {
        this.accountDetailRecords = accountDetailRecords;
    }

    public double getRechargeBalance() {
        return rechargeBalance;
    }

    public void setRechargeBalance(double rechargeBalance) {
        this.rechargeBalance = rechargeBalance;
    }

    public double getGiftBalance() {
        return giftBalance;
    }

    public void setGiftBalance(double giftBalance) {
        this.giftBalance = giftBalance;
    }
}
