/*
 * Stores month-by-month customer figures: a list of month labels and eight lists of integer
 * counts, each behind a getter and setter with no checks. The class does not tie the count lists
 * to the month list. Matching an index in a count list to the label at the same index is up to the
 * code that fills and reads them, and mismatched lengths are not detected here.
 */
package com.welvolio.yzjypresident.model;

import java.io.Serializable;
import java.util.List;

public class CustomerMarketMonth implements Serializable{

    private List<Integer> hasTrialClassNums;//已试听人数
    private List<Integer> unDistributedNums;//未分配人数
    /**
     * fail and success are separate lists, with no rule here linking them to each other or to the
     * follow-up counts.
     */
    private List<Integer> fail;//跟进失败
    private List<Integer> success;//跟进成功
    private List<String> month;//月份

    private List<Integer> needTrialClassNums;//需要试听的人数
    private List<Integer> needSignUpNums;//需要报名的人数
    private List<Integer> followIngNums;//跟进中的人数
    private List<Integer> directSignNums;//直接报名的人数

    /**
     * Returns the stored list, not a copy. A field that was never set returns null.
     */
    public List<String> getMonth() {
        return month;
    }

    public void setMonth(List<String> month) {
        this.month = month;
    }

    public List<Integer> getSuccess() {
        return success;
    }

    public void setSuccess(List<Integer> success) {
        this.success = success;
    }

    public List<Integer> getFail() {
        return fail;
    }

    public void setFail(List<Integer> fail) {
        this.fail = fail;
    }

    public List<Integer> getNeedTrialClassNums() {
        return needTrialClassNums;
    }

    public void setNeedTrialClassNums(List<Integer> needTrialClassNums) {
        this.needTrialClassNums = needTrialClassNums;
    }

    public List<Integer> getNeedSignUpNums() {
        return needSignUpNums;
    }

    public void setNeedSignUpNums(List<Integer> needSignUpNums) {
        this.needSignUpNums = needSignUpNums;
    }

    public List<Integer> getFollowIngNums() {
        return followIngNums;
    }

    public void setFollowIngNums(List<Integer> followIngNums) {
        this.followIngNums = followIngNums;
    }

    public List<Integer> getHasTrialClassNums() {
        return hasTrialClassNums;
    }

    public void setHasTrialClassNums(List<Integer> hasTrialClassNums) {
        this.hasTrialClassNums = hasTrialClassNums;
    }

    public List<Integer> getUnDistributedNums() {
        return unDistributedNums;
    }

    public void setUnDistributedNums(List<Integer> unDistributedNums) {
        this.unDistributedNums = unDistributedNums;
    }

    public List<Integer> getDirectSignNums() {
        return directSignNums;
    }

    public void setDirectSignNums(List<Integer> directSignNums) {
        this.directSignNums = directSignNums;
    }

}
