/*
 * Holds one shared constant: the tag string the box SDK's classes can use.
 */
package com.prisalin.ydtbox.ydtb.util;

public class ConstantUtil {
    public static final String TAG = "ydtbLib";
}
