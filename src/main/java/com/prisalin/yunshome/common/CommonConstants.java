/*
 * Holds shared constants as boxed Integer and Boolean objects, not primitives.
 */
package com.prisalin.yunshome.common;

/**
 * 公共常量
 */
public final class CommonConstants {

    public static final Integer DEFAULT_VALUE = 0;

    public static final Boolean DEBUG_MODE = false;

    public static final Boolean ENABLE_FEATURE = true;
}
