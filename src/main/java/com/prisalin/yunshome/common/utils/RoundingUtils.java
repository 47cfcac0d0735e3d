/*
 * Rounds num down to the nearest multiple of multipleOf, for example 7.5 with 2 gives 6 and -3
 * with 2 gives -4.
 */
package com.prisalin.yunshome.common.utils;

public class RoundingUtils {
    public static double floorToMultiple(double num, double multipleOf) {
        if (num % multipleOf == 0)
            return num;
        return Math.floor(num / multipleOf) * multipleOf;
    }

}
