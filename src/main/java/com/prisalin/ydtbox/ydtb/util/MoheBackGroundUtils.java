/*
 * Wraps a color resource, resolved through the context's resources, in a ColorDrawable that can
 * serve as a view background.
 */
package com.prisalin.ydtbox.ydtb.util;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;

/**
 * 背景样式工具
 */
public class MoheBackGroundUtils {

    public static ColorDrawable setBackgroupForColor(Context context, int color){
        return new ColorDrawable(context.getResources().getColor(color));
    }

}
