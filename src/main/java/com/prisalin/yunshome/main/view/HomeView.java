/*
 * Declares what the home screen receives: the main and second menus, dictionary and notice lists,
 * news and further news lists, carousel items, the suggestion count, per-menu counts keyed by
 * string, header data and the end of a refresh. The interface itself sets no order for these
 * calls.
 */
package com.prisalin.yunshome.main.view;

import com.prisalin.yunshome.common.bean.CarouselBean;
import com.prisalin.yunshome.common.bean.HomeMenuBean;
import com.prisalin.yunshome.main.bean.DictBean;
import com.prisalin.yunshome.common.bean.NewsItemBean;
import com.prisalin.yunshome.main.bean.NoticeBean;
import com.prisalin.yunshome.main.bean.SuggestionNumBean;

import java.util.List;
import java.util.Map;

/**
 * 主页面
 */

public interface HomeView {
    void setMenuList(List<HomeMenuBean> data);

    void setSecondMenuList(List<HomeMenuBean> body);

    void setDictList(List<DictBean> data);

    void setNoticeList(List<NoticeBean> data);

    void setNewsMoreList(List<NewsItemBean> data);

    void hideRefreshing();

    void setSuggestionNum(SuggestionNumBean.Body.DataBean data);

    void setMenuNum(Map<String, String> data);

    void setNewsList(List<NewsItemBean> data);

    void setCarouselList(List<CarouselBean> data);

    /**
     * Takes a plain Object, so the implementing class has to decide what type to cast it to.
     */
    void setHeaderData(Object info);
}
