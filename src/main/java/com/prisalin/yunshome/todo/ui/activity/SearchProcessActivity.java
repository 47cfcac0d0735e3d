/*
 * Searches workflow processes by keyword, process type and application-date range, and shows them
 * in a paged list with approve, reject and delegate actions. Data flows from user input through
 * loadProcessList into the presenter, whose callbacks (setDate, setProcessList, the success
 * handlers) update the views and often trigger another load. Four tabs choose which query the
 * presenter runs, and the tab index is kept in processStatus. The date filter is either one of six
 * presets built once the server time arrives, or a custom start/end pair from a date picker. An
 * event bus, registered in initView and unregistered in onDestroy, delivers the chosen process
 * type, the chosen delegate and refresh requests.
 */
package com.prisalin.yunshome.todo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.JSONObjectInstrumentation;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.google.android.material.tabs.TabLayout;
import com.hjq.toast.ToastUtils;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.prisalin.yunshome.base.util.ClickFilter;
import com.prisalin.yunshome.base.util.CollectionUtils;
import com.prisalin.yunshome.base.util.DensityUtils;
import com.prisalin.yunshome.base.util.KeyboardUtils;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.bean.EmpInfoBean;
import com.prisalin.yunshome.common.bean.ProcessBean;
import com.prisalin.yunshome.common.event.EventPoster;
import com.prisalin.yunshome.common.event.MessageEvent;
import com.prisalin.yunshome.common.listener.OnItemClickListener;
import com.prisalin.yunshome.common.mvp.BaseMvpActivity;
import com.prisalin.yunshome.common.rx.ServerConfig;
import com.prisalin.yunshome.common.ui.activity.WebViewTencentActivity;
import com.prisalin.yunshome.common.ui.activity.YQBH5Activity;
import com.prisalin.yunshome.common.ui.widgets.LoadingView;
import com.prisalin.yunshome.common.utils.DatePickerUtil;
import com.prisalin.yunshome.common.utils.DateUtils;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.common.utils.log.LogDispatcher;
import com.prisalin.yunshome.common.dialog.CommonDialog;
import com.prisalin.yunshome.common.dialog.PermissionDialogHelper;
import com.prisalin.yunshome.todo.R;
import com.prisalin.yunshome.todo.bean.ProcessSubmitBean;
import com.prisalin.yunshome.todo.bean.ProcessTypeBean;
import com.prisalin.yunshome.todo.bean.RequestProcessAgreeBean;
import com.prisalin.yunshome.todo.bean.SearchEmpResultBean;
import com.prisalin.yunshome.todo.bean.SearchProcessTypeBean;
import com.prisalin.yunshome.todo.bean.TimeRangeBean;
import com.prisalin.yunshome.todo.presenter.TodoProcessPresenter;
import com.prisalin.yunshome.todo.util.ProcessFormUtils;
import com.prisalin.yunshome.todo.view.ProcessApprovalView;
import com.prisalin.yunshome.todo.adapter.ProcessListAdapter;
import com.prisalin.yunshome.todo.adapter.TimeRangeAdapter;
import com.prisalin.yunshome.todo.dialog.ProcessScoreDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

