/*
 * Shows the results of the entrance search as one list, with a prompt when no keyword is given and
 * a no-results message when nothing matches. newInstance stores the "from" value, and initData
 * reads it to choose the prompt text and which presenter call search uses. SearchPresenter drives
 * the loading overlay through showLoading and hideLoading, then delivers a result map to showData,
 * which ignores maps for earlier keywords.
 */
package com.prisalin.yunshome.todo.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prisalin.yunshome.base.util.CollectionUtils;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.mvp.BaseMvpFragment;
import com.prisalin.yunshome.todo.R;
import com.prisalin.yunshome.todo.presenter.SearchPresenter;
import com.prisalin.yunshome.todo.adapter.SearchEntranceAdapter;
import com.prisalin.yunshome.todo.view.TodoLoadView;

import java.util.HashMap;
import java.util.Map;

public class SearchEntranceFragment extends BaseMvpFragment<SearchPresenter> implements TodoLoadView {
    private FrameLayout loadContainer;
    private RecyclerView recyclerView;
    private SearchEntranceAdapter adapter;
    private Group emptyGroup;
    private TextView emptyText;
    private ImageView emptyIcon;
    private String keyword;
    /**
     * A value of 0 selects the "title, number, body" prompt and presenter.search. Any other value
     * selects the general prompt and presenter.searchFrom, which is given this value.
     */
    private int from;

    public static SearchEntranceFragment newInstance(int from) {
        Bundle args = new Bundle();
        args.putInt("from", from);
        SearchEntranceFragment fragment = new SearchEntranceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.todo_frag_search_entrance;
    }

    @Override
    public void initView(View root) {
        loadContainer = ViewFinder.findView(root, R.id.fl_load);
        recyclerView = ViewFinder.findView(root, R.id.rv_search_result);
        emptyGroup = ViewFinder.findView(root, R.id.group_empty_search_process_result);
        emptyText = ViewFinder.findView(root, R.id.tv_empty_str);
        emptyIcon = ViewFinder.findView(root, R.id.iv_search);
    }

    @Override
    public void initData() {
        presenter = new SearchPresenter(this);
        // getArguments is only set when the fragment is built through newInstance.
        from = getArguments().getInt("from");
        if (from == 0) {
            emptyText.setText("搜索标题、编号、正文");
        } else {
            emptyText.setText("关键字搜索应用/流程/审批/新闻");
        }
    }

    /**
     * Uses the presenter and views set up in initView and initData, so both must have run first.
     */
    public void search(String keyword) {
        this.keyword = keyword;
        if (TextUtils.isEmpty(keyword)) {
            emptyGroup.setVisibility(View.VISIBLE);
            if (from == 0) {
                emptyText.setText("搜索标题、编号、正文");
            } else {
                emptyText.setText("关键字搜索应用/流程/审批/新闻");
            }
            emptyIcon.setImageResource(R.drawable.todo_ic_search_prompt);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyGroup.setVisibility(View.GONE);
            if (from == 0) {
                presenter.search(keyword);
            } else {
                presenter.searchFrom(keyword, from);
            }
        }
    }

    /**
     * The null check lets this be called before initView has found the list.
     */
    public void hideResults() {
        if (recyclerView != null) {
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoading() {
        loadContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loadContainer.setVisibility(View.GONE);
    }

    @Override
    public void showData(Map<Integer, Object> map, String keyword) {
        // Results for a keyword other than the latest one are dropped, so a slow earlier search
        // cannot overwrite newer results.
        if (keyword.equals(this.keyword)) {
            if (CollectionUtils.isMapEmpty(map)) {
                if (adapter != null) {
                    // An empty or missing map clears the adapter's data but keeps the adapter
                    // itself for the next search.
                    adapter.setDataMap(new HashMap<>());
                }
                emptyGroup.setVisibility(View.VISIBLE);
                emptyText.setText("暂无搜索结果，换个词试试");
                emptyIcon.setImageResource(R.drawable.common_ic_search_empty_result);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                // The first non-empty result sets up the layout manager and the adapter. Later
                // results only replace the adapter's map.
                if (adapter == null) {
                    adapter = new SearchEntranceAdapter(getContext(), map);
                    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                    recyclerView.setAdapter(adapter);

                } else {
                    adapter.setDataMap(map);
                }
            }
        }
    }
}
