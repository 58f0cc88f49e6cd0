/*
 * One row of income and spending data, used in two ways. The first is a month's revenue and
 * expenditure figures. The second is one sundry expense type with its amounts per month in
 * amountArr. All values are plain accessors, and totals are stored rather than computed. Doubles
 * hold the money values, so display code should round them, for example with Utils.formatNumber.
 */
package com.welvolio.yzjypresident.model;

import java.util.List;

/**
 * 一个月的收支（IncomeConditionAct），或一类杂项支出各月的金额（OtherMsgAct，最后一个为合计）
 */
public class ResTotalData {

    /**
     * The month is the number form. monthString and monthZreo are separate text forms that the
     * filler must set to agree with it, because nothing derives them.
     */
    private int month;
    private String monthString;//如 "3月"
    private String monthZreo;//补零的月份，如 "03"
    private double tuitionRevenue;
    private double salesRevenue;
    private double othersRevenue;
    /**
     * Stored as given: tuition 100, sales 20 and others 5 only gives 125 here if
     * setTotalRevenue(125) is called.
     */
    private double totalRevenue;
    private double salaryExpenditure;
    private double purchaseExpenditure;
    private double othersExpenditure;
    private double totalExpenditure;
    /**
     * Names the expense category in the per-type use. It stays null in month rows unless set.
     */
    private String sundryType;
    /**
     * Integer amounts per month. The setter keeps the caller's list reference, so later changes to
     * that list show through here.
     */
    private List<Integer> amountArr;

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public String getMonthString() {
        return monthString;
    }

    public void setMonthString(String monthString) {
        this.monthString = monthString;
    }

    public String getMonthZreo() {
        return monthZreo;
    }

    public void setMonthZreo(String monthZreo) {
        this.monthZreo = monthZreo;
    }

    public double getTuitionRevenue() {
        return tuitionRevenue;
    }

    public void setTuitionRevenue(double tuitionRevenue) {
        this.tuitionRevenue = tuitionRevenue;
    }

    public double getSalesRevenue() {
        return salesRevenue;
    }

    public void setSalesRevenue(double salesRevenue) {
        this.salesRevenue = salesRevenue;
    }

    public double getOthersRevenue() {
        return othersRevenue;
    }

    public void setOthersRevenue(double othersRevenue) {
        this.othersRevenue = othersRevenue;
    }

    public double getTotalRevenue() {
        return totalRevenue;
    }

    public void setTotalRevenue(double totalRevenue) {
        this.totalRevenue = totalRevenue;
    }

    public double getSalaryExpenditure() {
        return salaryExpenditure;
    }

    public void setSalaryExpenditure(double salaryExpenditure) {
        this.salaryExpenditure = salaryExpenditure;
    }

    public double getPurchaseExpenditure() {
        return purchaseExpenditure;
    }

    public void setPurchaseExpenditure(double purchaseExpenditure) {
        this.purchaseExpenditure = purchaseExpenditure;
    }

    public double getOthersExpenditure() {
        return othersExpenditure;
    }

    public void setOthersExpenditure(double othersExpenditure) {
        this.othersExpenditure = othersExpenditure;
    }

    public double getTotalExpenditure() {
        return totalExpenditure;
    }

    public void setTotalExpenditure(double totalExpenditure) {
        this.totalExpenditure = totalExpenditure;
    }

    public String getSundryType() {
        return sundryType;
    }

    public void setSundryType(String sundryType) {
        this.sundryType = sundryType;
    }

    public List<Integer> getAmountArr() {
        return amountArr;
    }

    public void setAmountArr(List<Integer> amountArr) {
        this.amountArr = amountArr;
    }
}
