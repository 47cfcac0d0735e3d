/*
 * Keeps a pull-to-refresh layout from taking horizontal drags, so nested horizontally scrolling
 * children receive them. The down position is stored on each ACTION_DOWN and compared on every
 * ACTION_MOVE. When horizontal travel exceeds vertical travel, interception is refused; otherwise
 * SwipeRefreshLayout decides as usual.
 */
package com.prisalin.yunshome.common.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * 横向滑动时不拦截事件，解决嵌套横向滑动控件时滑动事件冲突的问题的控件
 *
 */
public class MySwipeRefreshLayout extends SwipeRefreshLayout {
    /**
     * Touch-down coordinates, reset on every ACTION_DOWN and read by the later moves of the same
     * gesture.
     */
    private float downX;
    private float downY;

    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        float moveX, moveY;

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;

            case MotionEvent.ACTION_MOVE:
                moveX = ev.getX();
                moveY = ev.getY();

                float gapX = Math.abs(moveX - downX);
                float gapY = Math.abs(moveY - downY);
                if (gapX > gapY) {
                    return false;
                }

                break;

            default:
                break;
        }

        // 其余情况交由父类处理
        return super.onInterceptTouchEvent(ev);
    }
}
