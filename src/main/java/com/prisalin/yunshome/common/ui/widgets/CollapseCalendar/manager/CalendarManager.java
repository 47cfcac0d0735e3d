package com.prisalin.yunshome.common.ui.widgets.CollapseCalendar.manager;

import org.joda.time.LocalDate;

/**
 * The state of a CollapseCalendarView: the selected day, the day whose month (or week) is shown,
 * whether a whole month or one week is shown, and the range that can be reached.
 */
public class CalendarManager {

    public enum State { MONTH, WEEK }

    public interface OnMonthChangeListener {
        void onMonthChanged(String monthString, LocalDate mSelected);
    }

    public interface OnStateChangeListener {
        void onStateChanged(CalendarManager.State currentState);
    }

    private LocalDate selected;
    private LocalDate shown;
    private State state;
    private final LocalDate minDate;
    private final LocalDate maxDate;
    private OnMonthChangeListener monthChangeListener;
    private OnStateChangeListener stateChangeListener;

    public CalendarManager(LocalDate selected, State state, LocalDate minDate, LocalDate maxDate) {
        this.selected = selected;
        this.shown = selected;
        this.state = state;
        this.minDate = minDate;
        this.maxDate = maxDate;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        this.monthChangeListener = listener;
        notifyMonth();
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        this.stateChangeListener = listener;
    }

    public State getState() {
        return state;
    }

    public LocalDate getSelected() {
        return selected;
    }

    /** The first day of the shown month, or the Monday of the shown week. */
    public LocalDate getFirstShown() {
        return state == State.MONTH ? shown.withDayOfMonth(1) : shown.withDayOfWeek(1);
    }

    public boolean isInRange(LocalDate date) {
        return !date.isBefore(minDate) && !date.isAfter(maxDate);
    }

    public void switchState() {
        state = state == State.MONTH ? State.WEEK : State.MONTH;
        // A collapsed calendar shows the selected day's week.
        shown = selected;
        if (stateChangeListener != null) {
            stateChangeListener.onStateChanged(state);
        }
        notifyMonth();
    }

    /** Moves the shown month or week by step (-1 back, 1 on), within the range. */
    public boolean move(int step) {
        LocalDate next = state == State.MONTH ? shown.plusMonths(step) : shown.plusWeeks(step);
        LocalDate probe = step < 0 ? (state == State.MONTH ? next.dayOfMonth().withMaximumValue() : next.withDayOfWeek(7))
                : (state == State.MONTH ? next.withDayOfMonth(1) : next.withDayOfWeek(1));
        if (!isInRange(probe)) {
            return false;
        }
        shown = next;
        notifyMonth();
        return true;
    }

    public void select(LocalDate date) {
        if (isInRange(date)) {
            selected = date;
            shown = date;
            notifyMonth();
        }
    }

    private void notifyMonth() {
        if (monthChangeListener != null) {
            monthChangeListener.onMonthChanged(shown.getYear() + "年" + shown.getMonthOfYear() + "月", selected);
        }
    }
}
