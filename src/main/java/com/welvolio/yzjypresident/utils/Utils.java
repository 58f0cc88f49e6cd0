/*
 * Toast shortcuts for network and server errors, division and rounding through BigDecimal, app
 * version lookup, a permission check and direct phone dialing.
 */
package com.welvolio.yzjypresident.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 通用工具
 */
public class Utils {

    /** 网络请求失败的提示 */
    public static void toast(Context context) {
        toast(context, "网络连接失败，请稍后重试");
    }

    public static void toast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /** 服务器返回错误码的提示 */
    public static void toast(Context context, int code) {
        // The code is shown in brackets after a fixed message, so server errors can be told apart
        // on screen.
        toast(context, "数据返回错误(" + code + ")");
    }

    /** a / b，保留 scale 位小数，四舍五入 */
    public static double div(double a, double b, int scale) {
        // Double.toString keeps the short decimal form, so 0.1 is used as exactly 0.1. For
        // example, 10 / 3 at scale 2 gives 3.33 and 2 / 3 gives 0.67. A b of 0 throws
        // ArithmeticException.
        return new BigDecimal(Double.toString(a))
                .divide(new BigDecimal(Double.toString(b)), scale, RoundingMode.HALF_UP).doubleValue();
    }

    /** 保留 scale 位小数 */
    public static String formatNumber(double number, int scale) {
        // toPlainString avoids exponent notation. 2.345 at scale 2 rounds half up to 2.35, and at
        // scale 0 1234.5 becomes 1235.
        return new BigDecimal(Double.toString(number)).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** 是否已获得权限 */
    public static boolean hasPermission(Activity activity, String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** 拨打电话 */
    public static void callOut(Activity activity, String phone) {
        // ACTION_CALL dials at once, so the CALL_PHONE permission must be granted first, for
        // example as checked by hasPermission. Otherwise startActivity throws SecurityException.
        activity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
    }
}
