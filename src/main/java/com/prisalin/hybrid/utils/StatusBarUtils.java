/*
 * Applies a background colour and a light or dark icon style to an Activity's status bar, and does
 * nothing when the colour string cannot be parsed.
 */
package com.prisalin.hybrid.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

public class StatusBarUtils {

    /**
     * 设置状态栏样式
     * @param activity activity
     */
    public static void applyStatusBar(Activity activity, String bgColor, boolean isDarkFont){
        String status_bar_bg_color = bgColor;
        //检查 status_bar_bg_color 是否是非法色值
        try {
            // This call only validates the colour; a null or malformed value throws, and the
            // method returns before it touches the window.
            Color.parseColor(status_bar_bg_color);
        }catch (Exception ex){
            return;
        }

        try {
            // setStatusBarColor takes effect only when the window draws system bar backgrounds and
            // is not translucent.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                activity.getWindow().setStatusBarColor(Color.parseColor(status_bar_bg_color));
            }
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                View decor = activity.getWindow().getDecorView();
                // Only the light-status-bar bit is changed, so other visibility flags on the decor
                // view are kept; setting the bit gives dark icons.
                int oi = decor.getSystemUiVisibility();
                if(isDarkFont){
                    oi |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }else{
                    oi &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
                decor.setSystemUiVisibility(oi);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
