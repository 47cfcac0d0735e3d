/*
 * Hosts a search bar above a SearchEntranceFragment and acts as the go-between: each text change
 * in the bar is passed to the fragment's search, an edit tells the fragment to hide its results,
 * and cancel hides the keyboard and closes the screen. The fragment is created and attached in
 * initData. The bar's callbacks use searchFragment directly, so they depend on initData having
 * created it before the bar fires any event.
 */
package com.prisalin.yunshome.todo.ui.activity;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentTransaction;

import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.mvp.BaseMvpActivity;
import com.prisalin.yunshome.common.ui.widgets.CommonSearchBar;
import com.prisalin.yunshome.todo.R;
import com.prisalin.yunshome.todo.search.SearchEntranceFragment;
import com.prisalin.yunshome.todo.presenter.SearchPresenter;

/**
 * 搜索入口Activity
 */
public class SearchEntranceActivity extends BaseMvpActivity<SearchPresenter> {

    public static final String TAG = SearchEntranceActivity.class.getSimpleName();

    private CommonSearchBar searchBar;
    private SearchEntranceFragment searchFragment;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SearchEntranceActivity.class));
    }

    @Override
    public int getContentView() {
        return R.layout.todo_act_search_entrance;
    }

    @Override
    public void initView() {
        searchBar = ViewFinder.findView(this, R.id.csb);
        searchBar.setOnSearchbarListener(new CommonSearchBar.SearchBarListener() {
            @Override
            public void onCancel() {
                hideKeyboard();
                finish();
            }

            @Override
            public void onSearchTextChanged(String s) {
                searchFragment.search(s);
            }

            @Override
            public void onTextEdited() {
                searchFragment.hideResults();
            }
        });
    }

    @Override
    public void initData() {
        // The fragment is kept in a field so the bar's listener can call it; the argument 0 is
        // passed as given.
        searchFragment = SearchEntranceFragment.newInstance(0);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The container id comes from the common module's R, not this module's R; replace swaps
        // out whatever fragment the container already holds.
        transaction.replace(com.prisalin.yunshome.common.R.id.fl_container, searchFragment);
        transaction.commit();
    }
}
