/*
 * Callbacks for a news and notice screen: loading toggles, notifications with a separate method
 * for further ones, categories and one category's news, update successes, a NoticeBean, and search
 * results.
 */
package com.prisalin.yunshome.mine.view;

import com.prisalin.yunshome.common.bean.CategoryBean;
import com.prisalin.yunshome.common.bean.NewsItemBean;
import com.prisalin.yunshome.common.bean.NoticeBean;
import com.prisalin.yunshome.common.bean.NotificationBean;
import com.prisalin.yunshome.common.bean.SearchNewsItemBean;

import java.util.List;

public interface NewsView {
    void showLoading();

    void hideLoading();

    void setNotificationList(List<NotificationBean> notificationList);

    /**
     * Kept apart from setNotificationList, so a later batch reaches the screen through its own
     * method.
     */
    void setNotificationListMore(List<NotificationBean> notificationList);

    void setCategories(List<CategoryBean> categories);

    void setCategoryNewsList(List<NewsItemBean> newsItemBeanList);

    void updateStatusSuccess();

    void onUpdateCategorySuccess();

    void onGetNoticeListSuccess(NoticeBean postNoticeBean);

    /**
     * 搜索
     *
     * @param searchNewsItemBeanList
     * @param content
     */
    void setAnnouncementList(List<SearchNewsItemBean> searchNewsItemBeanList, String content);

    /**
     * The result is typed Object, so an implementation has to cast it to the type it expects.
     */
    void onGetHostSuccess(Object result);
}
