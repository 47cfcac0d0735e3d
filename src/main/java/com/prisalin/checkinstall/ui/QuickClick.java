/*
 * Counts taps on a view and calls a callback on every fifth tap, then starts counting again from
 * zero. The time of the first tap in each series is stored.
 */
package com.prisalin.checkinstall.ui;

import android.view.View;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Count and callback are instance state, so binding two views to one instance shares the count and
 * keeps only the last callback.
 */
class QuickClick {

    private long lastClickFirstTime;
    private static final long DELAY_TIME = -1;
    private OnQuickClick mQuickClick;
    /**
     * Lies between 0 and 4 between taps, because it resets on reaching QUICK_COUNT.
     */
    private int clickCount = 0;
    private static final int QUICK_COUNT = 5;

    /**
     * 绑定快速点击：累计点击 QUICK_COUNT 次后触发回调
     * */
    public void bindQuickClick(View view, OnQuickClick quickClick) {
        // Replaces any callback from an earlier bind.
        mQuickClick =  quickClick;
        // 绑定一个快速点击事件;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                MethodInfo.onClickEventEnter(view, QuickClick.class);
                if (clickCount == 0) {
                    lastClickFirstTime = System.currentTimeMillis();
                }
                clickCount += 1;
                // For example, taps one to four raise the count to 4, the fifth reaches 5, resets
                // it to 0 and fires, and the tenth fires again.
                if (clickCount == QUICK_COUNT) {
                        clickCount = 0;
                        if (mQuickClick != null){
                            mQuickClick.onQuickClicked();
                        }
                }
                MethodInfo.onClickEventEnd();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

    }


    //定义快速点击事件调用方法；
    public interface OnQuickClick {
        void onQuickClicked();
    }

}
