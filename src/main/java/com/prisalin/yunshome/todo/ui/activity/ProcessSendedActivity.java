/*
 * Shows the current employee's sent processes in a paged, pull-to-refresh list, with a second list
 * for keyword search and a panel for filtering by process name and status. The presenter fetches
 * pages through getSentProcesses and calls back into setProcessSendedList for a first page or
 * setProcessSendedListMore for later pages. The visibility of the search input row decides which
 * of the two adapters gets each result, so load-more, refresh and result handling all branch on
 * it. Filter choices are kept in processDefName and statusFilter and reach the main list only when
 * the confirm button reloads page one. Each page passes through buildCustomResults, which rewrites
 * every item's display fields before it is added.
 */
package com.prisalin.yunshome.todo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.prisalin.yunshome.base.util.ClickFilter;
import com.prisalin.yunshome.base.util.KeyboardUtils;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.bean.ProcessBean;
import com.prisalin.yunshome.common.mvp.BaseMvpActivity;
import com.prisalin.yunshome.common.ui.widgets.CommonTitleBar;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.common.utils.StatusBarUtils;
import com.prisalin.yunshome.common.dialog.PermissionDialogHelper;
import com.prisalin.yunshome.todo.R;
import com.prisalin.yunshome.todo.bean.ProcessName;
import com.prisalin.yunshome.todo.adapter.ProcessListAdapter2;
import com.prisalin.yunshome.todo.adapter.ProcessNameAdapter;
import com.prisalin.yunshome.todo.presenter.SentProcessPresenter;
import com.prisalin.yunshome.todo.util.ProcessFormUtils;
import com.prisalin.yunshome.todo.view.SendedListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * process sended
 */
