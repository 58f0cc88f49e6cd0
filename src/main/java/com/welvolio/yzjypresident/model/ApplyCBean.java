/*
 * Plain data holder for one row of an enrollment course list, with a getter and setter per field
 * and no logic; nothing here checks value ranges or relations between fields.
 */
package com.welvolio.yzjypresident.model;

/**
 * 报名课程列表的一行
 */
public class ApplyCBean {

    private String iconUrl;
    private String gender;
    private String name;
    private int age;
    /**
     * The fee is kept as text, not as a number, so any formatting is left to whoever sets it.
     */
    private String fee;
    private String course;
    private int buyHour;//已购课时
    /**
     * Not checked against buyHour; the setters accept any int.
     */
    private int arrangeHour;//已排课时

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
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

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getCourse() {
        return course;
    }

    public void setCourse(String course) {
        this.course = course;
    }

    public int getBuyHour() {
        return buyHour;
    }

    public void setBuyHour(int buyHour) {
        this.buyHour = buyHour;
    }

    public int getArrangeHour() {
        return arrangeHour;
    }

    public void setArrangeHour(int arrangeHour) {
        this.arrangeHour = arrangeHour;
    }
}
