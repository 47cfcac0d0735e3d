/*
 * Callback contract for an attendance-item screen: loading toggles, items, one item's detail,
 * vacation transfers and their history, and notices when attendance changes, resets or fails.
 */
package com.prisalin.yunshome.mine.view;

import com.prisalin.yunshome.mine.bean.AttendanceItemBean;
import com.prisalin.yunshome.mine.bean.AttendanceItemDetailBean;
import com.prisalin.yunshome.mine.bean.AttendanceTransferVacationBean;

import java.util.List;

public interface AttendanceItemView {
    void showLoading();
    void hideLoading();
    void showAttendanceItems(List<AttendanceItemBean> items);
    void showAttendanceItemsMore(List<AttendanceItemBean> items);
    /**
     * Takes the header item together with its detail rows, so both reach the screen in one call.
     */
    void showAttendanceItemDetail(AttendanceItemBean header, List<AttendanceItemDetailBean> detail);
    void showVacationTransfers(List<AttendanceTransferVacationBean> result);

    void showVacationTransferHistory(List<AttendanceTransferVacationBean> result);

    void notifyAttendanceChanged();
    void onAttendanceReset();
    void onAttendanceFailed();
}
