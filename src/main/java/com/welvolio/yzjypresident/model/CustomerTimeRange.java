/*
 * One start/end pair in milliseconds. It only has setters, so it serves as outgoing request data.
 */
package com.welvolio.yzjypresident.model;

import java.io.Serializable;

/**
 * getMarketReport 请求中 timeRange 的一段，毫秒
 */
public class CustomerTimeRange implements Serializable{

    private long starttime;
    private long endTime;

    public void setStarttime(long starttime) {
        this.starttime = starttime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }
}
