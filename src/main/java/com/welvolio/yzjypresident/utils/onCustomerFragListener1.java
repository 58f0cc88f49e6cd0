package com.welvolio.yzjypresident.utils;

public interface onCustomerFragListener1 {

    /**
     * Count and flag arrive together in one call. Implementers should read both before acting.
     */
    void onCustomerFraglistener1(int count, boolean isConsult);
}
