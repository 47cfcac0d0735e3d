/*
 * String checks that count null, blank text and several spellings of "null" as empty.
 */
package com.prisalin.yunshome.login.onekey.util;

public class StringUtil {

    public static boolean isNullOrEmpty(String value) {
        return null == value || "".equalsIgnoreCase(value.trim()) || "null".equalsIgnoreCase(value.trim()) || "(null)".equalsIgnoreCase(value.trim()) || " null".equalsIgnoreCase(value.trim()) || "null ".equalsIgnoreCase(value.trim()) || "<null>".equalsIgnoreCase(value.trim());
    }

    /**
     * An empty argument list returns true; the scan stops at the first empty value.
     */
    public static boolean allNotBlank(String... value) {
        boolean isAllNotBlank = true;

        for(String aValue : value) {
            // 如果有1个blank,则返回false;
            if (StringUtil.isNullOrEmpty(aValue)) {
                isAllNotBlank = false;
                break;
            }
        }

        return isAllNotBlank;
    }
}
