/*
 * Turns an amount into Chinese capital numerals. The text is rounded half-up to cents and split
 * into whole yuan and cents. integerPart writes the yuan digit by digit, with a unit inside each
 * group of four digits and a group name per group. Jiao and fen follow. A negative amount gets 负
 * in front; text that is empty or not a number gives "".
 */
package com.prisalin.yunshome.common.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Amounts of money in Chinese capital numerals, as forms and certificates write them:
 * 1234.56 gives 壹仟贰佰叁拾肆元伍角陆分, 100 gives 壹佰元整.
 */
public class AmountUtils {

    /**
     * DIGITS is indexed by digit value, UNITS by position within a group of four, and SECTIONS by
     * the group's index counted from the right.
     */
    private static final String[] DIGITS = {"零", "壹", "贰", "叁", "肆", "伍", "陆", "柒", "捌", "玖"};
    private static final String[] UNITS = {"", "拾", "佰", "仟"};
    private static final String[] SECTIONS = {"", "万", "亿", "万亿"};

    /** The amount in capitals, "" when the text is not a number. */
    public static String toChineseUpper(CharSequence amount) {
        if (amount == null || TextUtils.isEmpty(amount.toString().trim())) {
            return "";
        }
        BigDecimal value;
        try {
            value = new BigDecimal(amount.toString().trim()).setScale(2, RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            return "";
        }
        // The sign is read after rounding, so -0.001 becomes 0.00 with signum 0 and gets no 负.
        String sign = value.signum() < 0 ? "负" : "";
        value = value.abs();
        long yuan = value.longValue();
        // For 1234.56, yuan is 1234 and 0.56 moved two places gives 56 cents.
        int cents = value.subtract(new BigDecimal(yuan)).movePointRight(2).intValue();
        StringBuilder text = new StringBuilder(sign);
        if (yuan > 0) {
            text.append(integerPart(yuan)).append("元");
        }
        if (cents == 0) {
            // An amount that rounds to zero gives 零元整.
            return yuan == 0 ? "零元整" : text.append("整").toString();
        }
        int jiao = cents / 10;
        int fen = cents % 10;
        if (jiao > 0) {
            text.append(DIGITS[jiao]).append("角");
        } else if (yuan > 0) {
            text.append("零");
        }
        if (fen > 0) {
            text.append(DIGITS[fen]).append("分");
        }
        return text.toString();
    }

    /**
     * A run of zeros only sets a flag, and the next nonzero digit writes one 零 for it, so 1005
     * gives 壹仟零伍. Trailing zeros write nothing.
     */
    private static String integerPart(long number) {
        String digits = Long.toString(number);
        StringBuilder text = new StringBuilder();
        boolean zero = false;
        for (int i = 0; i < digits.length(); i++) {
            int digit = digits.charAt(i) - '0';
            int pos = digits.length() - 1 - i;
            if (digit == 0) {
                zero = true;
            } else {
                text.append(zero ? "零" : "").append(DIGITS[digit]).append(UNITS[pos % 4]);
                zero = false;
            }
            // the name of a group of four digits (万, 亿) when any of them is not 0
            if (pos % 4 == 0 && pos > 0 && Long.parseLong(digits.substring(Math.max(0, i - 3), i + 1)) > 0) {
                text.append(SECTIONS[pos / 4]);
            }
        }
        return text.toString();
    }
}
