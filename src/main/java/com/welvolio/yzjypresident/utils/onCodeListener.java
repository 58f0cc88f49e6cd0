/*
 * Callback interface that delivers a single int code to its implementer.
 */
package com.welvolio.yzjypresident.utils;

public interface onCodeListener {
    void onSetCodeListener(int code);
}
