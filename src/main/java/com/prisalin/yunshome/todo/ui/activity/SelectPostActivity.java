/*
 * Shows the posts and sub-organizations of one organization and lets the user pick a post, with a
 * separate paged keyword search over posts. start packs the organization and a destination class
 * into the intent; initData reads them, asks PostPresenter for that organization's list and builds
 * the search adapter, after which the presenter answers through setPostAndOrg, setPost and
 * setPostMore. Tapping a sub-organization opens another instance of this screen for it, carrying
 * the same destination class, while tapping a post posts it as a select_post event and then opens
 * the destination class. The search text, the page counter and onLoadMore together drive search
 * requests of ten items per page.
 */
package com.prisalin.yunshome.todo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.prisalin.yunshome.base.util.ClickFilter;
import com.prisalin.yunshome.base.util.CollectionUtils;
import com.prisalin.yunshome.base.util.KeyboardUtils;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.dialog.PermissionDialogHelper;
import com.prisalin.yunshome.common.event.EventPoster;
import com.prisalin.yunshome.common.mvp.BaseMvpActivity;
import com.prisalin.yunshome.common.ui.widgets.CommonTitleBar;
import com.prisalin.yunshome.todo.R;
import com.prisalin.yunshome.todo.view.PostView;
import com.prisalin.yunshome.todo.bean.PostBean;
import com.prisalin.yunshome.todo.presenter.PostPresenter;
import com.prisalin.yunshome.todo.adapter.PostAdapter;

import java.util.List;

@Instrumented
public class SelectPostActivity extends BaseMvpActivity<PostPresenter> implements View.OnClickListener, PostView, RecyclerArrayAdapter.OnLoadMoreListener {
    public static final String TAG = SelectPostActivity.class.getSimpleName();
    public static final String ORG = "org";
    public static final String CLS = "cls";
    /**
     * Adapter of the search list only; the full list gets a fresh adapter in each setPostAndOrg
     * call.
     */
    private PostAdapter searchAdapter;
    /**
     * The search box click shows the search group and hides the plain one, and the cancel click
     * does the reverse.
     */
    private Group allGroup,
            searchGroup;
    private EasyRecyclerView allRecycler,
            searchRecycler;
    private EditText searchEditText;
    /**
     * Search page number, reset to 1 on every text change and raised by one per load-more; e.g.
     * typing "ab" requests page 1, then scrolling to the end of the results requests page 2 of
     * "ab".
     */
    private int page = 1;
    private PostBean.OrgItemBean orgItem;
    private CommonTitleBar titleBar;
    /**
     * Activity opened once a post is chosen; passed on unchanged when drilling into a
     * sub-organization.
     */
    private Class<?> targetClass;

    /**
     * Both extras are stored as Serializable because initData reads them back with getSerializable
     * under the same keys; org may be null.
     */
    public static void start(Context context, PostBean.OrgItemBean org, Class<?> cls) {
        Intent intent = new Intent(context, SelectPostActivity.class);

        Bundle bundle = new Bundle();
        bundle.putSerializable(CLS, cls);
        bundle.putSerializable(ORG, org);
        intent.putExtras(bundle);

        context.startActivity(intent);
    }

    @Override
    public int getContentView() {
        return R.layout.todo_act_select_post;
    }

    @Override
    public void initView() {

        allGroup = ViewFinder.find(this, R.id.group_all);
        searchGroup = ViewFinder.find(this, R.id.group_search);

        titleBar = ViewFinder.find(this, R.id.ctb_post);

        allRecycler = ViewFinder.find(this, R.id.erv_all);
        searchRecycler = ViewFinder.find(this, R.id.erv_search);

        searchEditText = ViewFinder.find(this, R.id.et_post_search_string);
        searchEditText.addTextChangedListener(new SearchTextWatcher());

        ViewFinder.find(this, R.id.rl_post_search).setOnClickListener(this);
        ViewFinder.find(this, R.id.fl_post_search_clear).setOnClickListener(this);
        ViewFinder.find(this, R.id.tv_post_search_cancel).setOnClickListener(this);
        titleBar.setOnBackClickListener(this);
    }

