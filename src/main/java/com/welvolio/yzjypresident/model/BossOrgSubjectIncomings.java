/*
 * Holds one subject's id, name and cost as plain fields behind accessors. Nothing is computed or
 * checked, and an unset cost reads as 0.
 */
package com.welvolio.yzjypresident.model;

/**
 * 每个科目的课时消费
 */
public class BossOrgSubjectIncomings {

    private int id;
    private String name;
    private int cost;

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCost() {
        return cost;
    }

    public void setCost(int cost) {
        this.cost = cost;
    }
}
