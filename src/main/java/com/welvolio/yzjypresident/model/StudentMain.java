/*
 * Student detail figures: purchased and owed counts, create and leave timestamps, and a total
 * score. All are plain fields with no checks.
 */
package com.welvolio.yzjypresident.model;

/**
 * 学生详情（BossOrgStudentDetail）
 */
public class StudentMain {

    private int purchased;
    private int owed;//欠费
    /**
     * The timestamps are longs with no unit fixed here. DateUtil.formatDateLong(DateFormat, long)
     * expects seconds, so check the unit before passing them.
     */
    private long createTime;
    private long leaveTime;
    private double score;//总分

    public void setPurchased(int purchased) {
        this.purchased = purchased;
    }

    public int getOwed() {
        return owed;
    }

    public void setOwed(int owed) {
        this.owed = owed;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getLeaveTime() {
        return leaveTime;
    }

    public void setLeaveTime(long leaveTime) {
        this.leaveTime = leaveTime;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }
}
