package com.prisalin.yunshome.mine.view;

import com.prisalin.yunshome.common.bean.NoticeBean;

import java.util.List;

/**
 * No-op default implementations of the NewsView callbacks.
 */
public final class NoticeViewKt {
    /**
     * Every method takes the NewsView as $this and does nothing, so calling it leaves the view
     * unchanged.
     */
    public static void resetPage(NewsView $this) {
    }

    public static void loadNews(NewsView $this) {
    }

    public static void showNotifications(NewsView $this, List notificationList) {
    }

    public static void showMoreNotifications(NewsView $this, List notificationList) {
    }

    public static void loadCategories(NewsView $this) {
    }

    public static void showNoticeDetail(NewsView $this, NoticeBean noticeBean) {
    }

    /**
     * host is typed Object, matching NewsView.onGetHostSuccess.
     */
    public static void bindHost(NewsView $this, Object host) {
    }

    public static void showCategories(NewsView $this, List categories) {
    }

    public static void showCategoryNews(NewsView $this, List newsItemBeanList) {
    }

    public static void updateCategory(NewsView $this) {
    }

    public static void showSearchAnnouncements(NewsView $this, List searchNewsItemBeanList, String content) {
    }
}
