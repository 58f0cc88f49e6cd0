/*
 * Counts of customer leads by follow-up state, plus an employee name and a sum for when an
 * instance stands for one staff row. Every counter is an int that starts at 0, and nothing here
 * derives one count from another. Instances are Serializable, so one can be put whole into an
 * Intent or Bundle.
 */
package com.welvolio.yzjypresident.model;

import java.io.Serializable;

/**
 * stateStas 中的各状态总数，也用作员工列表的一行（name 与 sum 只在行中使用）
 */
public class CustomerState implements Serializable{

    private String name;//员工姓名
    /**
     * The sum is stored as given. It is not computed from the counters below, so setting valid 3
     * and unValid 2 leaves sum at 0 until setSum is called.
     */
    private int sum;//总和
    /**
     * valid/unValid and signUp/unSignUp are two separate splits of the leads. The code keeps no
     * link between them, so any total a screen shows must be worked out by the caller.
     */
    private int valid;//有效线索
    private int unValid;//无效线索
    private int signUp;//报名
    private int unSignUp;//未报名
    private int directSign;//直接报名
    /**
     * The trial counters (signed up or not after a trial) are independent of trialedClass. A
     * screen that wants them to match must check this itself.
     */
    private int trialedSignUp;//试听报名
    private int trialedUnSignUp;//试听未报名
    private int followIng;//跟进中
    private int needTrialClass;//需要试听
    private int needSignUp;//需要报名
    private int unDistributed;//未分配
    private int trialedClass;//已试听

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSum() {
        return sum;
    }

    public void setSum(int sum) {
        this.sum = sum;
    }

    public int getValid() {
        return valid;
    }

    public void setValid(int valid) {
        this.valid = valid;
    }

    public int getUnValid() {
        return unValid;
    }

    public void setUnValid(int unValid) {
        this.unValid = unValid;
    }

    public int getSignUp() {
        return signUp;
    }

    public void setSignUp(int signUp) {
        this.signUp = signUp;
    }

    public int getUnSignUp() {
        return unSignUp;
    }

    public void setUnSignUp(int unSignUp) {
        this.unSignUp = unSignUp;
    }

    public int getDirectSign() {
        return directSign;
    }

    public int getTrialedSignUp() {
        return trialedSignUp;
    }

    public void setTrialedSignUp(int trialedSignUp) {
        this.trialedSignUp = trialedSignUp;
    }

    public int getTrialedUnSignUp() {
        return trialedUnSignUp;
    }

    public void setTrialedUnSignUp(int trialedUnSignUp) {
        this.trialedUnSignUp = trialedUnSignUp;
    }

    public int getFollowIng() {
        return followIng;
    }

    public void setFollowIng(int followIng) {
        this.followIng = followIng;
    }

    public int getNeedTrialClass() {
        return needTrialClass;
    }

    public void setNeedTrialClass(int needTrialClass) {
        this.needTrialClass = needTrialClass;
    }

    public int getNeedSignUp() {
        return needSignUp;
    }

    public void setNeedSignUp(int needSignUp) {
        this.needSignUp = needSignUp;
    }

    public int getUnDistributed() {
        return unDistributed;
    }

    public int getTrialedClass() {
        return trialedClass;
    }

    public void setTrialedClass(int trialedClass) {
        this.trialedClass = trialedClass;
    }
}