@Instrumented
public class SearchProcessActivity extends BaseMvpActivity<TodoProcessPresenter> implements View.OnClickListener, ProcessApprovalView,
        RecyclerArrayAdapter.OnLoadMoreListener {

    public static final String TAG = SearchProcessActivity.class.getSimpleName();

    public static final String PROCESS_STATUS = "process_status";
    public static final String PROCESS_TYPE_BEAN = "process_type_bean";
    /**
     * PAGE_SIZE is used only for queries that really page; PAGE_SIZE_MAX asks for everything in
     * one page, and those tabs then end paging in onLoadMore without another request.
     */
    public static final int PAGE_SIZE = 20;
    public static final int PAGE_SIZE_MAX = 99999;
    private TabLayout tabLayout;
    private TextView tvWaitApprove;
    private TextView tvDoneProcess;
    private TextView tvSendProcess;
    private TextView tvCcProcess;
    private EditText searchEdit;
    private RelativeLayout clearLayout;
    private TextView tvProcessType;
    private LinearLayout llTimeRange;
    private RecyclerView rvTimeRange;
    private TextView tvApplyTime;
    private TextView tvTimeRangeStart;
    private TextView tvTimeRangeEnd;
    private TextView tvTimeRange;
    private RelativeLayout rlTimeRange;
    private EasyRecyclerView processList;
    private TextView tvNoData;
    private LoadingView loadingView;
    private RelativeLayout rlParent;

    /**
     * Filled by setDate with the six preset ranges; the adapter shows this list and its select
     * flags, so it must be notified after any flag change.
     */
    private List<TimeRangeBean> timeRanges = new ArrayList<>();
    private TimeRangeAdapter timeRangeAdapter;

    private ProcessListAdapter processAdapter;

    private int selectedTabColor;
    private int unselectedTabColor;

    /**
     * Stays null until a type comes from the launch extras or a select_process_type event; while
     * null, loadProcessList only shows a toast and sends nothing.
     */
    private SearchProcessTypeBean searchProcessType;
    /**
     * The active preset, or null while a custom range picked in showDatePick is in force;
     * loadProcessList reads dates from whichever of the two is set.
     */
    private TimeRangeBean selectedTimeRange;
    /**
     * startDate/endDate hold the committed custom range, while pickedStartDate/pickedEndDate hold
     * a half-finished pick and are cleared once both ends are chosen or the panel is closed.
     */
    private String startDate;
    private String pickedStartDate;
    private String endDate;
    private String pickedEndDate;
    /**
     * Server time from setDate, in milliseconds; it stays 0 until that callback runs, and
     * showDatePick bounds its range on it.
     */
    private long currentDate;
    /**
     * Tells the picker callback which end is being set; resetTimeRange sets it back to true.
     */
    private boolean selectingStart = true;

    /**
     * Index of the selected tab, 0 to 3, and the switch key for both loadProcessList and
     * onLoadMore.
     */
    private int processStatus;

    /**
     * Token for the latest request; a response carrying any other value belongs to an older query
     * and is dropped.
     */
    private long requestTimeMillis;
    /**
     * Page to request next; set to 1 by a reset load and incremented only in onLoadMore.
     */
    private int pageNum = 1;
    /**
     * Selects the paged query on tab 0 and the unpaged user query on tab 3, and decides whether
     * load-more sends a request.
     */
    private boolean isNewProcess;

    /**
     * Set by onHelpClick before the employee picker opens; onHelpEmpSelected, submitHelpRequest
     * and approvalHelpSuccess read it once a delegate is chosen.
     */
    private ProcessBean selectedProcess;

    /**
     * Launches the search with a starting tab index (0 to 3, see readArguments) and an optional
     * pre-selected process type.
     */
    public static void start(Context context, int processStatus, ProcessTypeBean processTypeBean) {
        Intent intent = new Intent(context, SearchProcessActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(PROCESS_STATUS, processStatus);
        bundle.putSerializable(PROCESS_TYPE_BEAN, processTypeBean);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public int getContentView() {
        return R.layout.todo_act_search_process;
    }

    /**
     * Runs on the main thread; besides select_process_type it forwards select_help_search, which
     * is how the delegate chosen in SelectEmpActivity comes back.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (event.id == R.id.select_process_type) {
            searchProcessType = (SearchProcessTypeBean) event.data;
            tvProcessType.setText(searchProcessType.getProcessTypeName());
            // Only an empty or "0" process type counts as not new; any other value switches
            // loading to the new-process queries.
            isNewProcess = !(TextUtils.isEmpty(searchProcessType.getProcessType()) || "0".equals(searchProcessType.getProcessType()));
            loadProcessList(true);
        } else if (event.id == R.id.select_help_search) {
            onHelpEmpSelected(event);
        }
    }

    /**
     * Reloads the first page when any poster, including this activity's own success handlers,
     * sends either refresh string.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        if (event.equals("refresh_approve") || event.equals("refresh_cc")) {
            loadProcessList(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView so the destroyed activity gets no more events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initView() {
        // Registered before any view work so events posted while the screen is built are not
        // missed.
        EventBus.getDefault().register(this);
        tabLayout = ViewFinder.find(this, R.id.tl_process);
        searchEdit = ViewFinder.find(this, R.id.et_search_word);
        clearLayout = ViewFinder.find(this, R.id.rl_clear);
        tvProcessType = ViewFinder.find(this, R.id.tv_process_type);
        llTimeRange = ViewFinder.find(this, R.id.ll_time_range);
        rvTimeRange = ViewFinder.find(this, R.id.rv_time_range);
        tvApplyTime = ViewFinder.find(this, R.id.tv_apply_time);
        tvTimeRangeStart = ViewFinder.find(this, R.id.tv_time_range_start);
        tvTimeRangeEnd = ViewFinder.find(this, R.id.tv_time_range_end);
        tvTimeRange = ViewFinder.find(this, R.id.tv_time_range);
        // Three columns, which SpacingItemDecoration assumes when it computes offsets with % 3.
        rvTimeRange.setLayoutManager(new GridLayoutManager(this, 3));
        rvTimeRange.addItemDecoration(new SpacingItemDecoration(DensityUtils.dp2px(this, 10.0F)));
        rlTimeRange = ViewFinder.find(this, R.id.rl_time_range);
        processList = ViewFinder.find(this, R.id.erv_process);
        tvNoData = ViewFinder.find(this, R.id.tv_no_data);
        loadingView = ViewFinder.find(this, R.id.loading_view);
        rlParent = ViewFinder.find(this, R.id.rl_parent);
        processList.setLayoutManager(new LinearLayoutManager(this));
        searchEdit.setFocusable(true);
        searchEdit.setFocusableInTouchMode(true);
        // Focus is requested before the soft keyboard is shown, so the keyboard opens straight
        // onto the search box.
        searchEdit.requestFocus();
        KeyboardUtils.showSoftInput(searchEdit, this);
        tvTimeRangeStart.setOnClickListener(this);
        tvTimeRangeEnd.setOnClickListener(this);
        ViewFinder.find(this, R.id.tv_search_cancel).setOnClickListener(this);
        ViewFinder.find(this, R.id.ll_process_type).setOnClickListener(this);
        ViewFinder.find(this, R.id.ll_apply_time).setOnClickListener(this);
        tvTimeRange.setOnClickListener(this);
        clearLayout.setOnClickListener(this);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit closes the date panel and drops an unfinished custom pick; an empty
                // query hides both the list and the no-data text.
                hideTimeRangeLayout();
                if (TextUtils.isEmpty(s.toString().trim())) {
                    clearLayout.setVisibility(View.GONE);
                    tvNoData.setVisibility(View.GONE);
                    processList.setVisibility(View.GONE);
                } else {
                    clearLayout.setVisibility(View.VISIBLE);
                }
                // Reloads page 1 on every text change, empty text included, so the list follows
                // each keystroke.
                loadProcessList(true);
            }
        });
        // Read before initTabs, which colours the first tab as selected and the rest as unselected
        // with these values.
        selectedTabColor = getResources().getColor(R.color.c_222222);
        unselectedTabColor = getResources().getColor(R.color.c_999999);
        initTabs();
    }

    /**
     * Closing the panel through here always runs restoreTimeRange, so a half-picked custom range
     * never lingers once the panel is hidden.
     */
    private void hideTimeRangeLayout() {
        if (llTimeRange.getVisibility() == View.VISIBLE) {
            llTimeRange.setVisibility(View.GONE);
            restoreTimeRange();
        }
    }

    @Override
    public void initData() {
        // getServerTime answers through setDate, which builds the presets and calls readArguments
        // a second time once the time is known.
        presenter = new TodoProcessPresenter(this);
        presenter.getServerTime();
        // Runs before the server time is back; the load this may trigger has no preset yet, so it
        // sends the custom startDate/endDate, which are still null.
        readArguments();
    }

    /**
     * Copies the launch ProcessTypeBean into a SearchProcessTypeBean, so both launch arguments and
     * the type picker feed loadProcessList through the same fields.
     */
    private void readArguments() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Without a type extra, searchProcessType stays null and the tab selection below gives
            // only a prompt toast.
            ProcessTypeBean processTypeBean = (ProcessTypeBean) bundle.getSerializable(PROCESS_TYPE_BEAN);
            if (processTypeBean != null) {
                searchProcessType = new SearchProcessTypeBean();
                tvProcessType.setText(processTypeBean.getProcessInstName());
                isNewProcess = processTypeBean.isNewProcess();
                searchProcessType.setProcessType(processTypeBean.getProcessType());
                searchProcessType.setProcessDefName(processTypeBean.getProcessdefname());
                searchProcessType.setProcessTypeName(processTypeBean.getProcessInstName());
            }
            processStatus = bundle.getInt(PROCESS_STATUS);
            // processStatus indexes the four tabs, so it must be 0 to 3; any other value gives no
            // tab here. Selecting a different tab fires onTabSelected, which loads the list. A tab
            // that is already selected only counts as a reselect and loads nothing, which is why
            // that case loads explicitly below.
            boolean alreadySelected = tabLayout.getSelectedTabPosition() == processStatus;
            tabLayout.getTabAt(processStatus).select();
            if (alreadySelected) {
                loadProcessList(true);
            }
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        MethodInfo.onClickEventEnter(view, SearchProcessActivity.class);
        // A filtered fast click still calls both tracking end hooks before returning, so each
        // enter call is paired with an end.
        if (ClickFilter.isFastClick(view)) {
            MethodInfo.onClickEventEnd();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        int id = view.getId();
        if (id == R.id.tv_search_cancel) {
            hideKeyboard();
            finish();
        } else if (id == R.id.rl_clear) {
            // Clearing the text fires the TextWatcher, which hides the clear button and reloads.
            searchEdit.setText("");
        } else if (id == R.id.ll_process_type) {
            hideTimeRangeLayout();
            SearchProcessTypeActivity.start(SearchProcessActivity.this);
        } else if (id == R.id.ll_apply_time) { // 时间范围
            // Toggles the panel; closing it here also restores or resets the custom fields, as
            // hideTimeRangeLayout does.
            if (llTimeRange.getVisibility() == View.VISIBLE) {
                llTimeRange.setVisibility(View.GONE);
                restoreTimeRange();
            } else {
                llTimeRange.setVisibility(View.VISIBLE);
            }
        } else if (id == R.id.tv_time_range_start) {// 选择时间段起始时间
            selectingStart = true;
            showDatePick();
            // With nothing picked yet, both fields are blanked so the text of a range committed
            // earlier does not seem to be part of the new pick.
            if (pickedStartDate == null && pickedEndDate == null) {
                tvTimeRangeStart.setText("");
                tvTimeRangeEnd.setText("");
            }
        } else if (id == R.id.tv_time_range_end) {
            selectingStart = false;
            showDatePick();
            if (pickedStartDate == null && pickedEndDate == null) {
                tvTimeRangeStart.setText("");
                tvTimeRangeEnd.setText("");
            }
        } else if (id == R.id.tv_time_range) {
            // Swaps the custom-range prompt for the start/end fields and opens the picker for
            // whichever end selectingStart names, which is the start after resetTimeRange.
            rlTimeRange.setVisibility(View.VISIBLE);
            tvTimeRange.setVisibility(View.GONE);
            showDatePick();
        }
        MethodInfo.onClickEventEnd();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Builds four tabs in a fixed order, and each tab's position is the processStatus value: 0
     * pending, 1 done, 2 started by me, 3 copied to me.
     */
    private void initTabs() {
        TabLayout.Tab tabWaitToApprove = tabLayout.newTab();
        View vWaitToApprove = View.inflate(this, R.layout.todo_item_tab_process, null);
        tvWaitApprove = ViewFinder.findIn(vWaitToApprove, R.id.tv_process_type);
        tvWaitApprove.setText("待审批");
        tvWaitApprove.setTextColor(selectedTabColor);
        tabWaitToApprove.setCustomView(vWaitToApprove);
        tabLayout.addTab(tabWaitToApprove);

        TabLayout.Tab tabDoneProcess = tabLayout.newTab();
        View vDoneProcess = View.inflate(this, R.layout.todo_item_tab_process, null);
        tvDoneProcess = ViewFinder.findIn(vDoneProcess, R.id.tv_process_type);
        tvDoneProcess.setText("已处理");
        tvDoneProcess.setTextColor(unselectedTabColor);
        tabDoneProcess.setCustomView(vDoneProcess);
        tabLayout.addTab(tabDoneProcess);

        TabLayout.Tab tabSendProcess = tabLayout.newTab();
        View vSendProcess = View.inflate(this, R.layout.todo_item_tab_process, null);
        tvSendProcess = ViewFinder.findIn(vSendProcess, R.id.tv_process_type);
        tvSendProcess.setText("我发起");
        tvSendProcess.setTextColor(unselectedTabColor);
        tabSendProcess.setCustomView(vSendProcess);
        tabLayout.addTab(tabSendProcess);

        TabLayout.Tab tabCCProcess = tabLayout.newTab();
        View vCCProcess = View.inflate(this, R.layout.todo_item_tab_process, null);
        tvCcProcess = ViewFinder.findIn(vCCProcess, R.id.tv_process_type);
        tvCcProcess.setText("抄送我");
        tvCcProcess.setTextColor(unselectedTabColor);
        tabCCProcess.setCustomView(vCCProcess);
        tabLayout.addTab(tabCCProcess);

        // Added after the tabs exist, so building them fires no load; the first load comes from
        // readArguments selecting a tab.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            @SensorsDataInstrumented
            public void onTabSelected(TabLayout.Tab tab) {
                // The position is stored before loading because loadProcessList switches on
                // processStatus.
                processStatus = tab.getPosition();
                if (processAdapter != null) {
                    // The adapter is created only by the first setProcessList, so before that the
                    // status reaches it through the constructor there.
                    processAdapter.setFrom(processStatus);
                }
                loadProcessList(true);
                LogDispatcher.info(TAG, "onTabSelected" + tab.getPosition());
                ((TextView) ViewFinder.findIn(tab.getCustomView(), R.id.tv_process_type)).setTextColor(selectedTabColor);
                // Switching tabs also closes the date panel and drops any unfinished custom pick.
                hideTimeRangeLayout();
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                LogDispatcher.info(TAG, "onTabUnselected" + tab.getPosition());
                ((TextView) ViewFinder.findIn(tab.getCustomView(), R.id.tv_process_type)).setTextColor(unselectedTabColor);
            }

            // Reselecting keeps the highlight and closes the panel but loads nothing;
            // readArguments covers that case itself.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                LogDispatcher.info(TAG, "onTabReselected" + tab.getPosition());
                ((TextView) ViewFinder.findIn(tab.getCustomView(), R.id.tv_process_type)).setTextColor(selectedTabColor);
                hideTimeRangeLayout();
            }
        });
    }

    @Override
    public void showLoading() {
        PermissionDialogHelper.showLoading(this);
    }

    @Override
    public void hideLoading() {
        PermissionDialogHelper.dismissLoading();
    }

    /**
     * Presenter callback with the server time; it builds the presets, shows the default one and
     * then rereads the launch arguments so the first load uses a real date range.
     */
    @Override
    public void setDate(long date) {
        currentDate = date;
        // Each preset ends today; starts are 0, 3, 7 and 14 days back, then 1 and 3 months back,
        // so with today = day D the 1-week entry covers D-7 to D.
        List<String> timeRangeTitle = Arrays.asList("今日", "近3天", "近1周", "近2周", "近1月", "近3月");
        String today = DateUtils.formatTimestamp(date);
        TimeRangeBean timeRangeBean = new TimeRangeBean(timeRangeTitle.get(0), false, today, today);
        timeRanges.add(timeRangeBean);
        timeRangeBean = new TimeRangeBean(timeRangeTitle.get(1), false, DateUtils.addDays(today, -3), today);
        timeRanges.add(timeRangeBean);
        // The one-week preset is the only one created selected, and it becomes the default filter
        // shown in tvApplyTime.
        timeRangeBean = new TimeRangeBean(timeRangeTitle.get(2), true, DateUtils.addDays(today, -7), today);
        timeRanges.add(timeRangeBean);
        selectedTimeRange = timeRangeBean;
        timeRangeBean = new TimeRangeBean(timeRangeTitle.get(3), false, DateUtils.addDays(today, -14), today);
        timeRanges.add(timeRangeBean);
        timeRangeBean = new TimeRangeBean(timeRangeTitle.get(4), false, DateUtils.addMonths(today, -1), today);
        timeRanges.add(timeRangeBean);
        timeRangeBean = new TimeRangeBean(timeRangeTitle.get(5), false, DateUtils.addMonths(today, -3), today);
        timeRanges.add(timeRangeBean);
        tvApplyTime.setText(selectedTimeRange.getTimeRange());
        // Tapping a preset switches the filter unless it is already active, in which case the
        // panel simply closes.
        timeRangeAdapter = new TimeRangeAdapter(this, timeRanges, new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Compares by reference, which works because selectedTimeRange always points into
                // timeRanges while a preset is active.
                if (selectedTimeRange == timeRanges.get(position)) {
                    hideTimeRangeLayout();
                    return;
                }

                selectedTimeRange = timeRanges.get(position);
                tvApplyTime.setText(selectedTimeRange.getTimeRange());
                // Only the tapped position keeps its select flag, so the grid highlights a single
                // preset.
                for (int i = 0; i < timeRanges.size(); i++) {
                    TimeRangeBean timeRange = timeRanges.get(i);
                    timeRange.setSelect(i == position);
                }
                timeRangeAdapter.notifyDataSetChanged();
                // Selecting a preset discards any custom range, committed or half-picked, before
                // the reload.
                resetTimeRange();
                loadProcessList(true);
            }
        });
        rvTimeRange.setAdapter(timeRangeAdapter);

        // A second call after the one in initData; it reselects the launch tab and loads now that
        // selectedTimeRange is set.
        readArguments();
    }

    /**
     * Builds the query from the search text, the type, the date filter and the tab, and stamps it
     * with requestTimeMillis; resetPageNum=true starts over at page 1.
     */
    private void loadProcessList(boolean resetPageNum) {
        // Every caller, type selection, typing, tab change and refresh alike, passes this guard,
        // so nothing is requested until a type exists.
        if (searchProcessType == null) {
            ToastUtils.show("请选择流程类别");
            return;
        }
        if (resetPageNum) {
            pageNum = 1;
            tvNoData.setVisibility(View.GONE);
        }

        // The full-screen loader is shown only for the first page; load-more pages appear through
        // the adapter's footer.
        if (pageNum == 1) {
            loadingView.setVisibility(View.VISIBLE);
            processList.setVisibility(View.GONE);
        }

        String creatorEmpName = null;
        String processInstId = null;

        String searchWord = searchEdit.getText().toString().trim();
        // A numeric query is sent as a process instance id and anything else as a creator name;
        // for "12345" creatorEmpName stays null and processInstId is "12345". Tab 2 sends the raw
        // word instead.
        if (ProcessFormUtils.isNumeric(searchWord)) {
            processInstId = searchWord;
        } else {
            creatorEmpName = searchWord;
        }

        String startDate;
        String endDate;
        // A preset takes precedence; only when none is selected are the committed custom dates
        // used, and those may be null.
        if (selectedTimeRange != null) {
            startDate = selectedTimeRange.getStartTime();
            endDate = selectedTimeRange.getEndTime();
        } else {
            startDate = this.startDate;
            endDate = this.endDate;
        }
        // Each call takes a new token, so only the most recent query can update the list.
        requestTimeMillis = System.currentTimeMillis();
        switch (processStatus){
            case 0: // 待我审批
                // Tab 0 pages by 20 for new processes and asks for everything at once otherwise,
                // matching the load-more branch for tab 0.
                presenter.loadProcessList(PrefUtils.getEmpId(), searchProcessType.getProcessDefName(), creatorEmpName, processInstId
                        , startDate, endDate, isNewProcess ? PAGE_SIZE : PAGE_SIZE_MAX, pageNum, isNewProcess, requestTimeMillis, searchProcessType.getProcessType());
                break;
            case 1: // 我已处理
                // Only type-4 processes add the "dealtCore" argument; other types pass an empty
                // string.
                presenter.loadProcessListByCondition(PrefUtils.getEmpId(), searchProcessType.getProcessDefName(), creatorEmpName,
                        ProcessFormUtils.isType4(searchProcessType.getProcessType()) ? "dealtCore" : "", processInstId, startDate, endDate, PAGE_SIZE_MAX, pageNum, requestTimeMillis);
                break;
            case 2: // 我发起
                // Tab 2 sends the whole search word, with no split into name or id.
                presenter.searchProcessList(PrefUtils.getEmpId(), searchProcessType.getProcessDefName(), searchWord, startDate, endDate, PAGE_SIZE_MAX, pageNum, requestTimeMillis);
                break;
            case 3: // 抄送我
                // New processes on tab 3 use a call without page arguments; the other path pages
                // by 20.
                if (isNewProcess) {
                    presenter.loadProcessListByUser(PrefUtils.getEmpId(), searchProcessType.getProcessDefName(), creatorEmpName, processInstId, startDate, endDate, requestTimeMillis);
                } else {
                    presenter.loadFilteredProcessList(PrefUtils.getEmpId(), searchProcessType.getProcessDefName(), creatorEmpName, processInstId
                            , startDate, endDate, PAGE_SIZE, pageNum, requestTimeMillis);
                }
                break;
        }
    }

    @Override
    public void setProcessList(List<ProcessBean> processBeans, long requestTimeMillis) {
        // Drops the answer to any request that a newer loadProcessList has superseded, for example
        // one made before the tab or text changed.
        if (this.requestTimeMillis != requestTimeMillis) {
            return;
        }
        loadingView.setVisibility(View.GONE);
        ProcessFormUtils.buildCustomResults(processBeans);
        // The adapter is made lazily with the tab that is current at that moment, and on later
        // loads it is cleared rather than rebuilt, so this replaces the list.
        if (processAdapter == null) {
            processAdapter = new ProcessListAdapter(this, processStatus, 1);
            processAdapter.setMore(R.layout.common_view_more, this);
            processAdapter.setNoMore(R.layout.common_view_nomore);
            processAdapter.setError(R.layout.common_view_error);
            processAdapter.setListener(new ProcessItemHandler());
            processList.setAdapterWithProgress(processAdapter);
        } else {
            processAdapter.clear();
        }
        processAdapter.addAll(processBeans);
        // The empty check runs on the adapter's data after adding, so a null or empty result shows
        // the no-data text.
        if (CollectionUtils.isEmpty(processAdapter.getAllData())) {
            tvNoData.setVisibility(View.VISIBLE);
            processList.setVisibility(View.GONE);
        } else {
            tvNoData.setVisibility(View.GONE);
            processList.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setProcessListMore(List<ProcessBean> processBeans, long requestTimeMillis) {
        // Appends a page only for the current request, and only once an adapter exists from an
        // earlier first page.
        if (this.requestTimeMillis != requestTimeMillis) {
            return;
        }
        if (processAdapter != null) {
            ProcessFormUtils.buildCustomResults(processBeans);
            processAdapter.addAll(processBeans);
        }
    }

    @Override
    public void getProcessListFailed() {
        // The list is shown again so whatever it held before stays visible beside the failure
        // toast.
        loadingView.setVisibility(View.GONE);
        processList.setVisibility(View.VISIBLE);
        ToastUtils.show("搜索流程失败");
    }

    /**
     * Clears both the committed and the half-picked custom range and returns the panel to its
     * prompt state; callers that want a reload trigger it themselves.
     */
    private void resetTimeRange() {
        llTimeRange.setVisibility(View.GONE);
        tvTimeRange.setVisibility(View.VISIBLE);
        rlTimeRange.setVisibility(View.GONE);
        startDate = null;
        pickedStartDate = null;
        endDate = null;
        pickedEndDate = null;
        tvTimeRangeStart.setText("");
        tvTimeRangeEnd.setText("");
        selectingStart = true;
    }

    /**
     * When a preset is active the custom fields are wiped; otherwise the last committed custom
     * dates go back into the fields and any half-finished pick is dropped.
     */
    private void restoreTimeRange() {
        if (selectedTimeRange != null) {
            resetTimeRange();
        } else {
            tvTimeRangeStart.setText(startDate);
            tvTimeRangeEnd.setText(endDate);
            pickedStartDate = null;
            pickedEndDate = null;
        }
    }

    /**
     * Only queries that really page ask for the next page: tab 0 with new processes, tab 1, and
     * tab 3 without new processes. The rest add an empty batch instead of requesting.
     */
    @Override
    public void onLoadMore() {
        switch (processStatus) {
            case 0:
                if (isNewProcess) {
                    pageNum++;
                    loadProcessList(false);
                }else {
                    if (processAdapter != null) {
                        // The whole result came back in one request, so an empty batch is added in
                        // place of a further request.
                        processAdapter.addAll(new ArrayList<>());
                    }
                }
                break;
            case 1:
                pageNum++;
                loadProcessList(false);
                break;
            case 2:
                if (processAdapter != null) {
                    processAdapter.addAll(new ArrayList<>());
                }
                break;
            case 3:
                if (isNewProcess) {
                    if (processAdapter != null) {
                        processAdapter.addAll(new ArrayList<>());
                    }
                } else {
                    pageNum++;
                    loadProcessList(false);
                }
                break;
        }
    }

    /**
     * Button types "1" and "2" reach here; the chosen score is sent with the same
     * approveCenterProcess call the other buttons use with a null score.
     */
    private void showScoreDialog(ProcessBean.ProcessButton processButton, ProcessBean processBean) {
        new ProcessScoreDialog(this, processButton.getButtonType(), processBean, new ProcessScoreDialog.ScoreSubmitListener() {
            @Override
            public void onScoreSubmitted(String score) {
                presenter.approveCenterProcess(processButton, score, PrefUtils.getEmpId());
            }
        }).showDialog();
    }

    /**
     * Receives row actions from the list adapter and sends each one to the matching presenter call
     * or screen, based on the process's type helpers in ProcessFormUtils.
     */
    class ProcessItemHandler implements ProcessListAdapter.ProcessItemListener {

        @Override
        public void onSelectClick(ProcessBean bean) {

        }

        @Override
        public void onItemClick2(ProcessBean processBean) {
            // Default processes open natively in ProcessActivity; all others get a token and open
            // in a web view through setUrlToken.
            if (ProcessFormUtils.isDefaultProcess(processBean)) {
                List<ProcessBean> beans = processAdapter.getAllData();
                // Removes every entry before the clicked one, so for A, B, C with B clicked the
                // list passed on is B, C; if no id matches, all entries are removed.
                Iterator<ProcessBean> iterator = beans.iterator();
                while (iterator.hasNext()) {
                    ProcessBean temp = iterator.next();
                    if (processBean.getProcessInstId().equals(temp.getProcessInstId())) {
                        break;
                    }
                    iterator.remove();
                }
                // Maps tab to entry source: 0 dispose, 2 sent, 3 cc, and tab 1 falls back to
                // FROM_OTHER.
                int from = ProcessActivity.FROM_OTHER;
                if (processStatus == 0) {
                    from = ProcessActivity.FROM_DISPOSE;
                } else if (processStatus == 2) {
                    from = ProcessActivity.FROM_SENDED;
                } else if (processStatus == 3) {
                    from = ProcessActivity.FROM_CC;
                }
                ProcessActivity.start(SearchProcessActivity.this, processBean, (ArrayList) beans, from);
            } else {
                // The presenter answers through setUrlToken, which builds and opens the URL.
                presenter.loadUrlToken(PrefUtils.getEmpId(), processBean);
            }
        }

        @Override
        public void onAgreeClick(ProcessBean processBean) {
            // The checks run in order and the first match wins, so a process matching several
            // helpers uses the earliest branch; any other process goes through the JSON request.
            if (ProcessFormUtils.isType1Process(processBean)) {
                agreeByRequest(processBean, "同意");
            } else if (ProcessFormUtils.isType3(processBean.getProcessType())) {
                presenter.agreeProcess(processBean, "同意");
            } else if (ProcessFormUtils.isType4Process(processBean)) {
                presenter.approveOrRejectProcess(processBean.getProcessDefName(), "1", processBean, "同意");
            } else {
                agreeByJson(processBean, "同意app_yunhome_android_tongyi");
            }

        }

        @Override
        public void onRejectClick(ProcessBean processBean) {
            // Type-4 processes are rejected in place with the code "2"; all others go to
            // ApproveActivity as a one-item list.
            if (ProcessFormUtils.isType4Process(processBean)) {
                presenter.approveOrRejectProcess(processBean.getProcessDefName(), "2", processBean, "不同意");
            } else {
                List<ProcessBean> processBeans = new ArrayList<>();
                processBeans.add(processBean);
                ApproveActivity.start(SearchProcessActivity.this, ApproveActivity.FROM_REJECT, processBeans);
            }
        }

        @Override
        public void onHelpClick(ProcessBean processBean) {
            // Stored before the picker opens, because the chosen employee comes back later as an
            // event and needs this process.
            selectedProcess = processBean;
            SelectEmpActivity.start(SearchProcessActivity.this, 10);
        }

        @Override
        public void onButtonClick(ProcessBean.ProcessButton processButton, ProcessBean processBean) {
            // Button types "1" and "2" collect a score first; any other type is sent at once with
            // no score.
            if ("1".equals(processButton.getButtonType())
                    || "2".equals(processButton.getButtonType())) { // 打分
                showScoreDialog(processButton, processBean);
            } else {
                presenter.approveCenterProcess(processButton, null, PrefUtils.getEmpId());
            }
        }
    }

    @Override
    public void setUrlToken(String token, ProcessBean processBean) {
        String url;
        // Joins the token with & when the URL already has a query and with ? otherwise, so p?a=1
        // becomes p?a=1&token=T and p becomes p?token=T.
        if (processBean.getAppurl().contains("?")) {
            url = processBean.getAppurl() + "&token=" + token;
        } else {
            url = processBean.getAppurl() + "?token=" + token;
        }
        // Only URLs on the sign server's file-sign page open in YQBH5Activity. All others open in
        // WebViewTencentActivity.
        if (url.startsWith(ServerConfig.getUrl("SERVER_SIGN") + "/qrCode/fileSign")) {
            YQBH5Activity.start(this, url);
        } else {
            WebViewTencentActivity.start(this, url);
        }
    }

    /**
     * Builds a nested JSON body with top-level process fields, an empty busInfo and an
     * approvalParam object carrying the work item and suggestion, then sends it as a string.
     */
    private void agreeByJson(ProcessBean processBean, String suggestion) {
        try {
            JSONObject json = new JSONObject();
            json.put("processdefname", processBean.getProcessDefName());
            json.put("processId", processBean.getProcessInstId());
            json.put("activityId", processBean.getActivityDefId());
            json.put("userId", PrefUtils.getEmpId());
            json.put("token", PrefUtils.getToken());
            JSONObject busInfo = new JSONObject();
            json.put("busInfo", busInfo);

            // The process id is written twice, under processId at the top level and under
            // processInstID here, so both levels carry it.
            JSONObject approvalParam = new JSONObject();
            approvalParam.put("processInstID", processBean.getProcessInstId());
            approvalParam.put("userid", PrefUtils.getEmpId());
            approvalParam.put("workItemID", processBean.getWorkItemId());
            approvalParam.put("approvever", suggestion);
            json.put("approvalParam", approvalParam);
            presenter.agreeProcessWithJson(processBean, JSONObjectInstrumentation.toString(json), suggestion);
        } catch (Exception e) {

        }
    }

    /**
     * Used for type-1 processes; the approver's user id and name come from the cached employee
     * info, not from the row.
     */
    private void agreeByRequest(ProcessBean processBean, String signDesc) {
        EmpInfoBean empInfoBean = PrefUtils.getEmpInfo();
        // Without cached employee info nothing is sent; the get_emp_info event is posted and the
        // user has to tap again.
        if (empInfoBean == null) {
            ToastUtils.show("获取人员信息失败");
            EventPoster.postMessageEvent(com.prisalin.yunshome.common.R.id.get_emp_info, null);
            return;
        }
        RequestProcessAgreeBean requestBean = new RequestProcessAgreeBean();
        requestBean.setWorkItemID(processBean.getWorkItemId());
        requestBean.setProcessInstID(processBean.getProcessInstId());
        requestBean.setUserId(empInfoBean.getUserid());
        requestBean.setUserName(empInfoBean.getEmpname());
        requestBean.setApplyNo(processBean.getApplyNo());
        requestBean.setSignDesc(signDesc);
        requestBean.setActivityDefId(processBean.getActivityDefId());
        requestBean.setActivityInstName(processBean.getActivityInstName());
        presenter.agreeProcessWithBean(processBean, requestBean);
    }

    /**
     * Second step of delegating: called with the employee chosen in SelectEmpActivity, it asks for
     * confirmation before submitting for selectedProcess.
     */
    private void onHelpEmpSelected(MessageEvent event) {
        final SearchEmpResultBean.EopsBean emp = (SearchEmpResultBean.EopsBean) event.data;
        // Delegating to oneself is refused before any dialog is shown.
        if (PrefUtils.getEmpId().equals(emp.getEmpId())) {
            ToastUtils.show("不能协办给自己");
            return;
        }
        CommonDialog helpDialog = CommonDialog.create(this);
        helpDialog.setContent("是否确认协办给" + emp.getEmpName() + "？");
        helpDialog.setDoubleButtons("取消", "确认", new CommonDialog.OnDoubleButtonListener() {
            @Override
            public void onLeftClick(CommonDialog dialog, View v) {
                dialog.dismiss();
            }

            @Override
            public void onRightClick(CommonDialog dialog, View v) {
                submitHelpRequest(emp);
                dialog.dismiss();
            }
        });
        helpDialog.showWithCancelable(true);
    }

    /**
     * Type-1 processes use approvalHelp; all others use transferWorkItem, which also takes the
     * current user's id as the sender.
     */
    private void submitHelpRequest(SearchEmpResultBean.EopsBean emp) {
        if (ProcessFormUtils.isType1Process(selectedProcess)) {
            presenter.approvalHelp(selectedProcess.getWorkItemId(), emp.getUserId(),
                    emp.getEmpName(), selectedProcess.getProcessInstId(),
                    selectedProcess.getApplyNo(), selectedProcess.getActivityDefId(),
                    selectedProcess.getActivityInstName());
        } else {
            presenter.transferWorkItem(selectedProcess.getActivityDefId(), selectedProcess.getActivityInstId(),
                    selectedProcess.getActivityInstName(), selectedProcess.getProcessInstId(),
                    PrefUtils.getEmpId(), selectedProcess.getWorkItemId(), emp.getUserId(),
                    emp.getEmpName(), "app_yunhome_android_xieban");
        }
    }

    /**
     * After an approval the list reloads here, other screens are told to refresh, and a submit
     * record with handle type "1" is posted.
     */
    @Override
    public void setAgreeSuccess(ProcessBean processBean, String signDesc) {
        ToastUtils.show("审批成功");
        EventPoster.postStringEvent("refresh_approve");
        loadProcessList(true);
        postProcessSubmit(processBean, signDesc, "1");
    }

    /**
     * Notifies other screens and reloads page 1 without a toast or submit record.
     */
    public void setDealProcessSuccess() {
        EventPoster.postStringEvent("refresh_approve");
        loadProcessList(true);
    }

    public void setDealProcessFailed(){
    }

    @Override
    public void approveCenterProcessSuccess(ProcessBean.ProcessButton processButton) {
        ToastUtils.show(processButton.getButtonName() + "成功");
        EventPoster.postStringEvent("refresh_approve");
    }

    @Override
    public void approveCenterProcessFailed(ProcessBean.ProcessButton processButton) {
        ToastUtils.show(processButton.getButtonName() + "失败");
    }

    /**
     * Packs the handled process and current user into a ProcessSubmitBean and posts it under
     * process_agree_num; callers pass handle type "1" for approve, "2" for reject and "3" for
     * delegate.
     */
    private void postProcessSubmit(ProcessBean processBean, String signDesc, String handleType) {
        ProcessSubmitBean event = new ProcessSubmitBean();
        event.setProcessId(processBean.getProcessInstId());
        event.setProcessName(processBean.getProcessInstName());
        event.setProcessDefName(processBean.getProcessDefName());
        event.setActivitId(processBean.getActivityDefId());
        event.setHandleId(PrefUtils.getEmpId());
        event.setHandleName(PrefUtils.getEmpName());
        event.setHandleContents(signDesc);
        event.setHandleType(handleType);
        // Posted through the message event channel, so any subscriber to that id, this activity
        // included, receives it.
        EventPoster.postMessageEvent(R.id.process_agree_num, event);
    }

    @Override
    public void agreeProcessFailed(){
    }

    /**
     * Unlike setAgreeSuccess, no direct reload runs here; the list is refreshed only by
     * subscribers to refresh_approve.
     */
    @Override
    public void setRejectSuccess(ProcessBean processBean, String signDesc) {
        ToastUtils.show("驳回成功");
        EventPoster.postStringEvent("refresh_approve");
        postProcessSubmit(processBean, signDesc, "2");
    }

    /**
     * Uses selectedProcess from onHelpClick to build the submit record, so it must still hold the
     * delegated process.
     */
    @Override
    public void approvalHelpSuccess() {
        ToastUtils.show("协办成功");
        EventPoster.postStringEvent("refresh_approve");
        loadProcessList(true);
        postProcessSubmit(selectedProcess, "协办", "3");
    }

    @Override
    public void approvalHelpFailed(){
    }


    /**
     * Offsets the preset grid's three columns: left padding grows by column and rows after the
     * first get a fixed top gap.
     */
    public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpacingItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Column = position % 3, so with space 10 the left offsets are 0, 10 and 20; position
            // 4 is column 1 and gets 10.
            if (parent.getChildAdapterPosition(view) % 3 == 0) {
                outRect.left = 0;
            } else if (parent.getChildAdapterPosition(view) % 3 == 1) {
                outRect.left = space;
            } else {
                outRect.left = 2 * space;
            }
            // Only positions 3 and up, the second row onward, get the 10dp top gap, so the first
            // row sits flush.
            if (parent.getChildAdapterPosition(view) >= 3) {
                outRect.top = DensityUtils.dp2px(SearchProcessActivity.this, 10.0F);
            } else {
                outRect.top = 0;
            }
        }
    }

    /**
     * Opens a picker for one end of a custom range; the range is committed only when both ends are
     * picked, in either order.
     */
    public void showDatePick() {
        final Calendar end = Calendar.getInstance();
        end.setTime(new Date(currentDate));

        final Calendar start = Calendar.getInstance();
        start.setTime(new Date(currentDate));
        // The picker allows dates from three months before the server date up to the server date.
        start.add(Calendar.MONTH, -3);

        DatePickerUtil.showRangePicker(this, start, end, selectingStart, new DatePickerUtil.DateSelectListener() {
            @Override
            public void onDateSelected(Date date) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy年M月d日", Locale.CHINA);
                // The field shows the date in the Chinese year-month-day format, while the stored
                // value uses DateUtils.formatDate.
                if (selectingStart) {
                    pickedStartDate = DateUtils.formatDate(date);
                    tvTimeRangeStart.setText(format.format(date));
                    // With the other end already picked, the pair becomes the active filter: the
                    // preset is cleared, the panel closes, the picks are reset and page 1 reloads.
                    if (pickedEndDate != null) {
                        tvApplyTime.setText(pickedStartDate + "-" + pickedEndDate);
                        startDate = pickedStartDate;
                        endDate = pickedEndDate;
                        selectedTimeRange = null;
                        clearTimeRangeSelection();
                        llTimeRange.setVisibility(View.GONE);
                        pickedEndDate = null;
                        pickedStartDate = null;
                        loadProcessList(true);
                    }
                } else {
                    pickedEndDate = DateUtils.formatDate(date);
                    tvTimeRangeEnd.setText(format.format(date));
                    if (pickedStartDate != null) {
                        tvApplyTime.setText(pickedStartDate + "-" + pickedEndDate);
                        startDate = pickedStartDate;
                        endDate = pickedEndDate;
                        selectedTimeRange = null;
                        clearTimeRangeSelection();
                        llTimeRange.setVisibility(View.GONE);
                        pickedEndDate = null;
                        pickedStartDate = null;
                        loadProcessList(true);
                    }
                }
            }
        });
    }

    /**
     * Removes every preset highlight so none looks active while a custom range is in force.
     */
    private void clearTimeRangeSelection() {
        for (TimeRangeBean timeRange : timeRanges) {
            timeRange.setSelect(false);
        }
        timeRangeAdapter.notifyDataSetChanged();
    }
}
