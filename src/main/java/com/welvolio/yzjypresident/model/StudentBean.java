/*
 * Student identity passed between screens: uuid, phone and an enrolled flag. All are read-only,
 * and the class is Serializable.
 */
package com.welvolio.yzjypresident.model;

import java.io.Serializable;

/**
 * 学生，作为 "student" 参数传给学生详情页面
 */
public class StudentBean implements Serializable{

    private String uuid;
    private String phone;
    private boolean signed;//是否在读

    public String getUuid() {
        return uuid;
    }

    public String getPhone() {
        return phone;
    }

    public boolean isSigned() {
        return signed;
    }
}
