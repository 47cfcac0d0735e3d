/*
 * Builds the text as it would read after the edit and keeps the edit when that number is in range
 * or more digits could still bring it into range. Otherwise it returns "" to drop the change.
 */
package com.prisalin.yunshome.common.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Lets only whole numbers from min to max be typed.
 */
public class NumberRangeInputFilter implements InputFilter {

    private final int min;
    private final int max;

    public NumberRangeInputFilter(int min, int max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString()
                + dest.subSequence(dend, dest.length());
        // An empty result is allowed so the field can be cleared.
        if (result.isEmpty()) {
            return null;
        }
        try {
            int value = Integer.parseInt(result);
            // With min 10 and max 99, "5" is kept because 50 to 59 can follow.
            return value >= min && value <= max || canBecomeInRange(result) ? null : "";
        } catch (NumberFormatException e) {
            // Text that is not an int, including values beyond int range, is rejected. The
            // exception is a lone "-", which is kept when min is negative.
            return "-".equals(result) && min < 0 ? null : "";
        }
    }

    /**
     * Widens [digits, digits] to [digits×10, digits×10+9] each round. With "1", min 100 and max
     * 150, the ranges 1, 10 to 19 and 100 to 199 are tried, and the last overlaps.
     */
    private boolean canBecomeInRange(String text) {
        boolean negative = text.startsWith("-");
        long digits = Long.parseLong(negative ? text.substring(1) : text);
        // Zero cannot grow into another number by adding digits.
        if (digits == 0) {
            return false;
        }
        for (long low = digits, high = digits; low <= Integer.MAX_VALUE + 1L; low *= 10, high = high * 10 + 9) {
            long from = negative ? -high : low;
            long to = negative ? -low : high;
            if (from <= max && to >= min) {
                return true;
            }
        }
        return false;
    }
}
