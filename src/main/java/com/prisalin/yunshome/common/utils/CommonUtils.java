package com.prisalin.yunshome.common.utils;

import android.text.TextUtils;

public class CommonUtils {

    /** A month number as two digits: "3" gives "03"; other text is returned as it is. */
    public static String formatMonth(String month) {
        if (!TextUtils.isEmpty(month) && month.trim().length() == 1 && Character.isDigit(month.trim().charAt(0))) {
            return "0" + month.trim();
        }
        return month;
    }
}
