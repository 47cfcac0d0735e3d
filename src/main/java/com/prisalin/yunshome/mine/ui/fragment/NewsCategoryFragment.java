/*
 * Shows one category's news list with paging and pull-to-refresh, keyed by an id passed in the
 * fragment arguments. newInstance stores the id, initData copies it into newsId, and onResume
 * fetches page one once. Load-more bumps the page, refresh resets it and clears the list, and each
 * result is appended by setCategoryNewsList. The other NewsView callbacks only forward to
 * NoticeViewKt helpers.
 */
package com.prisalin.yunshome.mine.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.bean.CategoryBean;
import com.prisalin.yunshome.common.bean.NewsItemBean;
import com.prisalin.yunshome.common.bean.NoticeBean;
import com.prisalin.yunshome.common.bean.NotificationBean;
import com.prisalin.yunshome.common.bean.SearchNewsItemBean;
import com.prisalin.yunshome.common.mvp.BaseMvpFragment;
import com.prisalin.yunshome.common.ui.widgets.MySwipeRefreshLayout;
import com.prisalin.yunshome.common.adapter.NewsAdapter;
import com.prisalin.yunshome.common.dialog.PermissionDialogHelper;
import com.prisalin.yunshome.mine.R;
import com.prisalin.yunshome.mine.presenter.NewsPresenter;
import com.prisalin.yunshome.mine.view.NewsView;
import com.prisalin.yunshome.mine.view.NoticeViewKt;

import java.util.List;

/**
 * 消息处理子分类
 */
public class NewsCategoryFragment extends BaseMvpFragment<NewsPresenter> implements RecyclerArrayAdapter.OnLoadMoreListener, NewsView, SwipeRefreshLayout.OnRefreshListener {

    private NewsAdapter adapter;

    //当前页码
    private int pageIndex = 1;
    /**
     * Becomes true only after a list has arrived, so onResume keeps retrying the first load until
     * one succeeds.
     */
    private boolean loaded = false;
    private MySwipeRefreshLayout swipeRefreshLayout;
    private String newsId;

    public static NewsCategoryFragment newInstance(String id) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        NewsCategoryFragment fragment = new NewsCategoryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_news_fragment;
    }

    @Override
    public void initView(final View rootView) {
        EasyRecyclerView mErvNews = ViewFinder.findView(rootView, R.id.erv_news);

        mErvNews.setLayoutManager(new LinearLayoutManager(getContext()));
        swipeRefreshLayout = rootView.findViewById(R.id.srl_message);
        adapter = new NewsAdapter(getActivity());
        // Registers this fragment as the load-more listener and sets the footer layouts for more,
        // no-more and error states.
        adapter.setMore(R.layout.common_view_more, this);
        adapter.setNoMore(R.layout.common_view_nomore);
        adapter.setError(R.layout.common_view_error);
        mErvNews.setAdapterWithProgress(adapter);
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void initData() {
        // Without arguments newsId stays null and that null is passed to the presenter.
        if (getArguments() != null) {
            newsId = getArguments().getString("id");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!loaded) {
            loadData();
        }
    }

    @Override
    public void setCategoryNewsList(List<NewsItemBean> newsItemBeanList) {
        // Results are appended, not swapped in, which is why onRefresh must clear the adapter
        // before reloading page one.
        adapter.addAll(newsItemBeanList);
        finishRefresh();
    }

    private void finishRefresh() {
        // Ends the pull-to-refresh spinner only if one is active; also marks the first load as
        // done.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        loaded = true;
    }

    @Override
    public void onLoadMore() {
        // The page is incremented before the request, so the presenter receives the new page
        // number.
        pageIndex++;
        loadData();
    }

    private void loadData() {
        // The presenter is created lazily here rather than in initData, so whichever of onResume,
        // refresh or load-more comes first creates it.
        if (presenter == null) {
            presenter = new NewsPresenter(this);
        }
        // Asks for ten items per page of this category; the last argument is always empty here.
        presenter.loadCategoryNews(newsId, "10", String.valueOf(pageIndex), "");
    }

    @Override
    public void showLoading() {
        PermissionDialogHelper.showLoading(getContext());
    }

    @Override
    public void hideLoading() {
        PermissionDialogHelper.dismissLoading();
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        if (adapter != null) {
            adapter.clear();
        }
        loadData();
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
    public void setAnnouncementList(List<SearchNewsItemBean> itemBeanList, String searchKey) {
        NoticeViewKt.showSearchAnnouncements(this, itemBeanList, searchKey);
    }

    @Override
    public void setCategories(List<CategoryBean> categories) {
        NoticeViewKt.showCategories(this, categories);
    }

    @Override
    public void setNotificationList(List<NotificationBean> headlineList) {
        NoticeViewKt.showNotifications(this, headlineList);
    }

    @Override
    public void setNotificationListMore(List<NotificationBean> headlineList) {
        NoticeViewKt.showMoreNotifications(this, headlineList);
    }

    @Override
    public void updateStatusSuccess() {
        NoticeViewKt.loadCategories(this);
    }
}
