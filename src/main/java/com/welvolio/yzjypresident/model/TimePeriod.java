/*
 * Request time span carrying a pair in seconds and a pair in milliseconds. The two pairs are set
 * independently, so nothing keeps begin equal to startTime / 1000.
 */
package com.welvolio.yzjypresident.model;

/**
 * 请求中的一个时间段：begin/end 为秒，startTime/endTime 为毫秒
 */
public class TimePeriod {

    private long begin;
    private long end;
    private long startTime;
    private long endTime;

    public void setBegin(long begin) {
        this.begin = begin;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
