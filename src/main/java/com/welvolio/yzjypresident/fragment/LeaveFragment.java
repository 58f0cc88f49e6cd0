/*
 * Departure list page: adds departure=true to the usual user and organization parameters and shows
 * each item's phone field from URL_BOSSOS_ORGSTUDENT.
 */
package com.welvolio.yzjypresident.fragment;

import com.welvolio.yzjypresident.http.manager.RequestURL;

import java.util.Map;

/**
 * 退学列表
 */
public class LeaveFragment extends BaseFra {

    @Override
    protected String getUrl() {
        return RequestURL.URL_BOSSOS_ORGSTUDENT;
    }

    @Override
    protected String getContentKey() {
        return "phone";
    }

    @Override
    protected void putParams(Map<String, Object> map) {
        super.putParams(map);
        map.put("departure", true);
    }
}
