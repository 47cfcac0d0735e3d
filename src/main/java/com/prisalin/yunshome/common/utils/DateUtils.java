package com.prisalin.yunshome.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the screens show them and the server takes them: days "yyyy-MM-dd", months "yyyy-MM",
 * times "yyyy-MM-dd HH:mm" (date and time) or "yyyy-MM-dd HH:mm:ss" (timestamps), in the
 * device's time zone.
 */
public class DateUtils {

    private static final String DAY = "yyyy-MM-dd";
    private static final String MONTH = "yyyy-MM";
    private static final String MINUTE = "yyyy-MM-dd HH:mm";
    private static final String SECOND = "yyyy-MM-dd HH:mm:ss";
    private static final String[] WEEK_DAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    private static Date parse(String pattern, String text) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
        } catch (ParseException e) {
            throw new IllegalArgumentException("not a date: " + text, e);
        }
    }

    // ---- days

    public static String formatDate(Date date) {
        return format(DAY, date);
    }

    public static String formatDate(long millis) {
        return formatDate(new Date(millis));
    }

    /** The day of a date text (a day, a time or milliseconds), "" for an empty text. */
    public static String formatDate(String text) {
        if (text == null || text.trim().isEmpty()) {
            return "";
        }
        return text.trim().matches("\\d{9,}") ? formatDate(Long.parseLong(text.trim())) : formatDate(new Date(parseMillis(text)));
    }

    public static String formatDate(String text, int unused) {
        return formatDate(text);
    }

    public static String formatDay(long millis) {
        return formatDate(millis);
    }

    public static String format(long millis) {
        return formatDate(millis);
    }

    public static String dateToString(Date date) {
        return formatDate(date);
    }

    public static String formatShortDate(long millis) {
        return format("MM-dd", new Date(millis));
    }

    /** The year of the date moved by the given number of years, "yyyy". */
    public static String formatYear(long millis, int years) {
        Calendar calendar = calendar(new Date(millis));
        calendar.add(Calendar.YEAR, years);
        return String.valueOf(calendar.get(Calendar.YEAR));
    }

    public static String getDayOfWeek(Date date) {
        return WEEK_DAYS[calendar(date).get(Calendar.DAY_OF_WEEK) - 1];
    }

    /** The day ("yyyy-MM-dd") moved by the given number of days. */
    public static String addDays(String day, int days) {
        Calendar calendar = calendar(parseDate(day));
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return formatDate(calendar.getTime());
    }

    public static String shiftDay(String day, int days) {
        return addDays(day, days);
    }

    /** The day ("yyyy-MM-dd") moved by the given number of months. */
    public static String addMonths(String day, int months) {
        Calendar calendar = calendar(parseDate(day));
        calendar.add(Calendar.MONTH, months);
        return formatDate(calendar.getTime());
    }

    /** The month ("yyyy-MM") of a day or a month, moved by the given number of months. */
    public static String shiftMonth(String dayOrMonth, int months) {
        Calendar calendar = calendar(parseMonth(dayOrMonth.substring(0, 7)));
        calendar.add(Calendar.MONTH, months);
        return format(MONTH, calendar.getTime());
    }

    public static Date parseDate(String day) {
        return parse(DAY, day);
    }

    public static Date parseDay(String day) {
        return parseDate(day);
    }

    /** The first moment of the month ("yyyy-MM"). */
    public static Date parseMonth(String month) {
        return parse(MONTH, month);
    }

    public static Date toDate(long millis) {
        return new Date(millis);
    }

    public static Date fromMillis(long millis) {
        return new Date(millis);
    }

    // ---- times

    public static String formatDateTime(Date date) {
        return format(MINUTE, date);
    }

    public static String formatDateTime(long millis) {
        return formatDateTime(new Date(millis));
    }

    public static String formatMinute(long millis) {
        return formatDateTime(millis);
    }

    public static String formatMinute(Date date) {
        return formatDateTime(date);
    }

    public static String formatTimestamp(Date date) {
        return format(SECOND, date);
    }

    public static String formatTimestamp(long millis) {
        return formatTimestamp(new Date(millis));
    }

    public static String formatMillis(long millis) {
        return formatTimestamp(millis);
    }

    public static String getNowTime() {
        return formatTimestamp(new Date());
    }

    /** The day and time, "yyyy-MM-dd HH:mm" (the 补签 times, the resignation's apply date). */
    public static String formatTime(long millis) {
        return formatDateTime(millis);
    }

    public static String formatTime(Date date) {
        return formatDateTime(date);
    }

    /** The milliseconds of a text "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm" or "yyyy-MM-dd". */
    public static long parseMillis(String text) {
        String trimmed = text.trim();
        String pattern = trimmed.length() > 16 ? SECOND : trimmed.length() > 10 ? MINUTE : DAY;
        return parse(pattern, trimmed).getTime();
    }

    public static boolean isAfter(String time, String other) {
        return parseMillis(time) > parseMillis(other);
    }

    /** Whether the other time comes before the time (as the leave form's time rows ask it). */
    public static boolean isBefore(String time, String other) {
        return parseMillis(other) < parseMillis(time);
    }

    public static boolean isBeforeOrEqual(Date date, Date other) {
        return !date.after(other);
    }

    public static boolean isNotBefore(Date date, Date other) {
        return !date.before(other);
    }

    // ---- weeks and months (Monday to Sunday)

    private static Calendar calendar(Date date) {
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.setTime(date);
        return calendar;
    }

    public static Date getWeekStart(Date date) {
        Calendar calendar = calendar(date);
        int fromMonday = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        calendar.add(Calendar.DAY_OF_MONTH, -fromMonday);
        return calendar.getTime();
    }

    public static Date getWeekEnd(Date date) {
        Calendar calendar = calendar(getWeekStart(date));
        calendar.add(Calendar.DAY_OF_MONTH, 6);
        return calendar.getTime();
    }

    public static Date getLastWeekStart(Date date) {
        Calendar calendar = calendar(getWeekStart(date));
        calendar.add(Calendar.DAY_OF_MONTH, -7);
        return calendar.getTime();
    }

    public static Date getLastWeekEnd(Date date) {
        Calendar calendar = calendar(getWeekStart(date));
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        return calendar.getTime();
    }

    public static Date getMonthStart(Date date) {
        Calendar calendar = calendar(date);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTime();
    }

    public static Date getMonthEnd(Date date) {
        Calendar calendar = calendar(date);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return calendar.getTime();
    }

    public static Date getLastMonthStart(Date date) {
        Calendar calendar = calendar(getMonthStart(date));
        calendar.add(Calendar.MONTH, -1);
        return calendar.getTime();
    }

    public static Date getLastMonthEnd(Date date) {
        Calendar calendar = calendar(getMonthStart(date));
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        return calendar.getTime();
    }
}
