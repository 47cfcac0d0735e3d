/*
 * Callbacks that hand notification, notice, announcement and host results to a screen, one result
 * per call.
 */
package com.prisalin.yunshome.todo.view;

import com.prisalin.yunshome.common.bean.NoticeBean;
import com.prisalin.yunshome.common.bean.NotificationBean;
import com.prisalin.yunshome.common.bean.SearchNewsItemBean;

import java.util.List;

/**
 * 描述：待办Notification view 接口
 */
public interface TodoNotificationView {

    void hideLoading();

    void setNotificationList(List<NotificationBean> notificationBeans);

    void setNotificationListMore(List<NotificationBean> notificationBeans);

    void updateStatusSuccess();

    void onGetNoticeListSuccess(NoticeBean noticeBean);

    /**
     * The second argument is a String rather than a boolean, so implementers must interpret its
     * text themselves.
     */
    void setAnnouncementList(List<SearchNewsItemBean> itemBeans, String more);

    void onGetHostSuccess(Object object);
}
