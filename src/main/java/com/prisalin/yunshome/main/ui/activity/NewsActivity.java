/*
 * News screen with a category tab pager and a search panel that shows a paged result list.
 * initData creates NewsCategoryPresenter and asks it for categories. setCategories fills the
 * shared categories list, which drives both a three-column category grid and the pager; each pager
 * page is a NewsFragment built from one category's description. Editing the search text resets
 * paging and loads page one, and load-more raises the page number. setCategoryNewsList replaces
 * the list shown and setCategoryNewsListMore appends to it.
 */
package com.prisalin.yunshome.main.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.google.android.material.tabs.TabLayout;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.prisalin.yunshome.base.util.ClickFilter;
import com.prisalin.yunshome.base.util.KeyboardUtils;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.dialog.PermissionDialogHelper;
import com.prisalin.yunshome.common.mvp.BaseMvpActivity;
import com.prisalin.yunshome.common.ui.widgets.CommonTitleBar;
import com.prisalin.yunshome.base.util.CollectionUtils;
import com.prisalin.yunshome.common.utils.StatusBarUtils;
import com.prisalin.yunshome.main.R;
import com.prisalin.yunshome.main.bean.DictBean;
import com.prisalin.yunshome.common.bean.NewsItemBean;
import com.prisalin.yunshome.main.adapter.CategoryAdapter;
import com.prisalin.yunshome.main.adapter.NewsEasyAdapter;
import com.prisalin.yunshome.main.home.NewsFragment;
import com.prisalin.yunshome.main.presenter.NewsCategoryPresenter;
import com.prisalin.yunshome.main.view.CategoryView;

import java.util.ArrayList;
import java.util.List;