@Instrumented
public class ProcessSendedActivity extends BaseMvpActivity<SentProcessPresenter> implements View.OnClickListener,
    SendedListView, RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Pull-to-refresh container. It is disabled while the filter panel is open, so a pull cannot
     * reload the list behind the panel.
     */
    private SwipeRefreshLayout refreshLayout;
    private EasyRecyclerView sendedList;
    private EasyRecyclerView searchResultList;
    private LinearLayout searchLayout;
    /**
     * Its visibility is the mode switch. When it is VISIBLE the screen is in search mode, and
     * paging, refresh and presenter results go to searchResultList instead of sendedList.
     */
    private RelativeLayout searchInputLayout;
    /**
     * Filter panel. The back button closes it before it leaves the activity.
     */
    private LinearLayout processSelectLayout;
    private EditText searchEditText;
    private FrameLayout searchClearButton;
    private TextView searchCancelButton;
    private TextView selectButton;
    private TextView sureSelectButton;
    private TextView allButton;
    private TextView agreeButton;
    private TextView approvalButton;
    private TextView noAgreeButton;
    /**
     * Shown when search opens and hidden once the first search page arrives.
     */
    private ConstraintLayout tipLayout;
    private LinearLayout noneListLayout;
    private TextView noneListText;

    private RecyclerView processNameList;
    /**
     * Backing list shared with processNameAdapter. getProcessNameSuccess puts an "all" entry with
     * an empty process name at index 0, and the click handler keeps at most one item selected.
     */
    private List<ProcessName> processNames = new ArrayList<>();

    private ProcessNameAdapter processNameAdapter;
    private ProcessListAdapter2 sendedAdapter;
    private ProcessListAdapter2 searchAdapter;

    /**
     * Page numbers start at 1. Refresh and confirm reset them to 1 and load-more increments them;
     * searchPageIndex does the same for the search list, so the two lists page independently.
     */
    private int pageIndex = 1;
    private int searchPageIndex = 1;
    // process def name
    private String processDefName = "";
    // process status
    private String statusFilter = "";

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData. Without it the bus would keep a reference to
        // the finished activity and keep delivering events to it.
        EventBus.getDefault().unregister(this);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, ProcessSendedActivity.class);
        context.startActivity(intent);
    }

    /**
     * Any String posted on the default EventBus arrives here on the main thread. Only the refresh
     * event string reloads, and it reloads whichever list onRefresh picks for the current mode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String msg) {
        if (msg.equals("refresh_sended_process_list_event")) {
            onRefresh();
        }
    }

    @Override
    public int getContentView() {
        return R.layout.todo_act_process_sended;
    }

    @Override
    public void initView() {
        StatusBarUtils.setColor(this, R.color.c_FABE00);
        // The title bar's back view is routed to onClick, where the fl_common_title_back id
        // finishes the activity.
        CommonTitleBar titleBar = ViewFinder.findView(this, R.id.ctb_process_sended);
        titleBar.setOnBackClickListener(this);

        refreshLayout = ViewFinder.findView(this, R.id.srl_process_sended);
        refreshLayout.setOnRefreshListener(this);

        sendedList = ViewFinder.findView(this, R.id.erv_process_sended);
        searchLayout = ViewFinder.findView(this, R.id.ll_things_search);
        selectButton = ViewFinder.findView(this, R.id.tv_select);

        searchInputLayout = ViewFinder.findView(this, R.id.rl_things_search_input);
        searchEditText = ViewFinder.findView(this, R.id.et_things_search_string);
        searchClearButton = ViewFinder.findView(this, R.id.fl_things_search_clear);
        searchCancelButton = ViewFinder.findView(this, R.id.tv_things_search_cancel);

        searchResultList = ViewFinder.findView(this, R.id.rv_search_result);

        processSelectLayout = ViewFinder.findView(this, R.id.ll_select_process);
        sureSelectButton = ViewFinder.findView(this, R.id.tv_sure_select);
        allButton = ViewFinder.findView(this, R.id.tv_all);
        agreeButton = ViewFinder.findView(this, R.id.tv_agree);
        approvalButton = ViewFinder.findView(this, R.id.tv_approval);
        noAgreeButton = ViewFinder.findView(this, R.id.tv_no_agree);
        tipLayout = ViewFinder.findView(this, R.id.cl_tip);
        noneListLayout = ViewFinder.findView(this, R.id.ll_none_list);
        noneListText = ViewFinder.findView(this, R.id.tv_none_list);

        processNameList = ViewFinder.findView(this, R.id.rv_process_name);
        // The process-name choices in the filter panel are laid out as a two-column grid.
        processNameList.setLayoutManager(new GridLayoutManager(this, 2));
        processNameAdapter = new ProcessNameAdapter(processNames, this);
        processNameAdapter.setOnItemClickListener(new ProcessNameAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Single selection: every flag is cleared, then only the tapped item is marked and
                // its name is stored. The name is sent only by later requests (confirm, load-more,
                // refresh or search), not right away.
                for (ProcessName temp : processNames) {
                    temp.setSelect(false);
                }
                processDefName = processNames.get(position).getProcessDefName();
                processNames.get(position).setSelect(true);
                processNameAdapter.notifyDataSetChanged();

            }
        });

        processNameList.setAdapter(processNameAdapter);

        searchEditText.addTextChangedListener(new SearchTextWatcher());

        searchLayout.setOnClickListener(this);
        selectButton.setOnClickListener(this);
        searchClearButton.setOnClickListener(this);
        searchCancelButton.setOnClickListener(this);
        sureSelectButton.setOnClickListener(this);
        allButton.setOnClickListener(this);
        agreeButton.setOnClickListener(this);
        approvalButton.setOnClickListener(this);
        noAgreeButton.setOnClickListener(this);
        sendedList.setLayoutManager(new LinearLayoutManager(this));
        searchResultList.setLayoutManager(new LinearLayoutManager(this));

        // Both adapters are built the same way, with this activity as the load-more listener, so
        // onLoadMore has to check search mode to know which list scrolled.
        sendedAdapter = new ProcessListAdapter2(this, false);
        sendedAdapter.setMore(R.layout.common_view_more, this);
        sendedAdapter.setNoMore(R.layout.common_view_nomore);
        sendedAdapter.setError(R.layout.common_view_error);
        sendedList.setAdapterWithProgress(sendedAdapter);
        // Items from both lists open the detail screen with the FROM_SENDED origin.
        sendedAdapter.setOnItemClickListener(position -> {
            ProcessBean processSendedBean = sendedAdapter.getItem(position);
            ProcessActivity.start(this, processSendedBean, ProcessActivity.FROM_SENDED);
        });

        searchAdapter = new ProcessListAdapter2(this, false);
        searchAdapter.setMore(R.layout.common_view_more, this);
        searchAdapter.setNoMore(R.layout.common_view_nomore);
        searchAdapter.setError(R.layout.common_view_error);
        searchAdapter.setOnItemClickListener(position -> {
            ProcessBean processSendedBean = searchAdapter.getItem(position);
            ProcessActivity.start(this, processSendedBean, ProcessActivity.FROM_SENDED);
        });
        searchResultList.setAdapterWithProgress(searchAdapter);
    }

    @Override
    public void initData() {
        EventBus.getDefault().register(this);
        // The presenter is created here, so every click and callback that uses it depends on
        // initData having run first.
        presenter = new SentProcessPresenter(this);
        // The first load asks for page 1 with an empty process name, status and query. That is the
        // unfiltered list.
        presenter.getSentProcesses(PrefUtils.getEmpId(), 10, pageIndex, "", "", "");
        presenter.getProcessNames();
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped before any branch runs.
        if (ClickFilter.isFastClick(v)) {
            return;
        }
        int id = v.getId();
        if (id == R.id.fl_common_title_back) {
            finish();
        } else if (id == R.id.tv_select) {
            // Pull-to-refresh is turned off while the panel is open. tv_sure_select and
            // onBackPressed turn it back on.
            refreshLayout.setEnabled(false);
            processSelectLayout.setVisibility(View.VISIBLE);
        } else if (id == R.id.ll_things_search) {
            // Enters search mode. From here on, results, paging and refresh go to the search list
            // because searchInputLayout is visible.
            searchInputLayout.setVisibility(View.VISIBLE);
            tipLayout.setVisibility(View.VISIBLE);
            searchEditText.requestFocus();
            StatusBarUtils.setColor(ProcessSendedActivity.this, R.color.c_FFFFFF);
            KeyboardUtils.showKeyboard(searchEditText, this);
        } else if (id == R.id.fl_things_search_clear) {
            // Clearing the text starts no search, because the watcher ignores empty queries, so
            // the current results stay on screen.
            searchEditText.setText("");
        } else if (id == R.id.tv_things_search_cancel) {
            // Leaving search mode hides the input, empties the search list and restores the status
            // bar colour. The next search resets searchPageIndex to 1 anyway.
            searchInputLayout.setVisibility(View.GONE);
            searchEditText.setText("");
            searchAdapter.clear();
            StatusBarUtils.setColor(ProcessSendedActivity.this, R.color.c_FABE00);
            KeyboardUtils.hideKeyboard(searchEditText, this);
        } else if (id == R.id.tv_sure_select) {
            refreshLayout.setEnabled(true);
            processSelectLayout.setVisibility(View.GONE);
            // Applying the filters restarts the main list at page 1 with the chosen process name
            // and status. The empty query keeps it a non-search request.
            pageIndex = 1;
            presenter.getSentProcesses(PrefUtils.getEmpId(), 10, pageIndex, processDefName, statusFilter, "");
        } else if (id == R.id.tv_all) {
            // Each status button sets statusFilter to its code (an empty string for all) and
            // highlights itself with finish_background while the other three get the plain shape.
            // Nothing is fetched until confirm is pressed.
            statusFilter = "";
            allButton.setBackground(getResources().getDrawable(R.drawable.finish_background));
            noAgreeButton.setBackground(getResources().getDrawable(R.drawable.todo_shape_2_ffffff));
            agreeButton.setBackground(getResources().getDrawable(R.drawable.todo_shape_2_ffffff));
            approvalButton.setBackground(getResources().getDrawable(R.drawable.todo_shape_2_ffffff));
        } else if (id == R.id.tv_agree) {
            statusFilter = "4";
            allButton.setBackground(getResources().getDrawable(R.drawable.todo_shape_2_ffffff));
            noAgreeButton.setBackground(getResources().getDrawable(R.drawable.todo_shape_2_ffffff));
            agreeButton.setBackground(getResources().getDrawable(R.drawable.finish_background));
            approvalButton.setBackground(getResources().getDrawable(R.drawable.todo_shape_2_ffffff));
        } else if (id == R.id.tv_approval) {
            statusFilter = "3";
            allButton.setBackground(getResources().getDrawable(R.drawable.todo_shape_2_ffffff));
            noAgreeButton.setBackground(getResources().getDrawable(R.drawable.todo_shape_2_ffffff));
            agreeButton.setBackground(getResources().getDrawable(R.drawable.todo_shape_2_ffffff));
            approvalButton.setBackground(getResources().getDrawable(R.drawable.finish_background));
        } else if (id == R.id.tv_no_agree) {
            statusFilter = "5";
            allButton.setBackground(getResources().getDrawable(R.drawable.todo_shape_2_ffffff));
            noAgreeButton.setBackground(getResources().getDrawable(R.drawable.finish_background));
            agreeButton.setBackground(getResources().getDrawable(R.drawable.todo_shape_2_ffffff));
            approvalButton.setBackground(getResources().getDrawable(R.drawable.todo_shape_2_ffffff));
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
    public void setProcessSendedList(List<ProcessBean> list) {
        // In search mode the search results are replaced wholesale, the tip is hidden and any
        // refresh spinner is stopped.
        if (searchInputLayout.getVisibility() == View.VISIBLE) {
            tipLayout.setVisibility(View.GONE);
            refreshLayout.setRefreshing(false);
            searchAdapter.clear();
            searchAdapter.addAll(buildCustomResults(list));
        } else {
            // An empty first page swaps the list for the empty-state view. Its message depends on
            // whether a process name filter is set; an empty processDefName means all processes.
            if (list.size() == 0) {
                noneListLayout.setVisibility(View.VISIBLE);
                sendedList.setVisibility(View.GONE);
                if ("".equals(processDefName)) {
                    noneListText.setText("您还没有已发流程");
                } else {
                    noneListText.setText("此流程还没有已发流程");
                }
            } else {
                noneListLayout.setVisibility(View.GONE);
                sendedList.setVisibility(View.VISIBLE);
            }

            // The adapter is cleared and refilled in both cases, so an empty page also removes
            // stale rows.
            sendedAdapter.clear();
            sendedAdapter.addAll(buildCustomResults(list));
        }
    }

    @Override
    public void setProcessSendedListMore(List<ProcessBean> sentProcesses) {
        // Later pages are appended to whichever list matches the mode at the moment the reply
        // arrives.
        if (searchInputLayout.getVisibility() == View.VISIBLE) {
            searchAdapter.addAll(buildCustomResults(sentProcesses));
        } else {
            sendedAdapter.addAll(buildCustomResults(sentProcesses));
        }
    }

    @Override
    public void getProcessNameSuccess(List<ProcessName> processNamesData) {
        processNames.clear();
        // A pre-selected "all" entry with an empty process name is prepended, so choosing it
        // clears the name filter. Each call rebuilds the list instead of appending to it.
        processNames.add(new ProcessName("", "全部", true));
        processNames.addAll(processNamesData);
        processNameAdapter.notifyDataSetChanged();
    }

    /**
     * Rewrites each bean's appCustomResult in place and returns the same list. The new order is:
     * start time (createtime, or appdate when createtime is empty); then the process name plus its
     * instance id, if a name exists; then the approval step, taken from activityInstName or
     * workitemname depending on ProcessFormUtils.isType1Process; then the original fields sorted
     * by numeric order number.
     */
    private List<ProcessBean> buildCustomResults(List<ProcessBean> processBeans) {
        for (ProcessBean bean: processBeans) {
            List<ProcessBean.AppCustomResult> customResults = bean.getAppCustomResult();
            List<ProcessBean.AppCustomResult> newCustomResults = new ArrayList<>(customResults.size());
            if (!TextUtils.isEmpty(bean.getCreatetime())) {
                newCustomResults.add(new ProcessBean.AppCustomResult("发起时间", bean.getCreatetime()));
            } else {
                newCustomResults.add(new ProcessBean.AppCustomResult("发起时间", bean.getAppdate()));
            }
            if (!TextUtils.isEmpty(bean.getProcesschname())) {
                newCustomResults.add(new ProcessBean.AppCustomResult("流程名称", bean.getProcesschname()
                    + String.format("(流程号：%s)", bean.getProcessInstId())));
            }
            if (ProcessFormUtils.isType1Process(bean)) {
                if (!TextUtils.isEmpty(bean.getActivityInstName())) {
                    newCustomResults.add(new ProcessBean.AppCustomResult("审批环节", bean.getActivityInstName()));
                }
            } else {
                if (!TextUtils.isEmpty(bean.getWorkitemname())) {
                    newCustomResults.add(new ProcessBean.AppCustomResult("审批环节", bean.getWorkitemname()));
                }
            }
            // The TreeMap sorts by ascending order number, and when two fields share a number only
            // the later one is kept. Example: fields with order "2", "x" and "1" become keys 2, 0
            // and 1, so they are shown as "x", then "1", then "2".
            Map<Integer, ProcessBean.AppCustomResult> sortedMap = new TreeMap<>();
            for (ProcessBean.AppCustomResult customResult : customResults) {
                // Fields with an empty name, an empty value, or the literal text "null" as value
                // are left out.
                if (!TextUtils.isEmpty(customResult.getFieldName()) && !TextUtils.isEmpty(customResult.getValue())
                    && !customResult.getValue().equals("null")) {
                    try {
                        // The value is parsed only as a test. A non-numeric or null order number
                        // is overwritten with "0" on the original field object, so that field
                        // sorts first.
                        Integer.valueOf(customResult.getOrderNumber());
                    } catch (Exception e) {
                        customResult.setOrderNumber("0");
                    }
                    sortedMap.put(Integer.valueOf(customResult.getOrderNumber()), customResult);
                }
            }
            newCustomResults.addAll(sortedMap.values());
            bean.setAppCustomResult(newCustomResults);
        }
        return processBeans;
    }

    @Override
    public void onLoadMore() {
        // The counter is incremented before the request, which then reads it. Each mode advances
        // only its own counter.
        if (searchInputLayout.getVisibility() == View.VISIBLE) {
            searchPageIndex++;
            searchProcesses(searchEditText.getText().toString().trim());
        } else {
            pageIndex++;
            presenter.getSentProcesses(PrefUtils.getEmpId(), 10, pageIndex, processDefName, statusFilter, "");
        }
    }

    @Override
    public void onRefresh() {
        if (searchInputLayout.getVisibility() == View.VISIBLE) {
            // In search mode with an empty query there is nothing to reload, so only the spinner
            // is stopped.
            if (searchEditText.getText().toString().trim().length() == 0) {
                refreshLayout.setRefreshing(false);
                return;
            }
            searchPageIndex = 1;
            searchProcesses(searchEditText.getText().toString().trim());
        } else {
            pageIndex = 1;
            presenter.getSentProcesses(PrefUtils.getEmpId(), 10, pageIndex, processDefName, statusFilter, "");
            // The spinner is stopped as soon as the request is sent, not when the reply arrives.
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * Search sends the same request as the main list plus the query, so the current process name
     * and status filters also narrow the search results.
     */
    private void searchProcesses(String query) {
        presenter.getSentProcesses(PrefUtils.getEmpId(), 10, searchPageIndex, processDefName, statusFilter, query);
    }

    @Override
    public void onBackPressed() {
        // Back closes the filter panel first, without reloading. The chosen values stay stored and
        // are used by the next request. A second back leaves the activity.
        if (processSelectLayout.getVisibility() == View.VISIBLE) {
            processSelectLayout.setVisibility(View.GONE);
            refreshLayout.setEnabled(true);
        } else {
            super.onBackPressed();
        }
    }

    private class SearchTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Every non-empty edit starts a new search at page 1. Clearing the field leaves the
            // current results as they are.
            String query = s.toString().trim();
            if (query.length() == 0) {
                return;
            }
            searchPageIndex = 1;
            searchProcesses(query);
        }
    }
}
