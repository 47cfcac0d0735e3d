// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView), not served by a registry: year to second wheels over a date range.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final NumberPicker[] pickers = new NumberPicker[6];
    private final Calendar start, end, current = Calendar.getInstance();

    public TimePickerView(PickerOptions options) {
        super(options, id("timepicker"));
        start = options.startDate != null ? options.startDate : new Calendar.Builder().setDate(1900, 0, 1).build();
        end = options.endDate != null ? options.endDate : new Calendar.Builder().setDate(2100, 11, 31).build();
        wheels.removeAllViews();
        for (int i = 0; i < 6; i++) {
            if (options.type.length > i && options.type[i]) {
                // Each wheel here is a platform NumberPicker, whereas Android-PickerView draws its
                // own WheelView.
                pickers[i] = addWheel(options.labels[i]);
                pickers[i].setOnValueChangedListener(this::onWheel);
            }
        }
        setDate(options.date);
    }

    private void onWheel(NumberPicker wheel, int oldValue, int newValue) {
        for (int i = 0; i < 6; i++) {
            if (pickers[i] == wheel) {
                int day = current.get(Calendar.DAY_OF_MONTH);
                current.set(Calendar.DAY_OF_MONTH, 1);
                current.set(FIELDS[i], i == 1 ? newValue - 1 : newValue);
                if (i != 2) {
                    current.set(Calendar.DAY_OF_MONTH, Math.min(day, current.getActualMaximum(Calendar.DAY_OF_MONTH)));
                }
            }
        }
        sync();
        if (options.timeSelectChangeListener != null) {
            options.timeSelectChangeListener.onTimeSelectChanged(current.getTime());
        }
    }

    /** Selects the given date (now when null), kept within the range. */
    public void setDate(Calendar date) {
        current.setTimeInMillis(date != null ? date.getTimeInMillis() : System.currentTimeMillis());
        sync();
    }

    private void sync() {
        if (current.before(start)) {
            current.setTimeInMillis(start.getTimeInMillis());
        } else if (current.after(end)) {
            current.setTimeInMillis(end.getTimeInMillis());
        }
        int[][] ranges = {
                {start.get(Calendar.YEAR), end.get(Calendar.YEAR)}, {1, 12},
                {1, current.getActualMaximum(Calendar.DAY_OF_MONTH)}, {0, 23}, {0, 59}, {0, 59}};
        for (int i = 0; i < 6; i++) {
            if (pickers[i] != null) {
                setRange(pickers[i], ranges[i][0], ranges[i][1], null);
                pickers[i].setValue(current.get(FIELDS[i]) + (i == 1 ? 1 : 0));
            }
        }
    }

    @Override
    protected void returnData(View clicked) {
        if (options.timeSelectListener != null) {
            options.timeSelectListener.onTimeSelect(current.getTime(), clicked);
        }
    }
}
