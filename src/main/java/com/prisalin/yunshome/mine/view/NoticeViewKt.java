package com.prisalin.yunshome.mine.view;

import com.prisalin.yunshome.common.bean.NoticeBean;

import java.util.List;

/**
 * No-op default implementations of the NewsView callbacks.
 */
public final class NoticeViewKt {
    /**
     * Every method takes the NewsView as view and does nothing, so calling it leaves the view
     * unchanged.
     */
    public static void resetPage(NewsView view) {
    }

    public static void loadNews(NewsView view) {
    }

    public static void showNotifications(NewsView view, List notificationList) {
    }

    public static void showMoreNotifications(NewsView view, List notificationList) {
    }

    public static void loadCategories(NewsView view) {
    }

    public static void showNoticeDetail(NewsView view, NoticeBean noticeBean) {
    }

    /**
     * host is typed Object, matching NewsView.onGetHostSuccess.
     */
    public static void bindHost(NewsView view, Object host) {
    }

    public static void showCategories(NewsView view, List categories) {
    }

    public static void showCategoryNews(NewsView view, List newsItemBeanList) {
    }

    public static void updateCategory(NewsView view) {
    }

    public static void showSearchAnnouncements(NewsView view, List searchNewsItemBeanList, String content) {
    }
}
