/*
 * Blank checks and thousands grouping for number strings.
 */
package com.welvolio.yzjypresident.utils;

/**
 * 字符串工具
 */
public class StringUtils {

    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }

    public static boolean isNotBlank(String str) {
        return !isBlank(str);
    }

    /** 整数部分每三位加逗号："1234567" -> "1,234,567" */
    public static String addComma(String str) {
        // The sign and fractional part are split off so only the integer digits are grouped. For
        // example, "-1234.5" gives sign "-", intPart "1234" and rest ".5", and the result is
        // "-1,234.5".
        String sign = str.startsWith("-") ? "-" : "";
        String digits = sign.length() > 0 ? str.substring(1) : str;
        int point = digits.indexOf('.');
        String intPart = point < 0 ? digits : digits.substring(0, point);
        String rest = point < 0 ? "" : digits.substring(point);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < intPart.length(); i++) {
            // A comma goes before index i when the number of digits from i to the end is a
            // multiple of three. For "1234567" that happens at i=1 and i=4.
            if (i > 0 && (intPart.length() - i) % 3 == 0) {
                sb.append(',');
            }
            sb.append(intPart.charAt(i));
        }
        return sign + sb + rest;
    }
}
