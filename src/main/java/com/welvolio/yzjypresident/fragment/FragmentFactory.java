/*
 * Returns a cached page fragment per position and creates it on the first request: 0 and 1 have
 * their own types, and any other value gets a leave page.
 */
package com.welvolio.yzjypresident.fragment;

import java.util.HashMap;
import java.util.Map;

/**
 * 人员流动各页的Fragment（每页一个，缓存复用）：0 咨询，1 报名，2 退学
 */
public class FragmentFactory {
    /**
     * Static, so instances outlive any one screen and are reused.
     */
    private static final Map<Integer, BaseFra> mFragments = new HashMap<Integer, BaseFra>();

    public static BaseFra createFragment(int position) {
        BaseFra fragment = mFragments.get(position);
        if (fragment == null) {
            if (position == 0) {
                fragment = new ContsultFragment();
            } else if (position == 1) {
                fragment = new SignUpFragment();
            } else {
                fragment = new LeaveFragment();
            }
            mFragments.put(position, fragment);
        }
        return fragment;
    }
}
