/*
 * Draws a capsule-shaped close button, a 22dp icon centred on a themed background, that finishes
 * its hosting Activity when tapped. Every constructor leads to initView, which applies the dark
 * background by default. onMeasure enforces a minimum size of 46 by 32 dp.
 */
package com.prisalin.hybrid.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.prisalin.hybrid.R;
import com.prisalin.yunshome.base.util.DensityUtils;

/**
 * 关闭按钮
 */

public class CapsuleButton extends FrameLayout {

    /**
     * The click handler uses this context to reach the Activity, and onMeasure uses it to convert
     * dp values.
     */
    private Context context;

    public CapsuleButton(Context context) {
        this(context,null);
    }

    public CapsuleButton(Context context, AttributeSet attrs) {
        this(context, attrs,-1);
    }

    public CapsuleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        this.context = context;
        setTheme(false);
        //添加图标
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(R.drawable.icon_capsule);

        LayoutParams layoutParams = new LayoutParams(DensityUtils.dp2px(context, 22.0f), DensityUtils.dp2px(context, 22.0f));
        layoutParams.gravity = Gravity.CENTER;
        addView(imageView, layoutParams);
        // The listener is attached only when the context is an Activity; otherwise taps do
        // nothing.
        if(this.context instanceof Activity){
            setOnClickListener(new OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // The enter and end calls and trackViewOnClick bracket the click for tracking,
                    // while finishing the Activity is the button's own action.
                    MethodInfo.onClickEventEnter(v, CapsuleButton.class);
                    Activity activity = (Activity)CapsuleButton.this.context;
                    activity.finish();
                    MethodInfo.onClickEventEnd();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }


    /**
     * 是否为亮主题
     * @param isLightTheme
     */
    public void setTheme(boolean isLightTheme){
        // true selects the light background and false the dark one, and calling this again
        // switches between them.
        int drawable = 0;
        if(isLightTheme){
            drawable = R.drawable.bg_capsule_button;
        }else{
            drawable = R.drawable.bg_capsule_button_dark;
        }
        setBackgroundResource(drawable);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int w = View.MeasureSpec.getSize(widthMeasureSpec);
        int h = View.MeasureSpec.getSize(heightMeasureSpec);
        int standardW = DensityUtils.dp2px(context, 46);
        int standardH = DensityUtils.dp2px(context, 32);
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        // With an AT_MOST or UNSPECIFIED width, the offered sizes are dropped in favour of 46 by
        // 32 dp; with EXACTLY, the given sizes are kept but raised to that minimum.
        if(widthMode == MeasureSpec.AT_MOST || widthMode == MeasureSpec.UNSPECIFIED){
            w = standardW;
            h = standardH;
        }
        // For example, at density 2 the minimum is 92 by 64 px, so an exact spec of 80 by 100 px
        // is measured as 92 by 100.
        w = w < standardW ? standardW : w;
        h = h < standardH ? standardH : h;
        setMeasuredDimension(w, h);
    }
}
