/*
 * Maps the strings "1" to "10" to Chinese numerals and returns null for any other input.
 */
package com.prisalin.yunshome.common.utils;

import java.util.HashMap;
import java.util.Map;

public class ChineseNumeralUtils {
    private static Map<String, String> chineseNumerals = new HashMap<>();

    /**
     * The shared map is refilled on every call; the puts overwrite the same ten keys, so the map
     * never grows past ten entries.
     */
    public static String getChineseNumeral(String numeral) {
        chineseNumerals.put("1","一");
        chineseNumerals.put("2","二");
        chineseNumerals.put("3","三");
        chineseNumerals.put("4","四");
        chineseNumerals.put("5","五");
        chineseNumerals.put("6","六");
        chineseNumerals.put("7","七");
        chineseNumerals.put("8","八");
        chineseNumerals.put("9","九");
        chineseNumerals.put("10","十");
        return chineseNumerals.get(numeral);
    }
}
