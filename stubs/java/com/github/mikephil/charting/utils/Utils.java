// Stand-in for MPAndroidChart's Utils (not served): number formatting for chart labels.
package com.github.mikephil.charting.utils;

import java.text.DecimalFormat;

public final class Utils {

    private Utils() {
    }

    /** A number with the given count of decimals, thousands grouped with ',' when asked. */
    public static String formatNumber(float number, int digitCount, boolean separateThousands) {
        StringBuilder pattern = new StringBuilder(separateThousands ? "#,##0" : "0");
        for (int i = 0; i < digitCount; i++) {
            pattern.append(i == 0 ? ".0" : "0");
        }
        return new DecimalFormat(pattern.toString()).format(number);
    }
}
