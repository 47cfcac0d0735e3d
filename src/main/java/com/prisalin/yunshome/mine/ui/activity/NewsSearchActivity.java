/*
 * Searches announcements by keyword and pages through the results. Each change of search text
 * resets paging and requests page 1, and the adapter's load-more hook requests the next page of
 * the same keyword. setAnnouncementList appends results and switches between the list and an
 * empty-result group. keyword and pageNo are shared by these paths. The other NewsView callbacks
 * are passed on to NoticeViewKt functions with this activity.
 */
package com.prisalin.yunshome.mine.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.adapter.SearchNewsAdapter;
import com.prisalin.yunshome.common.bean.CategoryBean;
import com.prisalin.yunshome.common.bean.NewsItemBean;
import com.prisalin.yunshome.common.bean.NoticeBean;
import com.prisalin.yunshome.common.bean.NotificationBean;
import com.prisalin.yunshome.common.bean.SearchNewsItemBean;
import com.prisalin.yunshome.common.mvp.BaseMvpActivity;
import com.prisalin.yunshome.common.ui.widgets.CommonSearchBar;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.mine.R;
import com.prisalin.yunshome.mine.presenter.NewsPresenter;
import com.prisalin.yunshome.mine.view.NewsView;
import com.prisalin.yunshome.mine.view.NoticeViewKt;

import java.util.List;

public class NewsSearchActivity extends BaseMvpActivity<NewsPresenter> implements RecyclerArrayAdapter.OnLoadMoreListener,
        NewsView {

    private CommonSearchBar searchBar;
    private EasyRecyclerView recyclerView;
    private Group emptyGroup;
    private SearchNewsAdapter adapter;
    /**
     * Sent as a string with every request, with a fixed page size of "10"; it starts at 1 and
     * resets to 1 for each new keyword.
     */
    private int pageNo = 1;
    /**
     * Current search text, updated on every change including to empty; incoming responses are
     * matched against it.
     */
    private String keyword;

    public static void start(Context context) {
        context.startActivity(new Intent(context, NewsSearchActivity.class));
    }

    @Override
    public int getContentView() {
        return R.layout.activity_news_search;
    }

    @Override
    public void initView() {
        searchBar = ViewFinder.find(this, R.id.csb);
        recyclerView = ViewFinder.find(this, R.id.erv_news);
        emptyGroup = ViewFinder.find(this, R.id.group_empty_search_process_result);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SearchNewsAdapter(this);
        // Reaching the more footer calls onLoadMore on this activity; the no-more and error
        // footers are shown by the adapter.
        adapter.setMore(R.layout.common_view_more, this);
        adapter.setNoMore(R.layout.common_view_nomore);
        adapter.setError(R.layout.common_view_error);
        recyclerView.setAdapterWithProgress(adapter);


        searchBar.setOnSearchbarListener(new CommonSearchBar.SearchBarListener() {
            @Override
            public void onSearchTextChanged(String text) {
                keyword = text;
                // Empty text hides the list but leaves the adapter and empty group as they were.
                // Because keyword is now empty, a late response for an older keyword is dropped.
                if (TextUtils.isEmpty(text)) {
                    recyclerView.setVisibility(View.GONE);
                    return;
                }
                // Old results are cleared before the request, so the new keyword's pages append to
                // an empty adapter.
                adapter.clear();
                emptyGroup.setVisibility(View.GONE);
                // a new keyword starts again from the first page
                pageNo = 1;
                presenter.searchAnnouncements(PrefUtils.getEmpId(), keyword, String.valueOf(pageNo), "10");
            }


            @Override
            public void onTextEdited() {

            }

            @Override
            public void onCancel() {
                searchBar.setEditText("");
                finish();
            }
        });
    }

    @Override
    public void initData() {
        // Keeps an existing presenter instead of replacing it; the search callback uses presenter,
        // so it must be set before the first text change.
        if (presenter == null) {
            presenter = new NewsPresenter(this);
        }
    }

    @Override
    public void setAnnouncementList(List<SearchNewsItemBean> searchNewsItemBeans, String text) {
        // A response is appended only while its search text still equals the current keyword, so
        // results for an earlier keyword are dropped. Visibility below is recomputed only for a
        // response to the current keyword.
        // text must not be null.
        if (!text.equals(keyword)) {
            return;
        }
        adapter.addAll(searchNewsItemBeans);
        // The size counts every page appended so far, so an empty later page keeps the list
        // visible; only an empty first result shows the empty group.
        if (adapter.getAllData().size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyGroup.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyGroup.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoadMore() {
        // pageNo advances before the request, e.g. from 1 to 2 after the first page. A response
        // that arrives after the keyword changed is discarded in setAnnouncementList.
        pageNo++;
        presenter.searchAnnouncements(PrefUtils.getEmpId(), keyword, String.valueOf(pageNo), "10");
    }

    /**
     * These callbacks forward to NoticeViewKt functions whose names differ from the callback
     * names: hideLoading calls loadNews and showLoading calls resetPage.
     */
    @Override
    public void hideLoading() {
        NoticeViewKt.loadNews(this);
    }

    @Override
    public void onGetHostSuccess(Object host) {
        NoticeViewKt.bindHost(this, host);
    }

    @Override
    public void onGetNoticeListSuccess(NoticeBean noticeBean) {
        NoticeViewKt.showNoticeDetail(this, noticeBean);
    }

    @Override
    public void onUpdateCategorySuccess() {
        NoticeViewKt.updateCategory(this);
    }

    @Override
    public void setCategories(List<CategoryBean> categoryBeans) {
        NoticeViewKt.showCategories(this, categoryBeans);
    }

    @Override
    public void setCategoryNewsList(List<NewsItemBean> newsItemBeans) {
        NoticeViewKt.showCategoryNews(this, newsItemBeans);
    }

    @Override
    public void setNotificationList(List<NotificationBean> notificationBeans) {
        NoticeViewKt.showNotifications(this, notificationBeans);
    }

    @Override
    public void setNotificationListMore(List<NotificationBean> notificationBeans) {
        NoticeViewKt.showMoreNotifications(this, notificationBeans);
    }

    @Override
    public void showLoading() {
        NoticeViewKt.resetPage(this);
    }

    @Override
    public void updateStatusSuccess() {
        NoticeViewKt.loadCategories(this);
    }

}
