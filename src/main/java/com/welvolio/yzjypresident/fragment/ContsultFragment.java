/*
 * Consultation list page: loads from URL_BSSOS_CONSULTDEETAILS and shows each item's phone field.
 */
package com.welvolio.yzjypresident.fragment;

import com.welvolio.yzjypresident.http.manager.RequestURL;


/**
 * 咨询列表
 */
public class ContsultFragment extends BaseFra {

    @Override
    protected String getUrl() {
        return RequestURL.URL_BSSOS_CONSULTDEETAILS;
    }

    @Override
    protected String getContentKey() {
        return "phone";
    }
}
