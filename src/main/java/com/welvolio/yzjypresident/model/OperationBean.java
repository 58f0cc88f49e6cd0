/*
 * One row of the fee statistics table. Month and day are separate labels, and income and
 * consumption are stored as ready-made strings, so this class does no number parsing or
 * formatting.
 */
package com.welvolio.yzjypresident.model;

/**
 * 课费统计表格的一行：月份或日期、收入、消费
 */
public class OperationBean {

    private String month;
    private String day;
    private String shouRu;//收入
    private String xiaoFei;//消费

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getShouRu() {
        return shouRu;
    }

    public void setShouRu(String shouRu) {
        this.shouRu = shouRu;
    }

    public String getXiaoFei() {
        return xiaoFei;
    }

    public void setXiaoFei(String xiaoFei) {
        this.xiaoFei = xiaoFei;
    }
}
