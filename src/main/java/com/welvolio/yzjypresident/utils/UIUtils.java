/*
 * UI helpers built on the application context from BaseApplication, so they need no Activity. Work
 * is posted to the main thread through one shared Handler.
 */
package com.welvolio.yzjypresident.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.welvolio.yzjypresident.base.BaseApplication;

/**
 * 界面相关的工具方法
 */
public class UIUtils {
    /**
     * Bound to the main looper, so posted Runnables run on the UI thread whichever thread posts
     * them.
     */
    private static final Handler mHandler = new Handler(Looper.getMainLooper());

    public static Context getContext() {
        return BaseApplication.getApplication();
    }

    public static String getString(int resId) {
        return getContext().getResources().getString(resId);
    }

    public static View inflate(int resId) {
        return View.inflate(getContext(), resId, null);
    }

    /** dip转换px */
    public static int dip2px(int dip) {
        float scale = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest: 3 dip at density 1.5 gives 4.5 + 0.5 =
        // 5.0, which becomes 5.
        return (int) (dip * scale + 0.5f);
    }

    /** 可在任意线程弹出Toast */
    public static void showToastSafe(final String str) {
        // The toast is queued, not shown at once. It appears when the main looper runs this
        // Runnable, so the calling thread does not need a looper.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getContext(), str, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** 隐藏状态栏 */
    public static void setWindStatusBarGone(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
