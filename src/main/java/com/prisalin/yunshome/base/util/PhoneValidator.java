/*
 * Checks that a string, once trimmed, is exactly 11 digits beginning with 1.
 */
package com.prisalin.yunshome.base.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Mainland mobile numbers: 11 digits starting with 1.
 */
public class PhoneValidator {

    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");

    public static boolean isValid(String phone) {
        // Null or empty text is invalid, and "12345678901" with spaces around it passes because of
        // the trim.
        return !TextUtils.isEmpty(phone) && MOBILE.matcher(phone.trim()).matches();
    }

    public static boolean isValidPhone(String phone) {
        return isValid(phone);
    }
}
