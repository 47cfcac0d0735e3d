/*
 * Holds one static prepare method that takes a CommonSearchBar.SearchBarListener.
 */
package com.prisalin.yunshome.common.ui.widgets;

public final class SearchBarHelper {
    public static void prepare(CommonSearchBar.SearchBarListener listener) {
    }
}
