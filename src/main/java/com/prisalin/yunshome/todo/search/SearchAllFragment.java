/*
 * Shows one combined search page with four sections: apps, apply entries, processes and news.
 * `search` stores the keyword and either clears every list and shows the prompt, or fires three
 * presenter requests. Each reply arrives through its own view callback. A callback drops the reply
 * if its keyword differs from the stored one, then refills and caps its list(s) and calls
 * `refreshViews`. `refreshViews` shows or hides each section by whether its list has items, and
 * builds each adapter only the first time that section has data. The four "more" headers ask the
 * hosting `HomeSearchActivity` to switch to tabs 1 to 4.
 */
package com.prisalin.yunshome.todo.search;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.hjq.toast.ToastUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.prisalin.yunshome.base.util.ClickFilter;
import com.prisalin.yunshome.base.util.CollectionUtils;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.bean.ProcessBean;
import com.prisalin.yunshome.common.bean.SearchNewsItemBean;
import com.prisalin.yunshome.common.bean.SearchResultBean;
import com.prisalin.yunshome.common.mvp.BaseMvpFragment;
import com.prisalin.yunshome.common.ui.activity.WebViewTencentActivity;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.common.dialog.PermissionDialogHelper;
import com.prisalin.yunshome.todo.R;
import com.prisalin.yunshome.todo.adapter.ProcessAdapter;
import com.prisalin.yunshome.todo.adapter.SearchEntranceAdapter2;
import com.prisalin.yunshome.todo.adapter.SearchNewsAdapter;
import com.prisalin.yunshome.todo.adapter.SearchResultAdapter2;
import com.prisalin.yunshome.todo.presenter.SearchPresenter2;
import com.prisalin.yunshome.todo.util.ProcessFormUtils;
import com.prisalin.yunshome.todo.ui.activity.HomeSearchActivity;
import com.prisalin.yunshome.todo.ui.activity.ProcessActivity;
import com.prisalin.yunshome.todo.view.AnnouncementView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@Instrumented
public class SearchAllFragment extends BaseMvpFragment<SearchPresenter2> implements View.OnClickListener, AnnouncementView {
    /**
     * Wraps all four sections; `refreshViews` hides it whenever no section has items.
     */
    private LinearLayout resultLayout;
    private LinearLayout appLayout;
    private LinearLayout applyLayout;
    private LinearLayout processLayout;
    private LinearLayout announceLayout;

    private RecyclerView appList;
    private RecyclerView applyList;
    private RecyclerView processList;
    private RecyclerView announceList;

    // 空结果布局
    private Group emptyGroup;
    private TextView emptyText;
    private ImageView emptyIcon;

    /**
     * Latest search term; every result callback compares its own keyword against this to discard
     * replies from an earlier search.
     */
    private String keyword;

    // 应用结果相关
    private List<SearchResultBean.OldListBean.ListBean> appResults = new ArrayList<>();
    /**
     * Stays null until the first non-empty app result; after that, updates go through `setBeans`
     * instead of a new adapter.
     */
    private SearchResultAdapter2 appAdapter;

    // 申请结果相关
    private List<SearchResultBean.NewListBean.AppMergeButtonResultListBean> applyResults = new ArrayList<>();
    private SearchEntranceAdapter2 applyAdapter;

    // 流程结果相关
    private List<ProcessBean> processResults = new ArrayList<>();
    private ProcessAdapter processAdapter;

    // 新闻结果相关
    private List<SearchNewsItemBean> announceResults = new ArrayList<>();
    private SearchNewsAdapter announceAdapter;

    public static SearchAllFragment newInstance() {
        return new SearchAllFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.todo_frag_search_all;
    }

    @Override
    public void initView(View view) {
        // These lookups must run before `search` or `refreshViews`, since both dereference the
        // views without null checks.
        resultLayout = ViewFinder.find(view, R.id.ll_search_result);

        // 应用相关
        appLayout = ViewFinder.find(view, R.id.ll_search_all_app);
        appList = ViewFinder.find(view, R.id.rv_search_all_app);
        ViewFinder.find(view, R.id.cl_search_to_more_app).setOnClickListener(this);

        // 申请相关
        applyLayout = ViewFinder.find(view, R.id.ll_search_all_apply);
        applyList = ViewFinder.find(view, R.id.rv_search_all_apply);
        ViewFinder.find(view, R.id.cl_search_to_more_apply).setOnClickListener(this);

        // 流程相关
        processLayout = ViewFinder.find(view, R.id.ll_search_all_process);
        processList = ViewFinder.find(view, R.id.rv_search_all_process);
        ViewFinder.find(view, R.id.cl_search_to_more_process).setOnClickListener(this);

        // 新闻相关
        announceLayout = ViewFinder.find(view, R.id.ll_search_all_announce);
        announceList = ViewFinder.find(view, R.id.rv_search_all_announce);
        ViewFinder.find(view, R.id.cl_search_to_more_announce).setOnClickListener(this);

        // 空结果布局
        emptyGroup = ViewFinder.find(view, R.id.group_empty_search_process_result);
        emptyText = ViewFinder.find(view, R.id.tv_empty_str);
        emptyIcon = ViewFinder.find(view, R.id.iv_search);
    }

