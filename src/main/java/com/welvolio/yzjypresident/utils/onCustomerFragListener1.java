package com.welvolio.yzjypresident.utils;

public interface onCustomerFragListener1 {

    /**
     * Number and flag arrive together in one call. Implementers should read both before acting.
     */
    void onCustomerFraglistener1(int number, boolean isClicked);
}
