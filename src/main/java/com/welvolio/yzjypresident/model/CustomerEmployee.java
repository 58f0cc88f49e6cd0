/*
 * Holds a list of names and fourteen lists of integer counts behind getter and setter pairs. No
 * code here relates the lists: lengths are not checked against names, and any pairing of a count's
 * index with a name's index is left to the code that fills and reads them. Getters return the
 * stored lists themselves, so edits through them change this object, and a field that was never
 * set reads as null.
 */
package com.welvolio.yzjypresident.model;

import java.io.Serializable;
import java.util.List;

public class CustomerEmployee implements Serializable{

    private List<Integer> needTrialClassNums;//需要试听的人数
    private List<Integer> needSignUpNums;//需要报名的人数
    private List<Integer> followIngNums;//跟进中的人数
    private List<Integer> hasTrialClassNums;//已试听人数
    private List<Integer> unDistributedNums;//未分配人数
    /**
     * Elements are boxed Integer, so a null entry throws NullPointerException when unboxed to int.
     * The same holds for every count list in this class.
     */
    private List<Integer> loseNums;
    private List<Integer> trialClassNums;//试听人数
    private List<Integer> trialSignNums;//试听报名人数
    private List<Integer> signUpNums;//报名人数
    /**
     * Nothing here relates validNums and unValidNums to each other, and the class does not check
     * that these or any other lists add up to a total.
     */
    private List<Integer> validNums;
    private List<Integer> unValidNums;

    private List<Integer> unSignUpNums;//未报名人数
    private List<Integer> trialUnSignNums;//试听未报名人数
    private List<Integer> trialedUnSignUpNums;//已试听未报名的人
    /**
     * The only list of strings. It is serialized with the rest, and its size is not kept in step
     * with any count list.
     */
    private List<String> names;

    /**
     * The accessor pairs appear in a different order from the field declarations. They match the
     * fields by name, one getter and one setter per field.
     */
    public List<Integer> getUnDistributedNums() {
        return unDistributedNums;
    }

    public void setUnDistributedNums(List<Integer> unDistributedNums) {
        this.unDistributedNums = unDistributedNums;
    }

    public List<Integer> getHasTrialClassNums() {
        return hasTrialClassNums;
    }

    public void setHasTrialClassNums(List<Integer> hasTrialClassNums) {
        this.hasTrialClassNums = hasTrialClassNums;
    }

    public List<Integer> getTrialUnSignNums() {
        return trialUnSignNums;
    }

    public void setTrialUnSignNums(List<Integer> trialUnSignNums) {
        this.trialUnSignNums = trialUnSignNums;
    }

    public List<Integer> getUnSignUpNums() {
        return unSignUpNums;
    }

    public void setUnSignUpNums(List<Integer> unSignUpNums) {
        this.unSignUpNums = unSignUpNums;
    }

    public List<Integer> getTrialedUnSignUpNums() {
        return trialedUnSignUpNums;
    }

    public void setTrialedUnSignUpNums(List<Integer> trialedUnSignUpNums) {
        this.trialedUnSignUpNums = trialedUnSignUpNums;
    }

    public List<String> getNames() {
        return names;
    }

    public void setNames(List<String> names) {
        this.names = names;
    }

    public List<Integer> getSignUpNums() {
        return signUpNums;
    }

    public void setSignUpNums(List<Integer> signUpNums) {
        this.signUpNums = signUpNums;
    }

    public List<Integer> getLoseNums() {
        return loseNums;
    }

    public void setLoseNums(List<Integer> loseNums) {
        this.loseNums = loseNums;
    }

    public List<Integer> getTrialClassNums() {
        return trialClassNums;
    }

    public void setTrialClassNums(List<Integer> trialClassNums) {
        this.trialClassNums = trialClassNums;
    }

    public List<Integer> getTrialSignNums() {
        return trialSignNums;
    }

    public void setTrialSignNums(List<Integer> trialSignNums) {
        this.trialSignNums = trialSignNums;
    }

    public List<Integer> getValidNums() {
        return validNums;
    }

    public void setValidNums(List<Integer> validNums) {
        this.validNums = validNums;
    }

    public List<Integer> getUnValidNums() {
        return unValidNums;
    }

    public void setUnValidNums(List<Integer> unValidNums) {
        this.unValidNums = unValidNums;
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
}
