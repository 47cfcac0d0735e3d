package com.prisalin.hybrid.utils;

import android.graphics.Color;

public class ColorUtils {

    /**
     * 解析色值，默认值 default
     * @param color 色值
     * @param dv 默认值
     * @return int
     */
    public static int parseColorOrDefault(String color, int dv){
        // A null or unparseable color returns dv, e.g. ("#zz", 0) gives 0.
        int defaultValue = dv;
        try {
            if(color != null){
                defaultValue = Color.parseColor(color);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return defaultValue;
    }
}
