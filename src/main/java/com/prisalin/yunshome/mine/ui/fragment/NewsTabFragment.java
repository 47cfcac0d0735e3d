/*
 * Hosts the news area: a tab strip and pager with one NewsCategoryFragment per category, plus
 * search and category-picker entries. Categories load through NewsPresenter on resume until a list
 * arrives; setCategories fills the shared list and attaches the pager adapter, which builds each
 * page from that list. Editing categories in the picker calls presenter.updateCategories, and
 * onUpdateCategorySuccess reloads them, closing the cycle. The remaining NewsView callbacks
 * forward to NoticeViewKt helpers.
 */
package com.prisalin.yunshome.mine.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.google.android.material.tabs.TabLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.prisalin.yunshome.base.util.ClickFilter;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.bean.CategoryBean;
import com.prisalin.yunshome.common.bean.NewsItemBean;
import com.prisalin.yunshome.common.bean.NoticeBean;
import com.prisalin.yunshome.common.bean.NotificationBean;
import com.prisalin.yunshome.common.bean.SearchNewsItemBean;
import com.prisalin.yunshome.common.mvp.BaseMvpFragment;
import com.prisalin.yunshome.base.util.CollectionUtils;
import com.prisalin.yunshome.mine.R;
import com.prisalin.yunshome.mine.presenter.NewsPresenter;
import com.prisalin.yunshome.mine.ui.activity.NewsSearchActivity;
import com.prisalin.yunshome.mine.ui.widget.CategoryDialog;
import com.prisalin.yunshome.mine.view.NewsView;
import com.prisalin.yunshome.mine.view.NoticeViewKt;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：消息模块
 */
@Instrumented
public class NewsTabFragment extends BaseMvpFragment<NewsPresenter> implements NewsView, View.OnClickListener {

    /**
     * Single list shared by the pager adapter, the tab titles and the picker dialog; it is cleared
     * and refilled in place, never replaced.
     */
    private final ArrayList<CategoryBean> categories = new ArrayList<>();
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private LinearLayout moreLayout;
    private CategoryPagerAdapter pagerAdapter;
    private boolean categoriesLoaded = false;

    @Override
    public int getLayoutId() {
        return R.layout.mine_news_list;
    }

    public static NewsTabFragment newInstance() {
        return new NewsTabFragment();
    }

    @Override
    public void initView(final View rootView) {
        tabLayout = ViewFinder.findView(rootView, R.id.tl_news);
        viewPager = ViewFinder.findView(rootView, R.id.vp_news);
        moreLayout = ViewFinder.findView(rootView, R.id.ll_news_more);
        ViewFinder.findView(rootView, R.id.ll_search_entrance).setOnClickListener(this);
        moreLayout.setOnClickListener(this);
        // The adapter uses the child fragment manager so the page fragments live inside this
        // fragment, and it is only attached to the pager once categories arrive.
        pagerAdapter = new CategoryPagerAdapter(getChildFragmentManager());
        // Keeps two pages on each side of the current one alive while swiping.
        viewPager.setOffscreenPageLimit(2);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // categoriesLoaded is set in setCategories, so after a list has been applied, returning to
        // this screen does not reload categories.
        if (!categoriesLoaded){
            loadCategories();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, NewsTabFragment.class);
        // A click too soon after the previous one is dropped, but it still runs the tracking end
        // calls so each enter call is paired with an end call.
        if (ClickFilter.isFastClick(v)) {
            MethodInfo.onClickEventEnd();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        int id = v.getId();
        if (id == R.id.ll_news_more) {
            showCategoryPicker(getContext());

        } else if (id == R.id.ll_search_entrance) {
            //搜索
            NewsSearchActivity.start(requireActivity());

        }
        MethodInfo.onClickEventEnd();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 显示已选择的分类
     *
     * @param context 环境变量
     */
    public void showCategoryPicker(Context context) {
        if (!CollectionUtils.isEmpty(categories)) {
            // Marks only the category of the page now shown as checked, so the picker highlights
            // the current tab.
            for (int i = 0; i < categories.size(); i++) {
                categories.get(i).setCheck(i == viewPager.getCurrentItem());
            }
        }
        CategoryDialog dialog = CategoryDialog.newInstance(context, new CategoryDialog.CategoryListener() {
            @Override
            public void onCategoriesChanged(List<CategoryBean> categories) {
                // Sends the edited list to the presenter; on success onUpdateCategorySuccess
                // reloads categories and rebuilds the tabs.
                presenter.updateCategories(categories);
            }

            @Override
            public void onCategoryClick(int position) {
                // Choosing a category in the picker jumps the pager to that index.
                viewPager.setCurrentItem(position);
            }
        });
        dialog.bindCategories(categories);
        dialog.setCancelableOn(true);
    }

    @Override
    public void onUpdateCategorySuccess() {
        loadCategories();
    }

    public void loadCategories() {
        // The presenter is created on first use, as initData builds none.
        if (presenter == null) {
            presenter = new NewsPresenter(this);
        }
        presenter.loadCategories();
    }

    public void reloadCategories() {
        loadCategories();
    }

    @Override
    public void setCategories(List<CategoryBean> categories) {
        try {
            // The list is refilled in place because the adapter's getCount and getItem read this
            // same field.
            this.categories.clear();
            this.categories.addAll(categories);
            this.moreLayout.setVisibility(View.VISIBLE);
            pagerAdapter.setTabNames(this.categories);
            // Setting the adapter again and re-linking the tab layout rebuilds pages and tab
            // titles for the new list.
            viewPager.setAdapter(pagerAdapter);
            tabLayout.setupWithViewPager(viewPager);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // The flag is set even if an exception was caught above, so onResume will not try again in
        // that case.
        categoriesLoaded = true;
    }

    @Override
    public void hideLoading() {
        // The loading callbacks here do not show progress; hideLoading calls NoticeViewKt.loadNews
        // and showLoading calls NoticeViewKt.resetPage.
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
    public void setAnnouncementList(List<SearchNewsItemBean> itemBeanList, String searchKey) {
        NoticeViewKt.showSearchAnnouncements(this, itemBeanList, searchKey);
    }

    @Override
    public void setCategoryNewsList(List<NewsItemBean> headlineList) {
        NoticeViewKt.showCategoryNews(this, headlineList);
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
    public void showLoading() {
        NoticeViewKt.resetPage(this);
    }

    @Override
    public void updateStatusSuccess() {
        NoticeViewKt.loadCategories(this);
    }

    public class CategoryPagerAdapter extends FragmentStatePagerAdapter {

        private ArrayList<CategoryBean> tabNames;

        /**
         * setCategories passes the outer categories list, so titles and pages read the same data.
         */
        public void setTabNames(ArrayList<CategoryBean> tabNames) {
            this.tabNames = tabNames;
        }

        @SuppressLint("WrongConstant")
        public CategoryPagerAdapter(FragmentManager fm) {
            // Only the visible page reaches onResume, and NewsCategoryFragment does its first load
            // in onResume, so each category's news is fetched when its tab is first shown.
            super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int position) {
            // Each page receives the category's description, not its name, as the id it passes to
            // the presenter.
            return NewsCategoryFragment.newInstance(categories.get(position).getDescription());
        }

        @Override
        public int getCount() {
            return categories.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles come from tabNames, so setTabNames must run before the adapter is attached or
            // tab setup would read a null list.
            return tabNames.get(position).getName();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }
    }
}
