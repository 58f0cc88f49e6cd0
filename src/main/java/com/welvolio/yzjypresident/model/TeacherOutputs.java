/*
 * Per-teacher class count row: name, photo URL and the output number. The photo URL can only be
 * set here, not read back.
 */
package com.welvolio.yzjypresident.model;

/**
 * 每个老师的上课数
 */
public class TeacherOutputs {

    private String name;
    private String photoURL;
    private int output;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhotoURL(String photoURL) {
        this.photoURL = photoURL;
    }

    public int getOutput() {
        return output;
    }

    public void setOutput(int output) {
        this.output = output;
    }
}
