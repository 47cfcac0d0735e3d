/*
 * Null-safe emptiness check for lists: null and size zero both count as empty.
 */
package com.prisalin.yunshome.login.onekey.util;

import java.util.List;

public class ListUtil {
    public ListUtil() {
    }

    public static boolean isEmpty(List lst) {
        return null == lst || 0 == lst.size();
    }
}
