/*
 * Static helpers for Android logging under one shared tag, plus a plain stdout printer. The
 * leveled helpers log only while the compile-time debug flag is true. A lazily created singleton
 * is also offered, though every helper is static.
 */
package com.welvolio.yzjypresident.utils;

import android.util.Log;

public class LogUtil {
    public final static String TAG = "TAG_YZJYPresident";
    public final static boolean IS_DEBUG = true;

    private static LogUtil sLogUtil;

    private LogUtil() {
    }

    public static LogUtil getInstance() {
        if (null == sLogUtil) {
            synchronized (LogUtil.class) {
                // The second null check inside the lock stops two threads that both passed the
                // first check from each creating an instance.
                if (null == sLogUtil) {
                    sLogUtil = new LogUtil();
                }
            }
        }
        return sLogUtil;
    }

    public static void sout(String msg) {
        System.out.println(msg);
    }

    /**
     * 调试模式的Debug
     *
     * @param msg
     */
    public static void debug(String msg) {
        if (IS_DEBUG) {
            Log.d(TAG, msg);
        }
    }

    /**
     * 调试模式的Info
     *
     * @param msg
     */
    public static void info(String msg) {
        if (IS_DEBUG) {
            Log.i(TAG, msg);
        }
    }

    /**
     * 调试模式的Error
     *
     * @param msg
     */
    public static void error(String msg) {
        if (IS_DEBUG) {
            Log.e(TAG, msg);
        }
    }

    /**
     * 调试模式的Warn
     *
     * @param msg
     */
    public static void warn(String msg) {
        if (IS_DEBUG) {
            Log.w(TAG, msg);
        }
    }
}
