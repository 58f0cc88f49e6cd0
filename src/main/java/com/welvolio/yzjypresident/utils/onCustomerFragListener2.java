/*
 * Callback interface that passes a list of CustomerState items to its implementer.
 */
package com.welvolio.yzjypresident.utils;

import com.welvolio.yzjypresident.model.CustomerState;

import java.util.List;

public interface onCustomerFragListener2 {
    void onCustomerFragListener2(List<CustomerState> arrayList);
}
