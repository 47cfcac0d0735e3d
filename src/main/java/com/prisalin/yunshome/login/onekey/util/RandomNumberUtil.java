/*
 * Produces random eight-digit numeric strings.
 */
package com.prisalin.yunshome.login.onekey.util;

public class RandomNumberUtil {
    public RandomNumberUtil() {
    }

    /**
     * Redraws until the result has exactly eight digits: 0.12345678 gives 12345678 and is kept,
     * while 0.05 gives 5000000 and is drawn again.
     */
    public static String generateSerial() {
        String result;
        do {
            result = String.valueOf((long) (Math.random() * 1.0E8D));
        } while (result.length() != "00000000".length());

        return result;
    }
}