    @Override
    public void initData() {
        targetClass = (Class<?>) getIntent().getExtras().getSerializable(CLS);
        orgItem = (PostBean.OrgItemBean) getIntent().getExtras().getSerializable(ORG);

        presenter = new PostPresenter(this);
        // With no organization the list is requested with an empty id and the default title is
        // kept.
        presenter.loadPostByOrg(orgItem != null ? orgItem.getOrgId() : "");

        if (orgItem != null) {
            titleBar.setTitle(orgItem.getOrgName());
        }

        searchAdapter = new PostAdapter(this);
        // The load-more footer calls onLoadMore when the search list reaches its end; the no-more
        // and error footers use the shared common layouts.
        searchAdapter.setMore(R.layout.common_view_more, this);
        searchAdapter.setNoMore(R.layout.common_view_nomore);
        searchAdapter.setError(R.layout.common_view_error);
        searchRecycler.setLayoutManager(new LinearLayoutManager(this));
        searchRecycler.setAdapterWithProgress(searchAdapter);

        searchAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Search results hold only posts, so this cast needs no type check, unlike the
                // mixed list in setPostAndOrg.
                PostBean.PostItemBean postItem = (PostBean.PostItemBean) searchAdapter.getItem(position);
                // The event is posted before navigating; CLEAR_TOP with SINGLE_TOP brings an
                // existing instance of the destination in the task to the front and finishes the
                // picker screens stacked above it.
                EventPoster.post(R.id.select_post, postItem);
                SelectPostActivity.this.startActivity(new Intent(SelectPostActivity.this, targetClass)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                hideKeyboard();
            }
        });
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, SelectPostActivity.class);
        // Fast repeated clicks are dropped, but the instrumentation end and click tracking still
        // run on that path, so every enter call is paired with an end call.
        if(ClickFilter.isFastClick(v)){
            MethodInfo.onClickEventEnd();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        int viewId = v.getId();
        // Search box: swaps to the search group and puts focus and the keyboard on the input.
        if (viewId == R.id.rl_post_search) {
            allGroup.setVisibility(View.GONE);
            searchGroup.setVisibility(View.VISIBLE);
            searchEditText.requestFocus();
            KeyboardUtils.showKeyboard(searchEditText, this);
        } else if (viewId == R.id.fl_common_title_back) {
            this.finish();
        } else if (viewId == R.id.fl_post_search_clear) {
            searchEditText.setText("");
        } else if (viewId == R.id.tv_post_search_cancel) {
            allGroup.setVisibility(View.VISIBLE);
            searchGroup.setVisibility(View.GONE);

            searchAdapter.clear();
            searchEditText.setText("");
            hideKeyboard();
        }
        MethodInfo.onClickEventEnd();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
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
    public void setPostAndOrg(PostBean data) {
        // Each call builds a new adapter for the full list; organizations are added before posts,
        // and null data or empty lists leave it empty.
        final PostAdapter adapter = new PostAdapter(this);

        allRecycler.setLayoutManager(new LinearLayoutManager(this));
        allRecycler.setAdapterWithProgress(adapter);

        if (data != null) {
            if (CollectionUtils.isNotEmpty(data.getOrgList())) {
                adapter.addAll(data.getOrgList());
            }

            if (CollectionUtils.isNotEmpty(data.getPostList())) {
                adapter.addAll(data.getPostList());
            }
        }

        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The list mixes organizations and posts, so the item's type decides between
                // choosing a post and drilling down into a sub-organization with the same
                // destination class.
                Object data = adapter.getItem(position);
                if (data instanceof PostBean.PostItemBean) {
                    EventPoster.post(R.id.select_post, (PostBean.PostItemBean) data);
                    SelectPostActivity.this.startActivity(new Intent(SelectPostActivity.this, targetClass)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                } else if (data instanceof PostBean.OrgItemBean) {
                    SelectPostActivity.start(SelectPostActivity.this, (PostBean.OrgItemBean) data, targetClass);
                }
            }
        });
    }

    @Override
    public void setPost(List<PostBean.PostItemBean> posts) {
        // A first page replaces earlier results; setPostMore below appends later pages instead.
        searchAdapter.clear();
        searchAdapter.addAll(posts);
    }

    @Override
    public void setPostMore(List<PostBean.PostItemBean> posts) {
        searchAdapter.addAll(posts);
    }

    @Override
    public void onLoadMore() {
        // The page is raised before searching, so the request asks for the next page of the
        // current trimmed text.
        page++;
        search(searchEditText.getText().toString().trim());
    }

    private class SearchTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence character, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence character, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {

            // While the title bar is visible, edits trigger no search and do not reset the page.
            if (titleBar.getVisibility() == View.VISIBLE) {
                return;
            }

            // A new keyword always starts again from page 1; blank or whitespace-only text clears
            // the results instead of searching.
            page = 1;
            String character = editable.toString().trim();
            if (TextUtils.isEmpty(character)) {
                searchAdapter.clear();
                return;
            }

            search(character);
        }
    }

    private void search(String searchKey) {
        // Page size is fixed at 10.
        presenter.loadPostList(searchKey, page, 10);
    }
}
