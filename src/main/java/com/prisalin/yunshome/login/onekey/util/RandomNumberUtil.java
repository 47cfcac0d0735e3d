package com.prisalin.yunshome.login.onekey.util;

public class RandomNumberUtil {
    public RandomNumberUtil() {
    }

    public static String generateSerial() {
        String result;
        do {
            double d = Math.random();
            result = String.valueOf((long) (d * 1.0E8D));
        } while (result.length() != "00000000".length());

        return result;
    }
}
