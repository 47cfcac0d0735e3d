/*
 * Attendance summary screen callbacks: loading toggles, the server time as a long, the summary
 * data, and a failure callback for each.
 */
package com.prisalin.yunshome.mine.view;

import com.prisalin.yunshome.mine.bean.AttendanceSummaryBean;

public interface AttendanceSummaryView {
    void showLoading();
    void hideLoading();
    void setDate(long serverTime);
    void setAttendanceSummaryData(AttendanceSummaryBean data);
    void getDateFailed();
    void getAttendanceSummaryDataFailed();
}
