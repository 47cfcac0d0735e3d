package com.prisalin.yunshome.base.util;

import android.view.View;

import com.prisalin.yunshome.base.R;

/**
 * 防止快速点击
 */
public class ClickFilter {

    /**
     * 判断两次点击的间隔，如果小于1500毫秒，则认为是快速操作
     *
     * @param v View if it is not fast click return false.
     * @return 是否是快速点击
     */
    public static boolean isFastClick(View v) {
        return isFastClickWithin(v, 1500);
    }

    /**
     * 根据View 判断时间间隔
     *
     * @param target       View
     * @param internalTime 时间间隔
     * @return 快速点击boolean
     */
    public static boolean isFastClickWithin(View target, long internalTime) {
        long curTimeStamp = System.currentTimeMillis();
        final Object tag = target.getTag(R.id.last_click_time);
        if (tag == null) {
            target.setTag(R.id.last_click_time, curTimeStamp);
            return false;
        }
        long lastClickTimeStamp = (long) tag;

        final long timeInterval = curTimeStamp - lastClickTimeStamp;
        boolean isInvalid = timeInterval < internalTime;
        if (!isInvalid) {
            target.setTag(R.id.last_click_time, curTimeStamp);
        }
        return isInvalid;
    }
}
