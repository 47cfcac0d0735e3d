/*
 * Shows paged process search results in an `EasyRecyclerView`. `search` resets to page 1, clears
 * the adapter, and then either shows the prompt or asks the presenter for 10 items. `onLoadMore`
 * advances the page and requests the next batch for the same keyword. `setProcessDetailList` drops
 * replies for another keyword, builds the adapter on the first reply, appends the batch, and
 * switches between the result and empty groups based on the total item count. Tapping a result
 * asks the presenter for process details, which open either natively or in a web view.
 */
package com.prisalin.yunshome.todo.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.hjq.toast.ToastUtils;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.prisalin.yunshome.base.util.ClickFilter;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.bean.ProcessBean;
import com.prisalin.yunshome.common.mvp.BaseMvpFragment;
import com.prisalin.yunshome.common.ui.activity.WebViewTencentActivity;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.common.dialog.PermissionDialogHelper;
import com.prisalin.yunshome.todo.R;
import com.prisalin.yunshome.todo.adapter.ProcessSearchAdapter;
import com.prisalin.yunshome.todo.presenter.TodoListPresenter2;
import com.prisalin.yunshome.todo.util.ProcessFormUtils;
import com.prisalin.yunshome.todo.ui.activity.ProcessActivity;
import com.prisalin.yunshome.todo.view.ProcessDetailView;

import java.util.List;

@Instrumented
public class SearchProcessFragment extends BaseMvpFragment<TodoListPresenter2> implements ProcessDetailView, View.OnClickListener, RecyclerArrayAdapter.OnLoadMoreListener {
    private EasyRecyclerView resultList;
    private Group resultGroup;
    private Group emptyGroup;

    private ProcessSearchAdapter adapter;

    private TextView emptyText;
    private ImageView searchIcon;

    private String keyword;
    /**
     * One-based page index; `search` resets it and `onLoadMore` increments it.
     */
    private int page = 1;

    /**
     * Read from the arguments in `initData`; 1 selects the wider prompt text, and any other value
     * selects the process-only text.
     */
    private int from;

    /**
     * Create instances only through this method. initData reads "from" from the arguments,
     * and they are null otherwise. A value of 1 selects the wider prompt text.
     */
    public static SearchProcessFragment newInstance(int from) {
        Bundle bundle = new Bundle();
        bundle.putInt("from", from);
        SearchProcessFragment fragment = new SearchProcessFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.todo_frag_new_search_process;
    }

    @Override
    public void initView(View view) {
        // The layout manager is set here, while the adapter is only attached once the first reply
        // arrives.
        resultList = ViewFinder.find(view, R.id.erv_process); // 搜索结果
        resultList.setLayoutManager(new LinearLayoutManager(getContext()));

        resultGroup = ViewFinder.find(view, R.id.group_search_process_result); // 搜索结果组
        emptyGroup = ViewFinder.find(view, R.id.group_empty_search_process_result); // 空布局组

        ViewFinder.find(view, R.id.ll_yun_add).setOnClickListener(this);

        emptyText = ViewFinder.find(view, R.id.tv_empty_str);
        searchIcon = ViewFinder.find(view, R.id.iv_search);
    }

    @Override
    public void initData() {
        presenter = new TodoListPresenter2(this);
        // Depends on `initView` having already run, because it writes to `emptyText`.
        from = getArguments().getInt("from");
        if (from == 1) {
            emptyText.setText("关键字搜索应用/流程/审批/新闻");
        } else {
            emptyText.setText("搜索标题、编号、正文");
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, SearchProcessFragment.class);
        // Same pairing as in the other fragment: tracking is always closed, even when a fast
        // repeat click returns early.
        if (ClickFilter.isFastClick(v)) {
            MethodInfo.onClickEventEnd();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        int id = v.getId();
        if (id == R.id.ll_yun_add) {
            // Opens the stored add-entry URL in the web view.
            WebViewTencentActivity.start(getContext(), PrefUtils.getYunAddUrl());
        }
        MethodInfo.onClickEventEnd();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void search(String keyword) {
        this.keyword = keyword;
        // A new keyword restarts paging, and clearing the adapter makes the next reply start a
        // fresh list instead of appending to old results.
        page = 1;

        if (adapter != null) {
            adapter.clear();
        }

        if (TextUtils.isEmpty(this.keyword)) {
            emptyText.setText((from == 1 ? "关键字搜索应用/流程/审批/新闻" : "搜索标题/流程号/正文/发起人"));
            emptyGroup.setVisibility(View.VISIBLE);
            resultGroup.setVisibility(View.GONE);
            searchIcon.setImageResource(R.drawable.todo_ic_search_prompt);
        } else {
            presenter.loadProcesses(PrefUtils.getEmpId(), this.keyword, page, 10);
        }
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request, so the reply for page 2 is appended after page
        // 1's items.
        page++;
        presenter.loadProcesses(PrefUtils.getEmpId(), this.keyword, page, 10);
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
    public void setProcessDetailList(List<ProcessBean> processBeanData, String keyword) {
        // 如果返回的结果不匹配，证明是上一次的结果，不处理
        if (!TextUtils.equals(this.keyword, keyword)) {
            return;
        }

        ProcessFormUtils.buildCustomResults(processBeanData);

        // Built once. `setMore` registers this fragment as the load-more listener, which is what
        // triggers `onLoadMore` near the end of the list.
        if (adapter == null) {
            adapter = new ProcessSearchAdapter(getContext(), processBean -> presenter.getProcessDetail(processBean.getFromSys(), processBean.getProcessInstId(), PrefUtils.getEmpId(), PrefUtils.getPhone(), processBean));

            adapter.setMore(R.layout.common_view_more, this);
            adapter.setNoMore(R.layout.common_view_nomore);
            adapter.setError(R.layout.common_view_error);
            resultList.setAdapterWithProgress(adapter);
        }

        // Appends rather than replaces; `search` is what empties the list between keywords.
        adapter.addAll(processBeanData);

        // For example, if page 1 for "x" returns nothing, the total is 0 and the no-results text
        // and icon appear. If page 2 returns nothing after 10 items, the total stays 10 and the
        // results remain visible.
        if (adapter.getAllData().size() > 0) {
            resultGroup.setVisibility(View.VISIBLE);
            emptyGroup.setVisibility(View.GONE);
        } else {
            resultGroup.setVisibility(View.GONE);
            emptyGroup.setVisibility(View.VISIBLE);
            emptyText.setText("暂无搜索结果，换个词试试");
            searchIcon.setImageResource(R.drawable.common_ic_search_empty_result);
        }
    }

    @Override
    public void onProcessDetailClick(ProcessBean processBean) {
        // Default processes open natively, marked as coming from search; all others load their app
        // URL in the web view.
        if (ProcessFormUtils.isDefaultProcess(processBean)) {
            ProcessActivity.start(getContext(), processBean, ProcessActivity.FROM_SEARCH);
        } else {
            WebViewTencentActivity.start(getContext(), processBean.getAppurl());
        }
    }

    @Override
    public void onProcessDetailRefresh() {
        ToastUtils.show("获取流程详情数据失败");
    }
}
