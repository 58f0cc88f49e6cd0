/*
 * Plain id and name pair, Serializable so that one instance can be passed whole between screens.
 * The id is not validated.
 */
package com.welvolio.yzjypresident.model;

import java.io.Serializable;

/**
 * 机构，id 为 -2 表示全部
 */
public class OrgnizationBean implements Serializable{

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
