/*
 * Shows one category's news items in a pull-to-refresh list with load-more, requesting pages
 * through the presenter. The first request waits until the fragment both has a created activity
 * and is marked visible to the user, so a fragment that is never made visible sends no request.
 * Refresh and view destruction reset the page counter to 1, and each load-more raises it by one.
 * The presenter answers through the CategoryView callbacks, which either replace or extend the
 * adapter's items.
 */
package com.prisalin.yunshome.main.home;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.mvp.BaseMvpFragment;
import com.prisalin.yunshome.common.dialog.PermissionDialogHelper;
import com.prisalin.yunshome.main.R;
import com.prisalin.yunshome.main.bean.DictBean;
import com.prisalin.yunshome.common.bean.NewsItemBean;
import com.prisalin.yunshome.main.adapter.NewsEasyAdapter;
import com.prisalin.yunshome.main.presenter.NewsCategoryPresenter;
import com.prisalin.yunshome.main.view.CategoryView;

import java.util.List;

public class NewsFragment extends
        BaseMvpFragment<NewsCategoryPresenter> implements CategoryView, RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    private final static String TAG = NewsFragment.class.getSimpleName();
    private SwipeRefreshLayout swipeRefreshLayout;
    private EasyRecyclerView recyclerView;

    private NewsEasyAdapter adapter;
    private String categoryId;
    /**
     * 1-based page index sent with each request.
     */
    private int page = 1;
    private boolean loaded;
    private boolean created;

    public static NewsFragment newInstance(String id) {
        Bundle args = new Bundle();
        args.putString("id", id);
        NewsFragment fragment = new NewsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        created = true;
        loadIfVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        loadIfVisible();
    }

    @Override
    public int getLayoutId() {
        return R.layout.main_frag_news;
    }

    @Override
    public void initView(View rootView) {
        swipeRefreshLayout = ViewFinder.findView(rootView, R.id.srl_news);
        recyclerView = ViewFinder.findView(rootView, R.id.erv_news);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new NewsEasyAdapter(getActivity());
        swipeRefreshLayout.setOnRefreshListener(this);
        adapter.setMore(R.layout.common_view_more, this);
        adapter.setNoMore(R.layout.common_view_nomore);
        adapter.setError(R.layout.common_view_error);
        recyclerView.setAdapterWithProgress(adapter);
    }

    @Override
    public void initData() {
        Bundle arguments = getArguments();
        // categoryId and presenter are set here, so requestNews and the refresh and load-more
        // handlers depend on initData having run first.
        categoryId = arguments.getString("id");
        presenter = new NewsCategoryPresenter(this);
    }

    /**
     * Called from both onActivityCreated and setUserVisibleHint because either may happen last.
     * The request goes out only when both conditions hold, and only once until onDestroyView
     * clears the flags.
     */
    private void loadIfVisible() {
        if (getUserVisibleHint() && created) {
            if (!loaded) {
                requestNews();
                loaded = true;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the flags and the page means a recreated view loads again from page 1.
        loaded = false;
        created = false;
        page = 1;
    }

    public void requestNews() {
        presenter.loadNews(categoryId, "10", String.valueOf(page), "");
    }

    @Override
    public void setCategoryNewsList(List<NewsItemBean> newsItemBeanList) {
        // Replaces the list contents, whereas setCategoryNewsListMore appends to them.
        adapter.clear();
        adapter.addAll(newsItemBeanList);
    }

    @Override
    public void setCategoryNewsListMore(List<NewsItemBean> newsItemBeanList) {
        adapter.addAll(newsItemBeanList);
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
    public void setCategories(List<DictBean> categories) {

    }

    @Override
    public void onRefresh() {
        // The swipe spinner is stopped at once rather than when the response arrives.
        swipeRefreshLayout.setRefreshing(false);
        page = 1;
        presenter.loadNews(categoryId, "10", String.valueOf(page), "");
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request, so the first load-more after page 1 asks for page 2.
        page++;
        presenter.loadNews(categoryId, "10", String.valueOf(page), "");
    }
}
