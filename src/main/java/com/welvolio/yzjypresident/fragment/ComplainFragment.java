/*
 * Feedback list page: loads from APP_BOSSORG_FEEDBACKS and shows each item's content field.
 */
package com.welvolio.yzjypresident.fragment;

import com.welvolio.yzjypresident.http.manager.RequestURL;


/**
 * 家长反馈列表
 */
public class ComplainFragment extends BaseFra {

    @Override
    protected String getUrl() {
        return RequestURL.APP_BOSSORG_FEEDBACKS;
    }

    @Override
    protected String getContentKey() {
        return "content";
    }
}
