package com.prisalin.yunshome.mine.util;

import android.icu.util.ChineseCalendar;

import java.util.Calendar;

/**
 * The Chinese lunar date of a day, shown under the day in the month calendar: the month's name on
 * its first day ("正月", "闰四月"), else the day ("初五", "廿三").
 */
public class LunarCalendar {
    private static final String[] MONTHS = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    private static final String[] TENS = {"初", "十", "廿"};
    private static final String[] DIGITS = {"十", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

    private final int month;
    private final int day;
    private final boolean leapMonth;

    public LunarCalendar(Calendar calendar) {
        ChineseCalendar lunar = new ChineseCalendar(calendar.getTime());
        month = lunar.get(ChineseCalendar.MONTH);
        day = lunar.get(ChineseCalendar.DAY_OF_MONTH);
        leapMonth = lunar.get(ChineseCalendar.IS_LEAP_MONTH) == 1;
    }

    @Override
    public String toString() {
        if (day == 1) {
            return (leapMonth ? "闰" : "") + MONTHS[month] + "月";
        }
        if (day == 10) {
            return "初十";
        }
        if (day == 20) {
            return "二十";
        }
        if (day == 30) {
            return "三十";
        }
        return TENS[day / 10] + DIGITS[day % 10];
    }
}
