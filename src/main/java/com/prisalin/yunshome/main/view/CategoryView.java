/*
 * Declares what a category news screen receives: loading state, a news list, a further More news
 * list and the category dictionary entries.
 */
package com.prisalin.yunshome.main.view;

import com.prisalin.yunshome.main.bean.DictBean;
import com.prisalin.yunshome.common.bean.NewsItemBean;

import java.util.List;

public interface CategoryView {
    void showLoading();

    void hideLoading();

    void setCategoryNewsList(List<NewsItemBean> data);

    void setCategoryNewsListMore(List<NewsItemBean> data);

    void setCategories(List<DictBean> data);
}
