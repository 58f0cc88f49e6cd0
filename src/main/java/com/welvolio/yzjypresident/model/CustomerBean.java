/*
 * Bundles an organisation id, an operation type code, a start time, an end time and a list of time
 * ranges as plain fields with getters and setters. Nothing checks that startTime comes before
 * endTime or that opType is a known value. Numeric fields default to zero and the list to null.
 */
package com.welvolio.yzjypresident.model;

import java.io.Serializable;
import java.util.List;

public class CustomerBean implements Serializable{

    private int orgId;
    private int opType;
    private long startTime;
    private long endTime;
    private List<CustomerTimeRange> timeRange;

    public int getOrgId() {
        return orgId;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public int getOpType() {
        return opType;
    }

    public void setOpType(int opType) {
        this.opType = opType;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public List<CustomerTimeRange> getTimeRange() {
        return timeRange;
    }

    public void setTimeRange(List<CustomerTimeRange> timeRange) {
        this.timeRange = timeRange;
    }
}
