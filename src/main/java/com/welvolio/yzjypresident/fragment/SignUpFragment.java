/*
 * Sign-up list page: loads from URL_BSSOS_SIGNUPDEETAILS and shows each item's phone field.
 */
package com.welvolio.yzjypresident.fragment;

import com.welvolio.yzjypresident.http.manager.RequestURL;


/**
 * 报名列表
 */
public class SignUpFragment extends BaseFra {

    @Override
    protected String getUrl() {
        return RequestURL.URL_BSSOS_SIGNUPDEETAILS;
    }

    @Override
    protected String getContentKey() {
        return "phone";
    }
}