    public void search(String kw) {
        keyword = kw;

        // `TextUtils.isEmpty` treats null as empty, so a null keyword also resets the page to its
        // prompt state.
        if (TextUtils.isEmpty(keyword)) {
            // 清空查询结果
            emptyGroup.setVisibility(View.VISIBLE);
            emptyText.setText("关键字搜索应用/流程/审批/新闻");
            emptyIcon.setImageResource(R.drawable.todo_ic_search_prompt);

            // All four lists are cleared so that `refreshViews` hides every section; `isDisplayed`
            // stays false, and because the keyword is empty the prompt text set above is kept.
            processResults.clear();
            appResults.clear();
            applyResults.clear();
            announceResults.clear();

            refreshViews();
        } else {
            // 重新搜索
            emptyGroup.setVisibility(View.GONE);

            // The app request feeds both the app and apply sections through
            // `setAnnouncementCounts`. Process and news each ask for page 1 with size 10, though
            // their callbacks keep at most 5.
            presenter.searchApps(keyword);
            presenter.searchProcess(PrefUtils.getEmpId(), keyword, 1, 10);
            presenter.searchAnnouncements(PrefUtils.getEmpId(), kw, "1", "10");
        }
    }

    public void refreshViews() {
        // Becomes true as soon as any section has items, which decides between the result layout
        // and the empty group at the end.
        boolean isDisplayed = false;

        // 应用
        if (CollectionUtils.isEmpty(appResults)) {
            // An empty list only hides its section; the adapter, if one exists, keeps its old
            // items until the next non-empty update.
            appLayout.setVisibility(View.GONE);
        } else {
            appLayout.setVisibility(View.VISIBLE);
            isDisplayed = true;
            // The layout manager and adapter are attached once. App results use a 5-column grid,
            // and the other sections use vertical lists.
            if (appAdapter == null) {
                appAdapter = new SearchResultAdapter2(appResults, getContext());
                appList.setLayoutManager(new GridLayoutManager(getContext(), 5));
                appList.setAdapter(appAdapter);
            } else {
                appAdapter.setBeans(appResults);
            }
        }

        // 申请
        if (CollectionUtils.isEmpty(applyResults)) {
            applyLayout.setVisibility(View.GONE);
        } else {
            applyLayout.setVisibility(View.VISIBLE);
            isDisplayed = true;
            if (applyAdapter == null) {
                applyAdapter = new SearchEntranceAdapter2(applyResults, getContext());
                applyList.setLayoutManager(new LinearLayoutManager(getContext()));
                applyList.setAdapter(applyAdapter);
            } else {
                applyAdapter.setBeans(applyResults);
            }
        }

        // 流程
        if (CollectionUtils.isEmpty(processResults)) {
            processLayout.setVisibility(View.GONE);
        } else {
            processLayout.setVisibility(View.VISIBLE);
            isDisplayed = true;
            if (processAdapter == null) {
                processAdapter = new ProcessAdapter(processResults, getContext());
                processList.setLayoutManager(new LinearLayoutManager(getContext()));
                processList.setAdapter(processAdapter);

                // Tapping a process asks the presenter for that process's details, passing its
                // source system, instance id, and the stored employee id and phone.
                processAdapter.setOnItemClickListener(processBean -> presenter.getProcessDetail(processBean.getFromSys(), processBean.getProcessInstId(), PrefUtils.getEmpId(), PrefUtils.getPhone(), processBean));
            } else {
                processAdapter.setProcesses(processResults);
            }
        }

        // 新闻
        if (CollectionUtils.isEmpty(announceResults)) {
            announceLayout.setVisibility(View.GONE);
        } else {
            announceLayout.setVisibility(View.VISIBLE);
            isDisplayed = true;
            if (announceAdapter == null) {
                announceAdapter = new SearchNewsAdapter(announceResults, getContext());
                announceList.setLayoutManager(new LinearLayoutManager(getContext()));
                announceList.setAdapter(announceAdapter);
            } else {
                announceAdapter.setItems(announceResults);
            }
        }

        // For example, if all four lists are empty for the keyword "abc", the result layout is
        // hidden and the empty group is shown. The block below then swaps the prompt for the
        // no-results text and icon.
        resultLayout.setVisibility(isDisplayed ? View.VISIBLE : View.GONE);
        emptyGroup.setVisibility(isDisplayed ? View.GONE : View.VISIBLE);

        if (!isDisplayed && !TextUtils.isEmpty(keyword)) {
            emptyGroup.setVisibility(View.VISIBLE);
            emptyText.setText("暂无搜索结果，换个词试试");
            emptyIcon.setImageResource(R.drawable.common_ic_search_empty_result);
        }
    }

