package com.prisalin.yunshome.todo.view;

import com.prisalin.yunshome.common.bean.ProcessBean;
import com.prisalin.yunshome.common.bean.SearchNewsItemBean;

import java.util.List;
import java.util.Map;

/**
 * 公告-视图接口
 *
 */
public interface AnnouncementView {

    /**
     * 展示加载框
     */
    void showLoading();

    /**
     * 隐藏加载框
     */
    void hideLoading();

    /**
     * 设置公告列表
     *
     * @param processList 公告列表
     */
    void setAnnouncementList(List<SearchNewsItemBean> processList, String tag);


    /**
     * 设置公告列表
     *
     * @param processList 公告列表
     */
    void setAnnouncementProcessList(List<ProcessBean> processList, String tag);

    /**
     * 设置公告数量
     *
     * @param counts     公告数量
     * @param readCounts 已读数量
     */
    void setAnnouncementCounts(Map<Integer, Object> counts, Map<Integer, Object> readCounts, String tag);

    /**
     * 刷新公告
     */
    void onAnnouncementRefresh();

    /**
     * This is an item event, not a data setter. It passes the clicked ProcessBean, the same type
     * setAnnouncementProcessList supplies.
     */
    void onAnnouncementClick(ProcessBean processBean);
}
