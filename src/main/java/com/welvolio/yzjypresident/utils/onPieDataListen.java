/*
 * Callback interface that receives an index and a year as two ints.
 */
package com.welvolio.yzjypresident.utils;

public interface onPieDataListen {
    void setOnPieDataLister(int index, int year) ;
}
