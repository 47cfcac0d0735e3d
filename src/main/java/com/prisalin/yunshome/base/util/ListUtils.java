package com.prisalin.yunshome.base.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Null-safe checks and copies of lists.
 */
public class ListUtils {

    public static boolean isEmpty(Collection<?> list) {
        return CollectionUtils.isEmpty(list);
    }

    public static boolean isNotEmpty(Collection<?> list) {
        return CollectionUtils.isNotEmpty(list);
    }

    /** A new list with the same items, so that editing one leaves the other as it was. */
    public static <T> List<T> copy(Collection<? extends T> list) {
        return CollectionUtils.copyList(list);
    }

    public static <T> List<T> copyOf(Collection<? extends T> list) {
        return list == null ? null : new ArrayList<>(list);
    }
}