    @Override
    public void initData() {
        // The presenter only exists after this runs, so `search` must not be called earlier.
        presenter = new SearchPresenter2(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Enter and end tracking calls are paired on every path, including the early return for a
        // fast repeat click.
        MethodInfo.onClickEventEnter(v, SearchAllFragment.class);
        if (ClickFilter.isFastClick(v)) {
            MethodInfo.onClickEventEnd();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        int id = v.getId();

        // The cast requires the host to be `HomeSearchActivity`. Any exception from it or from
        // `switchTab` is caught and printed, so the click then does nothing.
        try {
            // Tab indices map in order: 1 apps, 2 apply entries, 3 processes, 4 news.
            if (id == R.id.cl_search_to_more_app) {
                ((HomeSearchActivity) getActivity()).switchTab(1);
            } else if (id == R.id.cl_search_to_more_apply) {
                ((HomeSearchActivity) getActivity()).switchTab(2);
            } else if (id == R.id.cl_search_to_more_process) {
                ((HomeSearchActivity) getActivity()).switchTab(3);
            } else if (id == R.id.cl_search_to_more_announce) {
                ((HomeSearchActivity) getActivity()).switchTab(4);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        MethodInfo.onClickEventEnd();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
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
    public void onAnnouncementClick(ProcessBean processBean) {
        // Default processes open the native process screen, marked as coming from search; every
        // other process opens its app URL in the web view.
        if (ProcessFormUtils.isDefaultProcess(processBean)) {
            ProcessActivity.start(getContext(), processBean, ProcessActivity.FROM_SEARCH);
        } else {
            WebViewTencentActivity.start(getContext(), processBean.getAppurl());
        }
    }

    @Override
    public void onAnnouncementRefresh() {
        ToastUtils.show("获取流程详情数据失败");
    }

    @Override
    public void setAnnouncementCounts(Map<Integer, Object> appResults, Map<Integer, Object> applyResults, String keyword) {
        // 如果返回的结果不匹配，证明是上一次的结果，不处理
        if (!keyword.equals(this.keyword)) {
            return;
        }

        // Both lists are cleared even when the maps are empty, so a reply with no matches hides
        // both sections.
        this.appResults.clear();
        this.applyResults.clear();

        if (!CollectionUtils.isMapEmpty(appResults)) {
            // Map values are read by the Integer keys 0 through size()-1, and each value is cast
            // to `OldListBean` and its list appended.
            for (int i = 0; i < appResults.size(); i++) {
                this.appResults.addAll(((SearchResultBean.OldListBean) appResults.get(i)).getList());

                // 不超过 10 个
                if (this.appResults.size() > 10) {
                    this.appResults = this.appResults.subList(0, 10);
                    break;
                }
            }
        }

        if (!CollectionUtils.isMapEmpty(applyResults)) {
            for (int i = 0; i < applyResults.size(); i++) {
                this.applyResults.addAll(((SearchResultBean.NewListBean) applyResults.get(i)).getAppMergeButtonResultList());

                // 超过 6 个时截取前 5 个
                if (this.applyResults.size() > 6) {
                    this.applyResults = this.applyResults.subList(0, 5);
                    break;
                }
            }
        }

        refreshViews();
    }

    @Override
    public void setAnnouncementProcessList(List<ProcessBean> processBeans, String keyword) {
        // 如果返回的结果不匹配，证明是上一次的结果，不处理
        if (!keyword.equals(this.keyword)) {
            return;
        }
        processResults.clear();

        // Runs on the full reply before trimming, so every returned bean goes through it,
        // including those cut below.
        ProcessFormUtils.buildCustomResults(processBeans);
        // 截取前 5 个
        processResults.addAll(processBeans.size() > 5 ? processBeans.subList(0, 5) : processBeans);

        refreshViews();
    }

    @Override
    public void setAnnouncementList(List<SearchNewsItemBean> searchNewsItemBeanList, String keyword) {
        // 如果返回的结果不匹配，证明是上一次的结果，不处理
        if (!keyword.equals(this.keyword)) {
            return;
        }

        announceResults.clear();
        // Keeps at most the first 5 news items, in the same way as processes. An empty reply hides
        // the news section.
        announceResults.addAll(searchNewsItemBeanList.size() > 5 ? searchNewsItemBeanList.subList(0, 5) : searchNewsItemBeanList);

        refreshViews();
    }
}