@Instrumented
public class NewsActivity extends BaseMvpActivity<NewsCategoryPresenter>
        implements View.OnClickListener, CategoryView, RecyclerArrayAdapter.OnLoadMoreListener {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private LinearLayout categoryLayout;
    private Group searchGroup;
    private EasyRecyclerView newsRecyclerView;
    private EditText searchEditText;

    private NewsEasyAdapter newsAdapter;
    private CategoryAdapter categoryAdapter;

    /**
     * The page number of search results last requested. It is reset to 1 on every text change and
     * raised by onLoadMore.
     */
    private int pageNo = 1;
    /**
     * One list shared by the category grid adapter and the pager adapter. It is changed in place,
     * never reassigned, so both adapters see each update.
     */
    private final ArrayList<DictBean> categories = new ArrayList<>();

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, NewsActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getContentView() {
        return R.layout.main_act_news;
    }

    @Override
    public void initView() {
        // The default status bar colour; entering search switches it to white and cancelling
        // search restores this colour.
        StatusBarUtils.setColor(this, R.color.c_FABE00);
        tabLayout = ViewFinder.find(this, R.id.tl_news);
        viewPager = ViewFinder.find(this, R.id.vp_news);
        categoryLayout = ViewFinder.find(this, R.id.rl_news_category);
        searchGroup = ViewFinder.find(this, R.id.group_search_news);
        newsRecyclerView = ViewFinder.find(this, R.id.erv_news);
        searchEditText = ViewFinder.find(this, R.id.et_news_search);
        RecyclerView mRvNewsCategory = ViewFinder.find(this, R.id.rv_news_category);

        ViewFinder.find(this, R.id.ll_news_more).setOnClickListener(this);
        ViewFinder.find(this, R.id.ll_news_less).setOnClickListener(this);
        ViewFinder.find(this, R.id.ll_news_search).setOnClickListener(this);
        ViewFinder.find(this, R.id.tv_news_search_cancel).setOnClickListener(this);
        ViewFinder.find(this, R.id.fl_news_search_clear).setOnClickListener(this);
        categoryLayout.setOnClickListener(this);

        newsAdapter = new NewsEasyAdapter(this);
        newsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        newsRecyclerView.setAdapterWithProgress(newsAdapter);
        // Registers this activity as the load-more listener, so reaching the list's footer calls
        // onLoadMore.
        newsAdapter.setMore(R.layout.common_view_more, this);
        newsAdapter.setNoMore(R.layout.common_view_nomore);
        newsAdapter.setError(R.layout.common_view_error);

        searchEditText.addTextChangedListener(new SearchTextWatcher());

        CommonTitleBar titleBar = ViewFinder.find(this, R.id.ctb_news);
        titleBar.setOnBackClickListener(this);

        mRvNewsCategory.setLayoutManager(new GridLayoutManager(this, 3));
        // Three columns; the grid adapter holds a reference to the same categories list that the
        // pager reads.
        mRvNewsCategory.setAdapter(categoryAdapter = new CategoryAdapter(categories));
    }

    @Override
    public void initData() {
        // The presenter is assigned here. onLoadMore and the search watcher call it without a null
        // check, so they assume initData has run.
        presenter = new NewsCategoryPresenter(this);
        presenter.loadCategories();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // Repeated taps in quick succession are ignored.
        if (ClickFilter.isFastClick(view)) {
            return;
        }
        switch (view.getId()) {
            // This is the title bar's back button id; the title bar sends its back clicks to this
            // listener.
            case R.id.fl_common_title_back:
                finish();
                break;
            case R.id.ll_news_more:
                categoryLayout.setVisibility(View.VISIBLE);
                // Marks only the category at the pager's current page as checked. For example,
                // with page 2 showing, index 2 is checked and every other index is unchecked.
                if (!CollectionUtils.isEmpty(categories)) {
                    for (int i = 0; i < categories.size(); i++) {
                        categories.get(i).setCheck(i == viewPager.getCurrentItem());
                    }
                }
                categoryAdapter.notifyDataSetChanged();
                break;
            case R.id.ll_news_less:
            // Tapping the overlay background closes the category panel, the same as the collapse
            // button.
            case R.id.rl_news_category:
                categoryLayout.setVisibility(View.GONE);
                break;
            case R.id.ll_news_search:
                searchGroup.setVisibility(View.VISIBLE);
                StatusBarUtils.setColor(this, R.color.c_FFFFFF);
                // Focus is requested before the keyboard is shown, so typing goes into the search
                // field.
                searchEditText.requestFocus();
                KeyboardUtils.showSoftInput(this);
                break;
            case R.id.tv_news_search_cancel:
                searchGroup.setVisibility(View.GONE);
                KeyboardUtils.hideSoftInput(this);
                // Clearing the text fires afterTextChanged with an empty string, which resets
                // pageNo and empties the result list.
                searchEditText.setText("");
                StatusBarUtils.setColor(this, R.color.c_FABE00);
                break;
            case R.id.fl_news_search_clear:
                searchEditText.setText("");
                break;
            default:
                break;
        }
    }

    @Override
    public void showLoading() {
        PermissionDialogHelper.showLoading(this);
    }

    @Override
    public void hideLoading() {
        PermissionDialogHelper.dismissLoading();
    }

    @Override
    public void setCategories(List<DictBean> newCategories) {
        // New categories are appended, so a second call adds to the existing entries instead of
        // replacing them.
        categories.addAll(newCategories);
        categoryLayout.setVisibility(View.VISIBLE);
        // A grid item's position is used directly as the pager page. This works because the grid
        // and the pager index the same list.
        categoryAdapter.setOnItemClickListener((view, position) -> {
            viewPager.setCurrentItem(position);
            categoryLayout.setVisibility(View.GONE);
        });
        categoryAdapter.notifyDataSetChanged();

        // A new pager adapter is built on each call. setupWithViewPager then builds the tabs from
        // getPageTitle.
        NewsTabAdapter newsTabAdapter = new NewsTabAdapter(getSupportFragmentManager(), categories);
        viewPager.setAdapter(newsTabAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void setCategoryNewsList(List<NewsItemBean> newsItemBeanList) {
        // Clears the old results before adding the new ones, so the list holds only this page's
        // items.
        newsAdapter.clear();
        newsAdapter.addAll(newsItemBeanList);
    }

    @Override
    public void setCategoryNewsListMore(List<NewsItemBean> newsItemBeanList) {
        newsAdapter.addAll(newsItemBeanList);
    }

    @Override
    public void onLoadMore() {
        // Requests the next page with the current trimmed search text. For example, pageNo 1
        // becomes 2 and the call asks for page "2" with page size "10", passing an empty string as
        // the first argument.
        pageNo++;
        presenter.loadNews("", "10", String.valueOf(pageNo), searchEditText.getText().toString().trim());
    }

    public class NewsTabAdapter extends FragmentPagerAdapter {
        /**
         * Holds the list passed in, which setCategories passes as categories. getItem and getCount
         * read the outer list and getPageTitle reads this field.
         */
        private ArrayList<DictBean> tabNames;

        public NewsTabAdapter(FragmentManager fm, ArrayList<DictBean> tabName) {
            super(fm);
            tabNames = tabName;
        }

        @Override
        public Fragment getItem(int position) {
            // Each page's fragment is built from the category's description, not from its name.
            return NewsFragment.newInstance(categories.get(position).getDescription());
        }

        @Override
        public int getCount() {
            return categories.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabNames.get(position).getName();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }
    }

    private class SearchTextWatcher implements android.text.TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Every edit restarts paging, so the next load-more after a search asks for page 2.
            pageNo = 1;
            String searchKey = s.toString().trim();
            // Empty or whitespace-only text only clears the list; no request is made.
            if (TextUtils.isEmpty(searchKey)) {
                newsAdapter.clear();
            } else {
                presenter.loadNews("", "10", String.valueOf(pageNo), searchKey);
            }
        }
    }
}
