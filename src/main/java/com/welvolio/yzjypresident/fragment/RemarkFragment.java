/*
 * Teacher-review list page: loads from APP_BOSSORG_REVIEWS and shows each item's content field.
 */
package com.welvolio.yzjypresident.fragment;

import com.welvolio.yzjypresident.http.manager.RequestURL;


/**
 * 老师点评列表
 */
public class RemarkFragment extends BaseFra {

    @Override
    protected String getUrl() {
        return RequestURL.APP_BOSSORG_REVIEWS;
    }

    @Override
    protected String getContentKey() {
        return "content";
    }
}
