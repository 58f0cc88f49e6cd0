/*
 * One row of a paid-course member list with icon URL, name, age, fee and purchased hours. Each
 * value is a plain field behind a getter and setter, with no validation.
 */
package com.welvolio.yzjypresident.model;

/**
 * 收费课程成员列表的一行
 */
public class CCBean {

    private String iconUrl;
    private String name;
    private int age;
    /**
     * The fee is a double, so a display needs rounding first, for example Utils.formatNumber(fee,
     * 2).
     */
    private double fee;
    private int hour;//购买课时

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public double getFee() {
        return fee;
    }

    public void setFee(double fee) {
        this.fee = fee;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }
}
