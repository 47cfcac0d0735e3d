/*
 * Draws a CalendarManager's state as rows of TextViews that are thrown away and rebuilt on every
 * change. The header holds back and on arrows around the shown month, followed by weekday names
 * from Monday, then six week rows in month state or one in week state. Taps go to the manager
 * (move, select) and then the whole grid is rendered again. The view keeps no dates of its own, so
 * nothing shows until bindManager is called, and after the manager's switchState the caller must
 * call toggle() to redraw.
 */
package com.prisalin.yunshome.common.ui.widgets.CollapseCalendar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisalin.yunshome.common.ui.widgets.CollapseCalendar.manager.CalendarManager;

import org.joda.time.LocalDate;
import org.json.JSONObject;

/**
 * A calendar that shows a whole month or, collapsed, one week: a row to go back or on, the
 * weekdays, and the days; days named in the data get a dot, and a tapped day is selected.
 */
public class CollapseCalendarView extends LinearLayout {

    public interface OnDateSelectListener {
        void onDateSelected(LocalDate date);
    }

    /**
     * Monday first, matching withDayOfWeek(1) in render, so the first column is always a Monday.
     */
    private static final String[] WEEKDAYS = {"一", "二", "三", "四", "五", "六", "日"};
    private static final int SELECTED_COLOR = Color.parseColor("#FFCE42");

    private CalendarManager manager;
    /**
     * Starts empty rather than null so render can call has() before any data is set.
     */
    private JSONObject arrayData = new JSONObject();
    private OnDateSelectListener dateSelectListener;

    public CollapseCalendarView(Context context) {
        this(context, null);
    }

    public CollapseCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setDateSelectListener(OnDateSelectListener listener) {
        this.dateSelectListener = listener;
    }

    /** Days to mark, keyed yyyy-MM-dd. */
    public void setArrayData(JSONObject arrayData) {
        // A null argument clears all marks instead of leaving the old ones.
        this.arrayData = arrayData != null ? arrayData : new JSONObject();
        render();
    }

    public void bindManager(CalendarManager manager) {
        this.manager = manager;
        render();
    }

    /** Shows the manager's state after it switched between month and week. */
    public void toggle() {
        render();
    }

    private TextView cell(String text) {
        TextView cell = new TextView(getContext());
        cell.setText(text);
        cell.setGravity(Gravity.CENTER);
        // Eight dp of vertical padding in pixels; at density 2 that is 16 px above and below each
        // cell.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        cell.setPadding(0, padding, 0, padding);
        cell.setTextColor(Color.parseColor("#333333"));
        return cell;
    }

    private LinearLayout row() {
        LinearLayout row = new LinearLayout(getContext());
        // Seven weight units give each weighted column a seventh of the width; the header's 1 + 5
        // + 1 also sums to seven.
        row.setWeightSum(7);
        addView(row);
        return row;
    }

    private void add(LinearLayout row, TextView cell, int weight) {
        row.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, weight));
    }

    private void render() {
        removeAllViews();
        if (manager == null) {
            return;
        }
        LinearLayout header = row();
        TextView back = cell("‹");
        TextView title = cell(manager.getFirstShown().toString("yyyy年M月"));
        TextView on = cell("›");
        back.setOnClickListener(v -> {
            // move returns false when the target month or week would fall outside the manager's
            // range, and then nothing is redrawn.
            if (manager.move(-1)) {
                render();
            }
        });
        on.setOnClickListener(v -> {
            if (manager.move(1)) {
                render();
            }
        });
        add(header, back, 1);
        add(header, title, 5);
        add(header, on, 1);

        LinearLayout weekdays = row();
        for (String weekday : WEEKDAYS) {
            add(weekdays, cell(weekday), 1);
        }

        LocalDate first = manager.getFirstShown();
        // The grid starts on the Monday on or before the first shown day; if a month begins on a
        // Wednesday, the first row starts two days earlier, in the previous month.
        LocalDate day = first.withDayOfWeek(1);
        // Six rows cover any month, since even a 31-day month starting on a Sunday spans six
        // Monday-first weeks.
        int weeks = manager.getState() == CalendarManager.State.MONTH ? 6 : 1;
        for (int week = 0; week < weeks; week++) {
            LinearLayout row = row();
            for (int i = 0; i < 7; i++, day = day.plusDays(1)) {
                // In month state, days of other months become blank cells with no listener. In
                // week state every day shows, even across a month boundary.
                boolean outside = manager.getState() == CalendarManager.State.MONTH
                        && day.getMonthOfYear() != first.getMonthOfYear();
                // A marked day carries a dot under its number.
                TextView cell = cell(outside ? "" : day.getDayOfMonth() + (arrayData.has(day.toString()) ? "\n•" : ""));
                if (!outside) {
                    bindDay(cell, day);
                }
                add(row, cell, 1);
            }
        }
    }

    private void bindDay(TextView cell, LocalDate day) {
        if (day.equals(manager.getSelected())) {
            cell.setBackgroundColor(SELECTED_COLOR);
        }
        // A disabled cell does not fire its click listener, so days outside the range cannot be
        // picked.
        cell.setEnabled(manager.isInRange(day));
        cell.setOnClickListener(v -> {
            manager.select(day);
            // The redraw comes before the callback, so the listener runs with the new selection
            // already drawn.
            render();
            if (dateSelectListener != null) {
                dateSelectListener.onDateSelected(day);
            }
        });
    }
}
