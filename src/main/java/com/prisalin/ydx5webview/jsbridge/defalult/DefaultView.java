/*
 * Supplies the default loading UI: a horizontal ProgressBar that is built on demand, then shown,
 * hidden and updated through the IProgressBar contract. createProgressBar must run first, because
 * the other methods act on the bar it stores and do nothing while that reference is null, which is
 * also the case after destroy.
 */
package com.prisalin.ydx5webview.jsbridge.defalult;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import com.prisalin.ydx5webview.R;
import com.prisalin.ydx5webview.jsbridge.H5PageContract;

/**
 * 默认UI 目前只有 ProgressBar
 */
public class DefaultView {

    /**
     * 默认进度条
     */
    public static class ProgressBarView implements H5PageContract.IProgressBar {

        private ProgressBar mProgressBar;

        @Override
        public View createProgressBar(Context context) {
            mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
            // Full width and a fixed height of 8 pixels. These are LinearLayout params, so they
            // take effect when the parent is a LinearLayout.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 8);
            mProgressBar.setLayoutParams(layoutParams);

            // The library's own progress drawable replaces the default look of the horizontal
            // style.
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.web_progress_bar_states);
            mProgressBar.setProgressDrawable(drawable);

            return mProgressBar;
        }

        @Override
        public void showProgressBar(boolean isShow) {
            if (mProgressBar != null) {
                // Only switches between GONE and VISIBLE, so a bar set to INVISIBLE elsewhere is
                // left unchanged by either call.
                if (isShow) {
                    if (mProgressBar.getVisibility() == View.GONE) {
                        mProgressBar.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (mProgressBar.getVisibility() == View.VISIBLE) {
                        mProgressBar.setVisibility(View.GONE);
                    }
                }
            }
        }

        @Override
        public void showProgeress(int newProgress) {
            if (mProgressBar != null) {
                // With ProgressBar's default maximum of 100, a value of 150 is clamped to 100 and
                // -5 to 0.
                mProgressBar.setProgress(newProgress);
            }
        }

        @Override
        public void destroy() {
            if (mProgressBar != null) {
                // Only the reference is dropped and the view stays in its parent, so later show
                // and progress calls become no-ops.
                mProgressBar = null;
            }
        }

        @Override
        public View getView() {
            return mProgressBar;
        }
    }
}
