/*
 * Holds the app's custom permission name as a string constant.
 */
package com.welvolio.yzjypresident;

public final class Manifest {
    public static final class permission {
        public static final String MIPUSH_RECEIVE = "com.welvolio.yzjypresident.permission.MIPUSH_RECEIVE";
    }
}
