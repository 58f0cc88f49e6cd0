/*
 * Callback interface that receives two ints, named i and num, in each call.
 */
package com.welvolio.yzjypresident.utils;

public interface onServiceFragListener {

    void setonServiceFragListener(int i,int num);
}
