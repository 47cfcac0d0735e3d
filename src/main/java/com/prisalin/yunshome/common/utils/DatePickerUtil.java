/*
 * Builds bottom-anchored date/time wheel pickers on the Android-PickerView library and reports the
 * confirmed date through DateSelectListener. createPicker turns a six-character '1'/'0' pattern
 * into the library's visible-column flags (year, month, day, hour, minute, second), wires confirm
 * and cancel on a custom layout, optionally pins the day of month, and then styles the dialog
 * window. showTimeDialog and showTimeDialogByPattern call it and show the result; showRangePicker
 * builds a similar date-only picker with a start/end title. A throwaway DatePickerUtil instance
 * carries the built picker so the anonymous listeners, created before build(), can reach it
 * afterwards.
 */
package com.prisalin.yunshome.common.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.prisalin.yunshome.common.R;
import com.prisalin.yunshome.base.util.DensityUtils;
import com.prisalin.yunshome.base.util.ViewFinder;

import java.util.Calendar;
import java.util.Date;

public class DatePickerUtil {
    /**
     * Holds the built picker for the listeners in createPicker and showRangePicker; it is null
     * until builder.build() is assigned, and the scroll and button listeners read it only after
     * that.
     */
    TimePickerView picker;

    /**
     * Only created inside this class, as the holder for the picker field.
     */
    private DatePickerUtil() {
    }

    public static void showTimeDialog(Context context, Calendar startTime, Calendar endTime, Calendar selectedTime, boolean isShowSpecificTime, int day, DateSelectListener listener) {
        // "111110" shows year through minute and "111000" shows only year, month and day; seconds
        // are hidden in both.
        TimePickerView picker = createPicker(context, startTime, endTime, selectedTime, isShowSpecificTime ? "111110" : "111000", day, listener);
        picker.show();
    }


    public static void showTimeDialogByPattern(Context context, Calendar startTime, Calendar endTime, Calendar selectedTime, String show, int day, DateSelectListener listener) {
        TimePickerView picker = createPicker(context, startTime, endTime, selectedTime, show, day, listener);
        picker.show();
    }

