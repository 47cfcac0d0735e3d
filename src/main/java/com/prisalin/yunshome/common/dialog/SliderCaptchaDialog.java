/*
 * Implements a slider puzzle check inside a dialog. Each reset moves the target piece to a random
 * spot and starts a timer. Dragging the SeekBar moves the loose piece horizontally over the
 * background, and on release the two pieces' X positions are compared. A match shows the elapsed
 * time, disables the bar and calls onSuccess after a second. A miss shows a hint, calls onFail and
 * resets half a second later. showWithCancelable sets the first puzzle only after a short delay
 * following show.
 */
package com.prisalin.yunshome.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.hjq.toast.ToastUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.prisalin.yunshome.base.util.RandomUtils;
import com.prisalin.yunshome.common.R;
import com.prisalin.yunshome.common.utils.ScreenUtil;
import com.prisalin.yunshome.common.utils.log.LogDispatcher;

import java.math.BigDecimal;

public class SliderCaptchaDialog extends Dialog {

    public static final String TAG = SliderCaptchaDialog.class.getSimpleName();

    private SeekBar seekBar;
    private ImageView sliderFrom;
    private ImageView sliderTo;
    private ImageView background;
    private LinearLayout successLayout;
    private TextView durationText;
    private TextView failedText;

    /**
     * Time of the last reset, in milliseconds; the success message measures from here.
     */
    private long startTime;

    private Context context;
    private SliderCaptchaDialog.SliderCaptchaListener listener;

    public SliderCaptchaDialog(Context context, SliderCaptchaDialog.SliderCaptchaListener listener) {
        super(context, R.style.CommonDialog);
        setContentView(R.layout.common_dialog_slider_captcha);
        this.context = context;
        this.listener = listener;
        initViews();
    }

    /**
     * 初始化视图并设置监听
     */
    private void initViews() {
        seekBar = findViewById(R.id.sb_slider);
        sliderFrom = findViewById(R.id.iv_slider_captcha_from);
        sliderTo = findViewById(R.id.iv_slider_captcha_to);
        background = findViewById(R.id.iv_slider_bg);

        successLayout = findViewById(R.id.ll_success);
        durationText = findViewById(R.id.tv_duration);
        failedText = findViewById(R.id.tv_failed_tips);

        findViewById(R.id.iv_cancel).setOnClickListener(v -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        findViewById(R.id.iv_slider_refresh).setOnClickListener(v -> {
            resetSlider();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    // 设置拼图块随着seekBar移动的进度而移动
                    sliderFrom.setX(computeXPosition(seekBar.getProgress() * 1.0f / 100));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            @SensorsDataInstrumented
            public void onStopTrackingTouch(SeekBar seekBar) {
                // 验证滑块拼图是否对齐
                if (Math.abs(sliderFrom.getX() - sliderTo.getX()) < ScreenUtil.dp2px(context, 56f) * 0.1) {
                    BigDecimal decimal = new BigDecimal(System.currentTimeMillis() - startTime);
                    BigDecimal divisor = new BigDecimal(1000);
                    // Milliseconds to seconds, rounded half up to two decimals: 3456ms gives 3.46.
                    double durationDouble = decimal.divide(divisor, 2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    durationText.setText("只用了" + durationDouble + "s，这速度可真快");
                    sliderFrom.setVisibility(View.INVISIBLE);
                    sliderTo.setVisibility(View.INVISIBLE);
                    successLayout.setVisibility(View.VISIBLE);
                    seekBar.setEnabled(false);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The dialog closes after success only when a listener exists; without
                            // one it stays open showing the success layout.
                            if (listener != null) {
                                listener.onSuccess();
                                dismiss();
                            }

                        }
                    }, 1000);
                } else {
                    failedText.setVisibility(View.VISIBLE);
                    ToastUtils.show("请控制拼图对齐缺口");
                    if (listener != null) {
                        listener.onFail();
                    }
                    // The miss hint stays visible for 500ms before resetSlider hides it and sets a
                    // new puzzle.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            resetSlider();
                        }
                    }, 500);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
            }
        });
    }

    /**
     * 重置滑块和拼图块的位置
     */
    private void resetSlider() {
        // Restarting the timer here means the reported time covers only the current attempt.
        startTime = System.currentTimeMillis();
        seekBar.setProgress(0);
        seekBar.setEnabled(true);
        failedText.setVisibility(View.GONE);
        // The target's X share is drawn from 0.5 to 1, so it always sits in the right half of the
        // track, while Y can be anywhere.
        float randomX = RandomUtils.randomFloat(0.5f, 1f);
        float randomY = RandomUtils.randomFloat(0f, 1f);
        LogDispatcher.debug(TAG,"randomX : " + randomX + " randomY : " + randomY);
        sliderTo.setY(computeYPosition(randomY));
        sliderTo.setX(computeXPosition(randomX));
        sliderFrom.setY(computeYPosition(randomY));
        // The loose piece starts at the background's left edge, which is where computeXPosition(0)
        // would place it.
        sliderFrom.setX(background.getLeft());
    }

    /**
     * 根据系数计算横向位置
     *
     * @param scale 系数
     * @return X轴坐标
     */
    private float computeXPosition(float scale) {
        // The piece can move the 285dp track width minus its own 56dp width. At density 3 that is
        // 855 - 168 = 687px, measured from the background's left edge.
        int iconWidth = ScreenUtil.dp2px(context, 56f);
        int maxWidth = ScreenUtil.dp2px(context, 285f) - iconWidth;
        return maxWidth * scale + background.getLeft();
    }

    /**
     * 根据系数计算竖向位置
     *
     * @param scale 系数
     * @return Y轴坐标
     */
    private float computeYPosition(float scale) {
        // Same scheme vertically: 182dp minus the 56dp piece height. At density 3 a scale of 0.5
        // gives 378 * 0.5 = 189px below the background's top.
        int iconHeight = ScreenUtil.dp2px(context, 56f);
        int maxHeight = ScreenUtil.dp2px(context, 182f) - iconHeight;
        return maxHeight * scale + background.getTop();
    }

    public SliderCaptchaDialog showWithCancelable(boolean cancelable) {
        return showDialog(cancelable, cancelable);
    }

    private SliderCaptchaDialog showDialog(boolean cancelable, boolean canceledOnTouchOutside) {
        setCancelable(cancelable);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        show();
        // The first reset runs 100ms after show, so that getLeft and getTop on the background read
        // laid-out values rather than the zeros they hold before layout.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                resetSlider();
            }
        }, 100);

        return this;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }


    /**
     * 滑块验证成功的回调监听
     */
    public interface SliderCaptchaListener {
        void onSuccess();

        void onFail();
    }
}
