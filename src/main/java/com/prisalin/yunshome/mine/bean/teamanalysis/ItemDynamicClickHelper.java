package com.prisalin.yunshome.mine.bean.teamanalysis;

/**
 * Static-only helper. onTimeChange ignores both arguments, so null is accepted for either.
 */
public final class ItemDynamicClickHelper {

    // Default handling of a time change: does nothing.
    public static void onTimeChange(Item.DynamicClick dynamicClick, String workMonth) {
    }
}