    public static TimePickerView createPicker(Context context, Calendar startTime, Calendar endTime, Calendar selectedTime, final String showNum, int day, DateSelectListener listener) {
        boolean[] show = new boolean[]{false, false, false, false, false, false};
        // Only the first six characters count, and anything other than '1' hides that column, so
        // "11" shows year and month only and an empty pattern hides every column.
        for (int i = 0; i < Math.min(showNum.length(), 6); i++) {
            if ('1' == showNum.charAt(i)) {
                show[i] = true;
            } else {
                show[i] = false;
            }
        }
        final DatePickerUtil datePickerUtil = new DatePickerUtil();
        TimePickerBuilder builder = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Calendar cal = Calendar.getInstance();
                cal.setTime(date);
                // Looks at the pattern's last character, not its sixth: "111110" gets seconds set
                // to 0, while "111111" keeps the wheel's seconds.
                if (!showNum.endsWith("1")) {
                    cal.set(Calendar.SECOND, 0);
                }
                // The listener is called without a null check, so callers must pass a non-null
                // listener for confirm to work.
                listener.onDateSelected(cal.getTime());
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
                // Every scroll snaps the day back to the pinned day, clamped to the month's last
                // day: scrolling to April with day 31 lands on 30 April.
                if (day > 0 && day <= 31) {
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(date);
                    cal.set(Calendar.DATE, Math.min(day, cal.getActualMaximum(Calendar.DATE)));
                    // Writing the clamped date back to the wheels is what makes the snap visible;
                    // picker is already assigned because scrolling happens only after build().
                    datePickerUtil.picker.setDate(cal);
                }
            }
        }).setType(show).isDialog(true).addOnCancelClickListener(new View.OnClickListener() {
            // The library's own cancel click only reports to the two tracking hooks and changes no
            // picker state.
            @
                    Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, DatePickerUtil.class);
                MethodInfo.onClickEventEnd();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }).setRangDate(startTime, endTime).setDate(selectedTime).setItemVisibleCount(7)
                .setLineSpacingMultiplier(2f).setDividerColor(context.getResources().getColor(R.color.colorTransparent))
                .setLayoutRes(R.layout.common_layout_time_pick_view, new CustomListener() {
                    @Override
                    public void customLayout(final View v) {
                        ViewFinder.findView(v, R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
                            @
                                    Override
                            @SensorsDataInstrumented
                            public void onClick(View v) {
                                MethodInfo.onClickEventEnter(v, DatePickerUtil.class);
                                // The dialog is dismissed first, then returnData() passes the
                                // wheels' current date to onTimeSelect above, which zeroes seconds
                                // as needed and calls the listener.
                                datePickerUtil.picker.dismiss();
                                datePickerUtil.picker.returnData();
                                MethodInfo.onClickEventEnd();
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });
                        ViewFinder.findView(v, R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                            @
                                    Override
                            @SensorsDataInstrumented
                            public void onClick(View v) {
                                MethodInfo.onClickEventEnter(v, DatePickerUtil.class);
                                // Cancel only closes the dialog; the listener is not called.
                                datePickerUtil.picker.dismiss();
                                MethodInfo.onClickEventEnd();
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });
                    }
                }).isAlphaGradient(true);
        // Must be assigned before the pinned-day block below and before any listener can fire,
        // since all of them dereference this field.
        datePickerUtil.picker = builder.build();
        // With a pinned day, the start date uses today's year and month, not selectedTime's, with
        // the day clamped: day 31 in a 30-day month starts on the 30th.
        if (day > 0 && day <= 31) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(new Date());
            cal.set(Calendar.DATE, Math.min(day, cal.getActualMaximum(Calendar.DATE)));
            datePickerUtil.picker.setDate(cal);
        }
        // Window styling runs only when the picker has a dialog with a window; without a window
        // the picker is returned unstyled.
        Dialog mDialog = datePickerUtil.picker.getDialog();
        if (mDialog != null) {
            Window window = mDialog.getWindow();
            if (window == null) {
                return datePickerUtil.picker;
            }
            // Turns the dialog into a full-width bottom sheet: no decor padding, zero vertical
            // offset, and the width matched to the parent.
            window.setGravity(Gravity.BOTTOM);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams params = window.getAttributes();
            params.y = DensityUtils.dp2px(context, 0f);
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
            // The content container is also full width and bottom aligned, so the sheet spans the
            // screen edge to edge.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            layoutParams.leftMargin = 0;
            layoutParams.rightMargin = 0;
            datePickerUtil.picker.getDialogContainerLayout().setLayoutParams(layoutParams);

            //动画
            window.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim);
            //位置
            window.setGravity(Gravity.BOTTOM);
            //背景透明
            window.setDimAmount(0.3f);
        }
        // Returned without being shown, so the caller decides when to show it.
        return datePickerUtil.picker;
    }

    /**
     * 流程查询使用
     */
    public static void showRangePicker(Context context, Calendar startTime, Calendar endTime, boolean start, final DateSelectListener listener) {
        // Date-only variant: no initial date is set, no day is pinned, and seconds are always
        // zeroed, whatever the wheels return.
        final DatePickerUtil datePickerUtil = new DatePickerUtil();
        TimePickerBuilder builder = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                Calendar cal = Calendar.getInstance();
                cal.setTime(date);
                cal.set(Calendar.SECOND, 0);
                listener.onDateSelected(cal.getTime());
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {

            }
        }).setType(new boolean[]{true, true, true, false, false, false}).isDialog(true).addOnCancelClickListener(new View.OnClickListener() {
            @
                    Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, DatePickerUtil.class);
                MethodInfo.onClickEventEnd();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }).setRangDate(startTime, endTime).setItemVisibleCount(7)
                .setLineSpacingMultiplier(2f).setDividerColor(context.getResources().getColor(R.color.colorTransparent))
                .setLayoutRes(R.layout.common_layout_search_process_time_pick_view, new CustomListener() {
                    @Override
                    public void customLayout(final View v) {
                        TextView tvTitle = ViewFinder.findView(v, R.id.tv_title);
                        // The title is the start-time label when start is true and the end-time
                        // label otherwise.
                        if (start) {
                            tvTitle.setText("开始时间");
                        } else {
                            tvTitle.setText("结束时间");
                        }
                        ViewFinder.findView(v, R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
                            @
                                    Override
                            @SensorsDataInstrumented
                            public void onClick(View v) {
                                MethodInfo.onClickEventEnter(v, DatePickerUtil.class);
                                datePickerUtil.picker.dismiss();
                                datePickerUtil.picker.returnData();
                                MethodInfo.onClickEventEnd();
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });
                        ViewFinder.findView(v, R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                            @
                                    Override
                            @SensorsDataInstrumented
                            public void onClick(View v) {
                                MethodInfo.onClickEventEnter(v, DatePickerUtil.class);
                                datePickerUtil.picker.dismiss();
                                MethodInfo.onClickEventEnd();
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });
                    }
                }).isAlphaGradient(true);
        datePickerUtil.picker = builder.build();
        Dialog mDialog = datePickerUtil.picker.getDialog();
        if (mDialog != null) {
            Window window = mDialog.getWindow();
            // Unlike createPicker, the picker is still shown when the dialog has no window, just
            // without styling.
            if (window == null) {
                datePickerUtil.picker.show();
                return;
            }
            window.setGravity(Gravity.BOTTOM);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams params = window.getAttributes();
            params.y = DensityUtils.dp2px(context, 0f);
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            layoutParams.leftMargin = 0;
            layoutParams.rightMargin = 0;
            datePickerUtil.picker.getDialogContainerLayout().setLayoutParams(layoutParams);

            //动画
            window.setWindowAnimations(com.bigkoo.pickerview.R.style.picker_view_slide_anim);
            //位置
            window.setGravity(Gravity.BOTTOM);
            //背景透明
            window.setDimAmount(0.3f);

        }
        // Shown right away and not returned, so the caller keeps no handle to dismiss it.
        datePickerUtil.picker.show();
    }

    /**
     * Keeps the day of the epoch-millisecond date in the default time zone and replaces only hour
     * and minute, so seconds and milliseconds come from date. The lenient Calendar rolls
     * out-of-range values over: hour 25 gives 01:00 on the next day.
     */
    public static Calendar buildCalendar(long date, int hour, int minute) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date(date));
        cal.set(Calendar.HOUR_OF_DAY, hour);
        cal.set(Calendar.MINUTE, minute);
        return cal;
    }


    /**
     * Receives the confirmed date from any of the pickers above.
     */
    public interface DateSelectListener {
        void onDateSelected(Date date);
    }


}
