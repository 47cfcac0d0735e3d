package com.prisalin.yunshome.base.util;

import java.util.Random;

public class RandomUtils {

    private static final Random RANDOM = new Random();

    /** A random number from min (included) to max (excluded). */
    public static float randomFloat(float min, float max) {
        return min + RANDOM.nextFloat() * (max - min);
    }
}
