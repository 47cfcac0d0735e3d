/*
 * Keeps horizontal swipes inside this pager: each touch event it receives first asks the parent
 * chain not to intercept, then goes through normal ViewPager handling.
 */
package com.prisalin.yunshome.todo.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 嵌在待办页签 ViewPager 里的类型分页：手指在它上面横滑时，由它自己翻页，不让外层页签抢走。
 */
public class ChildViewPager extends ViewPager {

    public ChildViewPager(Context context) {
        super(context);
    }

    public ChildViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs for every event, not just the first, so the request is renewed throughout the
        // gesture.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }
}
