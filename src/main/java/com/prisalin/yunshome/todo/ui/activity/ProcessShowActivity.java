package com.prisalin.yunshome.todo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import androidx.constraintlayout.widget.Constraints;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.google.android.material.tabs.TabLayout;
import com.hjq.toast.ToastUtils;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.prisalin.yunshome.base.util.ClickFilter;
import com.prisalin.yunshome.base.util.CollectionUtils;
import com.prisalin.yunshome.base.util.KeyboardUtils;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.bean.ProcessBean;
import com.prisalin.yunshome.common.event.EventPoster;
import com.prisalin.yunshome.common.mvp.BaseMvpActivity;
import com.prisalin.yunshome.common.ui.widgets.CommonTitleBar;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.common.dialog.PermissionDialogHelper;
import com.prisalin.yunshome.todo.R;
import com.prisalin.yunshome.todo.bean.ProcessName;
import com.prisalin.yunshome.todo.bean.ProcessTypeBean;
import com.prisalin.yunshome.todo.presenter.ProcessTodoPresenter;
import com.prisalin.yunshome.todo.view.TodoProcessView;
import com.prisalin.yunshome.todo.adapter.ProcessListAdapter2;
import com.prisalin.yunshome.todo.adapter.ProcessNameAdapter;
import com.prisalin.yunshome.todo.adapter.ProcessTypeAdapter2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能描述：待办、已办流程展示列表
 *
 */
@Instrumented
public class ProcessShowActivity extends BaseMvpActivity<ProcessTodoPresenter> implements View.OnClickListener, TodoProcessView, RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {



    public static final String TAG = ProcessShowActivity.class.getSimpleName();
    /**
     * Extra key for the title; initView reads it back and falls back to "已办流程" when it is empty,
     * and that title value decides the mode in initData.
     */
    public static final String TITLE = "title";
    public static final String PROCESS_DEF_NAME = "process_def_name";
    /**
     * Extra key for the tab type (TYPE_TODO or TYPE_DONE); only the single-type branch of initData
     * reads it, defaulting to TYPE_TODO.
     */
    public static final String TYPE = "type";
    /**
     * Bean deserialized from the extras; when it is null, processDefName stays null and newProcess
     * stays false.
     */
    private ProcessTypeBean processType;
    /**
     * Picks the request family for "沟通" lists (getUserProcessList vs the paged calls) and whether
     * batch read sends cid or processInstId values.
     */
    private boolean newProcess;
    private EasyRecyclerView processListView; // 流程列表
    private LinearLayoutManager layoutManager;
    private RelativeLayout searchInputLayout; // 搜索布局
    private EditText searchEdit;
    private RecyclerView typeRecycler;
    private CommonTitleBar titleBar;
    private SwipeRefreshLayout refreshLayout;
    private LinearLayout searchEntry; // 搜索入口
    private TextView emptyText;
    private ConstraintLayout emptyLayout;
    /**
     * Snapshot taken on entering search and put back into the adapter on cancel.
     */
    private List<ProcessBean> listBeforeSearch; // 搜索前的流程列表数据
    private TextView selectText; // 选择流程
    private TextView sureSelectText;
    private LinearLayout selectProcessLayout; // 选择流程的布局
    private RecyclerView processNameRecycler;
    private ProcessNameAdapter processNameAdapter;
    /**
     * Shared by reference with processNameAdapter, so every change here must be followed by a
     * notify call on that adapter.
     */
    private List<ProcessName> processNames = new ArrayList<>();
    private ConstraintLayout tipLayout;

    /**
     * Cached lazily the first time bulkReadTalkSuccess runs, then reused to reset the bottom
     * margin.
     */
    private ConstraintLayout.LayoutParams listLayoutParams; // 列表布局参数
    /*Tab*/
    private TabLayout tabLayout;
    /**
     * Holds the list after zero-count entries are removed; the type adapter's click handler
     * indexes it by position.
     */
    private List<ProcessTypeBean> todoTypes; // 待办流程类型集合
    private List<ProcessTypeBean> doneTypes; // 已办流程类型集合
    /**
     * Set once per tab in showProcessNumList and not reset in this class, so later tab switches
     * reuse the cached list instead of requesting again.
     */
    private boolean todoTypesLoaded; // 待办流程类型是否已加载
    private boolean doneTypesLoaded; // 已办流程类型是否已加载
    /**
     * Sent to the presenter as the string "0" or "1"; tab positions are built to match these
     * values.
     */
    private int tabType; // 类型：0-待办,1-已办

    /*批量已读*/
    private RelativeLayout bulkApprovalLayout;
    private FrameLayout selectAllLayout; // 全选布局
    private TextView bulkApprovalText;
    private TextView selectAllText;
    private boolean bulkMode; // 批量处理，true-批量阅读，false-正常模式
    /**
     * Kept in step by hand in item clicks, select-all and the reset paths; updateSelectCount only
     * renders a number and does not change this field.
     */
    private int selectedCount; // 已选中数量
    /**
     * Cap on selections for both single taps and select-all, e.g. 20 selected blocks a 21st tap
     * with a toast.
     */
    private int maxSelectCount = 20; // 最大选择数量

    private String processTitle; // 流程标题
    private String processDefName; // 流程定义名称
    /**
     * Starts at 1; reset to 1 on refresh and on process-name confirm, and incremented in
     * onLoadMore when not searching.
     */
    private int pageNo = 1;
    /**
     * Search paging counter, reset to 1 on every text change and on refresh in search mode.
     */
    private int searchPageNo = 1;
    private ProcessListAdapter2 processAdapter; // 流程列表适配器
    private ProcessTypeAdapter2 typeAdapter; // 类型列表适配器
    public static final int TYPE_TODO = 0; // 待办
    public static final int TYPE_DONE = 1; // 已办

    /**
     * 启动流程列表
     *
     * @param context
     * @param title            标题
     * @param processType      实体
     * @param type             类型：0-待办,1-已办
     */
    public static void start(Context context, String title, ProcessTypeBean processType, int type) {
        // Stores the bean under the literal key "process_type_bean", which initView reads back;
        // the title and type go under TITLE and TYPE.
        Intent startIntent = new Intent(context, ProcessShowActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("process_type_bean", processType);
        bundle.putString(TITLE, title);
        bundle.putInt(TYPE, type);
        startIntent.putExtras(bundle);
        context.startActivity(startIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onEvent only receives posts while the
        // activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String eventType) {
        // Listens for the string that bulkReadTalkSuccess posts; only the tabbed mode (empty
        // definition name, title "沟通") reacts, by requesting counts for the current tab again.
        if (eventType.equals("refresh_show_process_list_event")) { // 刷新流程列表
            if (TextUtils.isEmpty(processDefName) && "沟通".equals(processTitle)) {
                // The answer goes to showProcessNumList, which overwrites the cache of whichever
                // tab is current.
                presenter.getProcessNumList(PrefUtils.getEmpId(), String.valueOf(tabType));
            }
        }
    }

    @Override
    public int getContentView() {
        return R.layout.todo_act_process_show;
    }

    @Override
    public void initView() {
        // Finds views, wires listeners and reads the extras; initData depends on processTitle,
        // processDefName and newProcess being set here.
        tabLayout = ViewFinder.find(this, R.id.tb_process);
        refreshLayout = ViewFinder.find(this, R.id.srl_things_show);
        titleBar = ViewFinder.find(this, R.id.ctb_things_show);
        processListView = ViewFinder.find(this, R.id.erv_things_show);
        layoutManager = new LinearLayoutManager(this);
        processListView.setLayoutManager(layoutManager);
        searchInputLayout = ViewFinder.find(this, R.id.rl_things_search_input);
        searchEdit = ViewFinder.find(this, R.id.et_things_search_string);
        typeRecycler = ViewFinder.find(this, R.id.rv_things_show);
        searchEntry = ViewFinder.find(this, R.id.ll_things_search);
        emptyText = ViewFinder.find(this, R.id.tv_none_process);
        emptyLayout = ViewFinder.find(this, R.id.ll_none_list);
        selectText = ViewFinder.find(this, R.id.tv_select);
        selectProcessLayout = ViewFinder.find(this, R.id.ll_select_process);
        sureSelectText = ViewFinder.find(this, R.id.tv_sure_select);
        tipLayout = ViewFinder.find(this, R.id.cl_tip);

        bulkApprovalLayout = ViewFinder.find(this, R.id.rl_bulk_approval);
        selectAllLayout = ViewFinder.find(this, R.id.fl_things_dispose_select_all);
        selectAllText = ViewFinder.find(this, R.id.tv_things_select_all);
        bulkApprovalText = ViewFinder.find(this, R.id.tv_things_bulk_approval);
        bulkApprovalText.setOnClickListener(this);
        selectAllText.setOnClickListener(this);
        selectAllLayout.setOnClickListener(this);
        processNameRecycler = ViewFinder.find(this, R.id.rv_process_name);
        // Two-column grid of process names for the filter overlay.
        processNameRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        processNameAdapter = new ProcessNameAdapter(processNames, this);
        processNameAdapter.setOnItemClickListener(new ProcessNameAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Single choice: all entries are cleared and the tapped one is marked, so the
                // confirm click finds the one selected name.
                for (ProcessName processName : processNames) {
                    processName.setSelect(false);
                }
                processNames.get(position).setSelect(true);
                processNameAdapter.notifyDataSetChanged();
            }
        });
        processNameRecycler.setAdapter(processNameAdapter);
        typeRecycler.setLayoutManager(new LinearLayoutManager(this));
        // Pull-to-refresh stays off until initProcessList turns it on; the tabbed mode does not
        // call that method.
        refreshLayout.setEnabled(false);

        searchEdit.addTextChangedListener(new SearchTextWatcher());
        searchEntry.setOnClickListener(this);
        selectText.setOnClickListener(this);
        sureSelectText.setOnClickListener(this);
        ViewFinder.find(this, R.id.tv_things_search_cancel).setOnClickListener(this);
        ViewFinder.find(this, R.id.fl_things_search_clear).setOnClickListener(this);
        titleBar.setOnBackClickListener(this);

        // 获取传过来的参数
        Bundle bundle = getIntent().getExtras();
        // Extras as written by start().
        processTitle = bundle.getString(TITLE);
        processType = (ProcessTypeBean) bundle.getSerializable("process_type_bean");
        if (processType != null) {
            processDefName = processType.getProcessdefname();
            newProcess = processType.isNewProcess();
        }
        // Defaulting an empty title to "已办流程" makes a launch with no title and no bean land in the
        // done-list mode of initData.
        if (TextUtils.isEmpty(processTitle)) {
            processTitle = "已办流程";
        }
        titleBar.setTitle(processTitle);
        // processAdapter is still null here, so the null check inside skips the adapter case: with
        // num 0 and a cap of 20 the texts become "已读(0)" and "全选".
        updateSelectCount(0);
    }

    @Override
    public void initData() {
        // The presenter is created before any branch below issues requests through it.
        presenter = new ProcessTodoPresenter(this);
        // Enters here unless the definition name is empty and the title is "已办流程"; the done-list
        // mode is handled after this block.
        if (!TextUtils.isEmpty(processDefName) || !"已办流程".equals(processTitle)) { // 非已办流程列表
            selectText.setVisibility(View.GONE);
            if (TextUtils.isEmpty(processDefName)) { // 沟通
                tabType = TYPE_TODO;
                searchEntry.setVisibility(View.GONE);
                tabLayout.setVisibility(View.VISIBLE);
                // Both colors are captured by the tab listener below to mark the selected and
                // unselected tab text.
                int selectColor = getResources().getColor(R.color.c_222222);
                int unSelectColor = getResources().getColor(R.color.c_999999);
                // Tabs are added in order so position 0 equals TYPE_TODO and position 1 equals
                // TYPE_DONE, which onTabSelected relies on.
                TabLayout.Tab photoAlbum = tabLayout.newTab();
                View photoAlbumView = View.inflate(this, R.layout.todo_item_tab_process, null);
                TextView photoAlbumText = ViewFinder.findIn(photoAlbumView, R.id.tv_process_type);
                photoAlbumText.setText("待办沟通");
                photoAlbumText.setTextColor(selectColor);
                photoAlbum.setCustomView(photoAlbumView);
                tabLayout.addTab(photoAlbum);
                TabLayout.Tab scan = tabLayout.newTab();
                View scanView = View.inflate(this, R.layout.todo_item_tab_process, null);
                TextView scanText = ViewFinder.findIn(scanView, R.id.tv_process_type);
                scanText.setText("已办沟通");
                scanText.setTextColor(unSelectColor);
                scan.setCustomView(scanView);
                tabLayout.addTab(scan);
                // The listener is added after both tabs, so adding the tabs does not reach it; the
                // first load is requested explicitly at the end of this branch.
                tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onTabSelected(TabLayout.Tab tab) {
                        TextView textView = tab.getCustomView().findViewById(R.id.tv_process_type);
                        textView.setTextColor(selectColor);
                        if (tab.getPosition() == TYPE_TODO) { // 待办沟通
                            tabType = TYPE_TODO;
                            // 待办列表已加载，则直接显示，否则网络请求
                            if (todoTypesLoaded) {
                                showProcessNumList(todoTypes);
                            } else {
                                presenter.getProcessNumList(PrefUtils.getEmpId(), String.valueOf(tabType));
                            }
                        } else { // 已办沟通
                            tabType = TYPE_DONE;
                            if (doneTypesLoaded) {
                                showProcessNumList(doneTypes);
                            } else {
                                presenter.getProcessNumList(PrefUtils.getEmpId(), String.valueOf(tabType));
                            }
                        }
                        // Analytics tracking of the tab selection, done after the state change.
                        SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {
                        TextView textView = tab.getCustomView().findViewById(R.id.tv_process_type);
                        textView.setTextColor(unSelectColor);
                    }

                    // Reselecting only restores color and tabType; it does not reload counts.
                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {
                        TextView textView = tab.getCustomView().findViewById(R.id.tv_process_type);
                        textView.setTextColor(selectColor);
                        if (tab.getPosition() == TYPE_TODO) { // 待办沟通
                            tabType = TYPE_TODO;
                        } else { // 已办沟通
                            tabType = TYPE_DONE;
                        }
                    }
                });
                presenter.getProcessNumList(PrefUtils.getEmpId(), String.valueOf(tabType));
            } else { // 点击流程类型进入
                // Single-type mode: tabType comes from the extras, defaulting to TYPE_TODO.
                tabType = getIntent().getExtras().getInt("type", TYPE_TODO);

                if (tabType == TYPE_TODO) {
                    titleBar.setTitleRight("批量已读"); // 待办提供批量已读功能
                    titleBar.setRightTextOnClickListener(this);
                }
                initProcessList();
            }
            // Returns so the search entry and process-name fetch below are only used in the
            // done-list mode.
            return;
        }
        // Done-list mode: search is available and the process-name overlay gets its data from
        // getProcessNames.
        searchEntry.setVisibility(View.VISIBLE);
        initProcessList();
        presenter.getProcessNames();
    }

    /**
     * 初始化流程列表
     */
    private void initProcessList() {
        // 初始化刷新
        refreshLayout.setEnabled(true);
        // Pull gestures call onRefresh, which reloads page 1 or reruns the search.
        refreshLayout.setOnRefreshListener(this);
        // The request is made before processAdapter is assigned below; setProcessList writes into
        // processAdapter, so this relies on the response arriving after this method returns.
        loadProcessList(); // 加载流程列表数据
        processAdapter = new ProcessListAdapter2(this, false);
        // Registers this activity as the load-more listener, so reaching the footer calls
        // onLoadMore.
        processAdapter.setMore(R.layout.common_view_more, this);
        processAdapter.setNoMore(R.layout.common_view_nomore);
        processAdapter.setError(R.layout.common_view_error);
        processListView.setAdapterWithProgress(processAdapter);
        // 点击列表监听
        processAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // In batch mode a tap toggles selection instead of opening the item, e.g. with 20
                // selected a tap on an unselected item only shows a toast, while a tap on a
                // selected one drops the count to 19.
                if (bulkMode) { // 批量已读模式
                    List<ProcessBean> processs = processAdapter.getAllData();
                    ProcessBean processBean = processs.get(position);
                    // 超过最大可选数目，则不能处理
                    if (selectedCount == maxSelectCount && processBean.getSelectStatus() == false) {
                        ToastUtils.show("最多选择" + maxSelectCount + "个");
                        return;
                    }
                    if (!processBean.getSelectStatus()) {
                        processBean.setSelectStatus(true);
                        selectedCount++;
                    } else {
                        processBean.setSelectStatus(false);
                        selectedCount--;
                    }
                    processAdapter.notifyItemChanged(position);
                    updateSelectCount(selectedCount);
                    return;
                }
                // Normal mode opens the detail screen; "沟通" lists pass an extra true flag to
                // ProcessActivity.start.
                ProcessBean processBean = processAdapter.getItem(position);
                if ("沟通".equals(processTitle)) { // 沟通
                    ProcessActivity.start(ProcessShowActivity.this, processBean, ProcessActivity.FROM_OTHER, true);
                } else {
                    ProcessActivity.start(ProcessShowActivity.this, processBean, ProcessActivity.FROM_OTHER);
                }
            }
        });
    }

    /**
     * 加载流程列表
     */
    private void loadProcessList() {
        // Three request shapes: "沟通" with newProcess has no page arguments, so pageNo has no
        // effect; "沟通" without it pages by 10 using pageNo; every other list asks for 99999 items
        // per page with the first argument false (searchProcess passes true).
        if ("沟通".equals(processTitle)) { // 沟通
            if (newProcess) {
                presenter.getUserProcessList(PrefUtils.getEmpId(), processDefName, "", "", String.valueOf(tabType));
            } else {
                presenter.getProcessListByDef(PrefUtils.getEmpId(), processDefName, 10, pageNo, String.valueOf(tabType));
            }
        } else { // 待办、已办
            presenter.getProcessList(false, 99999, pageNo, PrefUtils.getEmpId(), processDefName, "", "");
        }
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The click is wrapped in an enter/end pair for the analytics SDK; every early return
        // below calls onClickEventEnd and trackViewOnClick itself to keep that pair balanced.
        MethodInfo.onClickEventEnter(v, ProcessShowActivity.class);
        int id = v.getId();
        if (id == R.id.ll_things_search) {
            // Entering search keeps the current rows for cancel, then empties the list until
            // results arrive.
            listBeforeSearch = processAdapter.getAllData(); // 保留当前列表数据
            processAdapter.clear(); // 清空列表，等待搜索
            // A hidden title bar is the search-mode flag read by onLoadMore, onRefresh and
            // SearchTextWatcher.
            titleBar.setVisibility(View.GONE);
            searchEntry.setVisibility(View.GONE);
            searchInputLayout.setVisibility(View.VISIBLE);
            tipLayout.setVisibility(View.VISIBLE);
            // 动态变换列表布局
            Constraints.LayoutParams listParams = new Constraints.LayoutParams(0, 0);
            listParams.bottomToBottom = R.id.cl_things_show;
            listParams.topToBottom = R.id.rl_things_search_input;
            listParams.rightToRight = listParams.leftToLeft = R.id.cl_things_show;
            processListView.setLayoutParams(listParams);
            if (TextUtils.isEmpty(processTitle)) {
                typeRecycler.setVisibility(View.GONE);
            }
            // Focus and keyboard go to the search field so typing starts a search right away.
            searchEdit.requestFocus();
            KeyboardUtils.showKeyboard(searchEdit, this);
            // 退出批量已读模式
            bulkMode = false;
            if (tabType == TYPE_TODO) {
                titleBar.setTitleRight("批量已读");
            }
            processAdapter.setSelectable(false); // 默认隐藏选择框
            bulkApprovalLayout.setVisibility(View.GONE); // 隐藏批量已读操作
            List<ProcessBean> processBeans = processAdapter.getAllData(); // 清空被选中的所有元素
            for (int i = 0;i < processBeans.size(); i++) {
                ProcessBean processBean = processBeans.get(i);
                processBean.setSelectStatus(false);
            }
            selectAllLayout.setSelected(false); // 设为默认状态
            processAdapter.notifyDataSetChanged(); // 刷新
            updateSelectCount(0);
        } else if (id == R.id.tv_things_search_cancel) {
            // Puts back the rows saved on entering search.
            processAdapter.clear(); // 退出搜索，显示搜索前的列表状态
            processAdapter.addAll(listBeforeSearch);
            titleBar.setVisibility(View.VISIBLE);
            searchEntry.setVisibility(View.VISIBLE);
            searchInputLayout.setVisibility(View.GONE);
            tipLayout.setVisibility(View.GONE);
            // Cleared after the title bar is made visible, so the text watcher sees non-search
            // mode and does not fire a search.
            searchEdit.setText("");
            Constraints.LayoutParams listParams = new Constraints.LayoutParams(0, 0);
            listParams.bottomToBottom = R.id.cl_things_show;
            // The list is anchored back under ll_big_search, the normal layout.
            listParams.topToBottom = R.id.ll_big_search;
            listParams.rightToRight = listParams.leftToLeft = R.id.cl_things_show;
            processListView.setLayoutParams(listParams);
            if (TextUtils.isEmpty(processTitle)) {
                typeRecycler.setVisibility(View.VISIBLE);
            }
            KeyboardUtils.hideKeyboard(searchEdit, this);
        } else if (id == R.id.fl_common_title_back) {
            // Back arrow in the title bar closes the screen directly, without the overlay check in
            // onBackPressed.
            finish();
        } else if (id == R.id.fl_things_search_clear) {
            // In search mode this triggers afterTextChanged with an empty key, which isNumeric
            // accepts, so a search by an empty process number is sent.
            searchEdit.setText("");
        } else if (id == R.id.tv_select) { // 选择流程
            // While the name overlay is open, pull-to-refresh is off; confirm and onBackPressed
            // turn it back on.
            selectProcessLayout.setVisibility(View.VISIBLE);
            refreshLayout.setEnabled(false);
        } else if (id == R.id.tv_sure_select) { // 确认
            // Takes the first selected name; the "全部" entry added in getProcessNameSuccess carries
            // an empty definition name, so choosing it sets processDefName to "".
            for (ProcessName processName : processNames) {
                if (processName.isSelect()) {
                    processDefName = processName.getProcessDefName();
                    break;
                }
            }
            // A new filter starts again from page 1.
            pageNo = 1;
            loadProcessList();
            selectProcessLayout.setVisibility(View.GONE);
            refreshLayout.setEnabled(true);
        } else if (id == R.id.tv_common_title_right) { // 批量已读
            // The title-right text doubles as a toggle between "批量已读" and "取消".
            if (bulkMode) {
                // 取消批量已读
                bulkMode = false;
                titleBar.setTitleRight("批量已读"); // 恢复默认文字
                processAdapter.setSelectable(false); // 默认隐藏选择框
                bulkApprovalLayout.setVisibility(View.GONE); // 隐藏批量已读操作
                List<ProcessBean> processBeans = processAdapter.getAllData(); // 清空被选中的所有元素
                for (int i = 0;i < processBeans.size(); i++) {
                    ProcessBean processBean = processBeans.get(i);
                    processBean.setSelectStatus(false);
                }
                selectAllLayout.setSelected(false); // 设为默认状态
                processAdapter.notifyDataSetChanged(); // 刷新
                updateSelectCount(0);
            } else {
                // 进入批量已读模式
                bulkMode = true;
                titleBar.setTitleRight("取消");
                bulkApprovalLayout.setVisibility(View.VISIBLE);
                processAdapter.setSelectable(true); // 每一项都可以选择了
                processAdapter.notifyDataSetChanged();
                // 已滚动到底部时，重新定位到最后一项
                if (layoutManager.findLastCompletelyVisibleItemPosition() == processAdapter.getAllData().size()) {
                    processListView.scrollToPosition(layoutManager.findLastCompletelyVisibleItemPosition());
                }
            }
        } else if (id == R.id.tv_things_bulk_approval) { // 批量已读
            // Repeated fast taps are dropped, with the analytics pair still closed before
            // returning.
            if (ClickFilter.isFastClick(v)) {
                MethodInfo.onClickEventEnd();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // New communication items are marked read by cid; otherwise by process instance id,
            // with a loading dialog that is hidden again when nothing is selected.
            if (newProcess) {
                processAdapter.getAllData();
                // 获取选择的所有的流程ID
                String cids = getSelectedProcessIds();
                if (cids == null) {
                    MethodInfo.onClickEventEnd();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // The presenter call here does not show a loading dialog from this class.
                presenter.bulkReadCommunicates(cids);
            } else {
                showLoading();
                // 获取选择的所有的流程ID
                String processInstIds = getSelectedProcessIds();
                if (processInstIds == null) {
                    hideLoading();
                    MethodInfo.onClickEventEnd();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // Sends the fixed code "oa_gxgtzt" with the comma-joined ids and the employee id;
                // the result arrives in bulkReadTalkSuccess or bulkReadTalkFailed.
                presenter.bulkReadTalkByProcess("oa_gxgtzt", processInstIds.toString(), PrefUtils.getEmpId());
            }
        } else if (id == R.id.fl_things_dispose_select_all || id == R.id.tv_things_select_all) { // 全选事宜
            // Select-all toggles against the current selected state of selectAllLayout, e.g. 25
            // rows and not selected: rows 0-19 become selected, rows 20-24 cleared, count 20;
            // tapping again clears rows 0-19 and sets the count to 0.
            List<ProcessBean> processBeans = processAdapter.getAllData();
            // 如果超过最大处理数量，就不能全选了
            if (processBeans.size() > maxSelectCount) {
                if (!selectAllLayout.isSelected()) {
                    ToastUtils.show("最多选择" + maxSelectCount + "个");
                }
                for (int i = 0;i < processBeans.size(); i++) {
                    if (i < maxSelectCount) {
                        ProcessBean processBean = processBeans.get(i);
                        // The target state is read before the flip below, so every row gets the
                        // opposite of the old select-all state.
                        processBean.setSelectStatus(!selectAllLayout.isSelected());
                    } else {
                        ProcessBean processBean = processBeans.get(i);
                        processBean.setSelectStatus(false);
                    }
                }
                processAdapter.notifyDataSetChanged();
                selectAllLayout.setSelected(!selectAllLayout.isSelected());
                if (selectAllLayout.isSelected()) {
                    // updateSelectCount also sets selectAllLayout and the label; selectedCount is
                    // set separately because that method does not touch it.
                    updateSelectCount(maxSelectCount);
                    selectedCount = maxSelectCount;
                } else {
                    updateSelectCount(0);
                    selectedCount = 0;
                }
            } else {
                // Up to the cap, e.g. 15 rows, every row toggles and the count becomes 15 or 0.
                for (int i = 0;i < processBeans.size(); i++) {
                    ProcessBean processBean = processBeans.get(i);
                    processBean.setSelectStatus(!selectAllLayout.isSelected());
                }
                processAdapter.notifyDataSetChanged();
                selectAllLayout.setSelected(!selectAllLayout.isSelected());
                if (selectAllLayout.isSelected()) {
                    updateSelectCount(processBeans.size());
                    selectedCount = processBeans.size();
                } else {
                    updateSelectCount(0);
                    selectedCount = 0;
                }
            }
        }
        MethodInfo.onClickEventEnd();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 显示每种流程类型的数量列表
     *
     * @param processTypeBeans 流程类型列表
     */
    @Override
    public void showProcessNumList(List<ProcessTypeBean> processTypeBeans) {
        // 删除数量为 0 的项，只留下大于 0 的显示
        if (processTypeBeans != null) {
            // Drops entries whose count string is exactly "0", changing the passed list in place;
            // other strings such as "00" or null stay.
            Iterator<ProcessTypeBean> iterator = processTypeBeans.iterator();
            while (iterator.hasNext()) {
                ProcessTypeBean next = iterator.next();
                if ("0".equals(next.getNumbers())) {
                    iterator.remove();
                }
            }
        }
        // 加载完该类型，则设置成已加载状态，下次就不用再加载了
        if (tabType == TYPE_TODO) {
            todoTypesLoaded = true;
            todoTypes = processTypeBeans;
        } else {
            doneTypesLoaded = true;
            doneTypes = processTypeBeans;
        }
        // An empty or null result hides both lists and shows a message that depends on the title.
        if (CollectionUtils.isEmpty(processTypeBeans)) {
            typeRecycler.setVisibility(View.GONE);
            processListView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            if ("已办流程".equals(processTitle)) {
                emptyText.setText("您还没有审批单");
            } else {
                emptyText.setText("暂无相关事宜");
            }
        } else {
            typeRecycler.setVisibility(View.VISIBLE);
            processListView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        }
        // The adapter is created on the first call and fed new data on later calls.
        if (typeAdapter == null) {
            typeAdapter = new ProcessTypeAdapter2(this, processTypeBeans);
            typeRecycler.setAdapter(typeAdapter);
        } else {
            typeAdapter.updateData(processTypeBeans);
        }
        // A tap reads the cached list of the current tab by position and starts a new instance of
        // this activity with that type, the same title and the same tab type.
        typeAdapter.setOnItemClickListener((itemView, position) -> {
            ProcessTypeBean type = null;
            if (tabType == TYPE_TODO) {
                type = todoTypes.get(position);
            } else {
                type = doneTypes.get(position);
            }
            if (type != null && "0".equals(type.getNumbers())) {
                return;
            }
            ProcessShowActivity.start(this, processTitle, type, tabType);
        });
    }

    /**
     * 设置流程列表
     *
     * @param list
     */
    @Override
    public void setProcessList(List<ProcessBean> list) {
        // For an empty result the rows already in the adapter stay, only hidden; a null
        // processDefName gets the "此流程还没有审批单" text because only "" matches the first case.
        if (CollectionUtils.isEmpty(list)) {
            emptyLayout.setVisibility(View.VISIBLE);
            if ("".equals(processDefName)) {
                emptyText.setText("您还没有审批单");
            } else {
                emptyText.setText("此流程还没有审批单");
            }
            // INVISIBLE keeps the list's layout space, unlike GONE.
            processListView.setVisibility(View.INVISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            processListView.setVisibility(View.VISIBLE);
            // A full page replaces the rows, and the selection counters are reset since the new
            // beans start unselected.
            processAdapter.clear();
            processAdapter.addAll(fillCustomResults(list));
            updateSelectCount(0); // 重置
            selectedCount = 0;
        }
    }

    /**
     * 显示更多流程列表
     *
     * @param list
     */
    @Override
    public void setProcessListMore(List<ProcessBean> list) {
        // Appends the next page after rewriting each bean's custom result rows.
        processAdapter.addAll(fillCustomResults(list));
    }

    /**
     * 显示Loading
     *
     */
    @Override
    public void showLoading() {
        // Loading dialog used around the older batch-read request.
        PermissionDialogHelper.showLoading(this);
    }

    /**
     * 隐藏Loading
     *
     */
    @Override
    public void hideLoading() {
        PermissionDialogHelper.dismissLoading();
    }

    /**
     * 显示搜索流程列表
     *
     * @param list
     */
    @Override
    public void setSearchProcessList(List<ProcessBean> list) {
        // Search results replace the rows and hide the search tip.
        processAdapter.clear();
        tipLayout.setVisibility(View.GONE);
        processAdapter.addAll(fillCustomResults(list));
    }

    /**
     * 显示搜索更多流程列表
     *
     * @param list
     */
    @Override
    public void setSearchProcessListMore(List<ProcessBean> list) {
        // Appends the next page of search results.
        processAdapter.addAll(fillCustomResults(list));
    }

    /**
     * 自定义参数处理
     *
     */
    private List<ProcessBean> fillCustomResults(List<ProcessBean> list) {
        // Rebuilds each bean's custom rows in place and returns the same list: a start-time row
        // first, then name and step rows when present, then the custom fields in order.
        for (ProcessBean bean : list) {
            List<ProcessBean.AppCustomResult> appCustomResultList = bean.getAppCustomResult();
            List<ProcessBean.AppCustomResult> nweAppCustomResultList = new ArrayList<>(appCustomResultList != null ? appCustomResultList.size() : 0);
            if (!TextUtils.isEmpty(bean.getCreatetime())) { // 优先使用创建时间作为发起时间
                // Creation time is used when present; otherwise appdate fills the start-time row,
                // even if it is empty.
                nweAppCustomResultList.add(new ProcessBean.AppCustomResult("发起时间", bean.getCreatetime()));
            } else {
                // 在参数列表中添加发起时间
                nweAppCustomResultList.add(new ProcessBean.AppCustomResult("发起时间", bean.getAppdate()));
            }
            // 显示流程名称、流程号
            if (!TextUtils.isEmpty(bean.getProcessInstName())) {
                // e.g. name "请假" with id 123 gives "请假(流程号：123)".
                nweAppCustomResultList.add(new ProcessBean.AppCustomResult("流程名称", bean.getProcessInstName() + "(流程号：" + bean.getProcessInstId() + ")"));
            }
            // 审批环节
            if (!TextUtils.isEmpty(bean.getActivityInstName())) {
                nweAppCustomResultList.add(new ProcessBean.AppCustomResult("审批环节", bean.getActivityInstName()));
            }
            // Sorted by order number. A repeated order number replaces the earlier value. For
            // example, orders "2", "x", "1", "abc" give "x" and "abc" the order 0, and the result
            // is 0 (the "abc" field), 1, 2.
            Map<Integer, ProcessBean.AppCustomResult> treeMap = new TreeMap<>();
            if (CollectionUtils.isNotEmpty(appCustomResultList)) {
                for (ProcessBean.AppCustomResult appCustomResult : appCustomResultList) {
                    // 过滤null值
                    if (!TextUtils.isEmpty(appCustomResult.getFieldName()) && !TextUtils.isEmpty(appCustomResult.getValue()) && !appCustomResult.getValue().equals("null")) {
                        // A missing or non-integer order number fails this parse and is rewritten
                        // to "0" on the bean itself, so the put below cannot throw.
                        try {
                            Integer.valueOf(appCustomResult.getOrderNumber());
                        } catch (Exception e) {
                            appCustomResult.setOrderNumber("0");
                        }
                        treeMap.put(Integer.valueOf(appCustomResult.getOrderNumber()), appCustomResult);
                    }
                }
            }
            // 自定义参数列表
            nweAppCustomResultList.addAll(treeMap.values());

            bean.setAppCustomResult(nweAppCustomResultList);
        }
        return list;
    }

    /**
     * 获取流程名称
     *
     * @param list 流程名称列表
     */
    @Override
    public void getProcessNameSuccess(List<ProcessName> list) {
        // The list is rebuilt with a selected "全部" entry with an empty definition name first,
        // followed by the fetched names.
        processNames.clear();
        processNames.add(new ProcessName("", "全部", true));
        processNames.addAll(list);
        processNameAdapter.notifyDataSetChanged();
    }

    /**
     * 返回选择的流程ID
     *
     * @return 选择的所有ID
     */
    private String getSelectedProcessIds() {
        // Returns the selected ids, each followed by a comma, e.g. selected ids 12 and 34 give
        // "12,34,"; cid is used instead when newProcess is true.
        StringBuilder processInstIds;
        List<ProcessBean> processBeans = processAdapter.getAllData();
        // 只留下选择的事宜ID
        Iterator<ProcessBean> iterator = processBeans.iterator();
        while (iterator.hasNext()) {
            ProcessBean next = iterator.next();
            if (!next.getSelectStatus()) {
                iterator.remove();
            }
        }
        // 再次判断是否有选中的，没有就直接返回
        if (CollectionUtils.isEmpty(processBeans)) {
            // A toast and null tell both callers in onClick to stop.
            ToastUtils.show("请选择流程");
            return null;
        }
        processInstIds = new StringBuilder();
        for (int i = 0;i < processBeans.size(); i++) {
            if (newProcess) {
                processInstIds.append(processBeans.get(i).getCid());
                processInstIds.append(",");
            } else {
                // 拼接选择的流程ID
                processInstIds.append(processBeans.get(i).getProcessInstId());
                processInstIds.append(",");
            }
        }
        return processInstIds.toString();
    }

    /**
     * 批量已读沟通成功
     *
     */
    @Override
    public void bulkReadTalkSuccess() {
        // Reloads through onRefresh, which only reloads page 1 when not in search mode.
        hideLoading();
        ToastUtils.show("批量已读成功");
        // 请求成功后，刷新列表，取消选择状态，重置默认状态
        onRefresh();
        // The refresh event reaches onEvent of any registered instance of this activity, such as
        // the tabbed count screen; "unread_num" is for other subscribers.
        EventPoster.post("refresh_show_process_list_event");
        EventPoster.post("unread_num");
        // 取消选择
        bulkMode = false;
        // Leaves batch mode with the same reset steps as the cancel branch in onClick.
        titleBar.setTitleRight("批量已读");
        // 取消选择状态
        processAdapter.setSelectable(false); // 默认隐藏选择框
        bulkApprovalLayout.setVisibility(View.GONE); // 隐藏批量阅读操作
        List<ProcessBean> processBeans = processAdapter.getAllData(); // 清空被选中的所有元素
        for (int i = 0;i < processBeans.size(); i++) {
            ProcessBean processBean = processBeans.get(i);
            processBean.setSelectStatus(false);
        }
        // 重置显示的选择提示
        selectAllLayout.setSelected(false);
        processAdapter.notifyDataSetChanged();
        updateSelectCount(0);
        // 恢复列表底部边距
        if (listLayoutParams == null) {
            // The cast needs ConstraintLayout params, which the list has in its layout and in the
            // params set on entering or leaving search.
            listLayoutParams = (ConstraintLayout.LayoutParams) processListView.getLayoutParams();
        }
        listLayoutParams.bottomMargin = 0;
        processListView.setLayoutParams(listLayoutParams);
    }

    /**
     * 批量已读沟通失败
     *
     */
    @Override
    public void bulkReadTalkFailed() {
        // On failure batch mode and the selection stay as they were, so the user can retry.
        hideLoading();
        ToastUtils.show("批量已读失败");
    }


    @Override
    public void onLoadMore() {
        // The title bar's visibility tells paging apart: visible means normal list, hidden means
        // search.
        if (titleBar.getVisibility() == View.VISIBLE) {
            pageNo++;
            loadProcessList();
        } else {
            searchPageNo++;
            searchProcess(searchEdit.getText().toString().trim());
        }
    }

    @Override
    public void onRefresh() {
        // The spinner is stopped at once; the list change arrives later through the view
        // callbacks.
        refreshLayout.setRefreshing(false);
        if (titleBar.getVisibility() == View.VISIBLE) {
            pageNo = 1;
            loadProcessList();
        } else {
            String searchString = searchEdit.getText().toString().trim();
            // In search mode with an empty key nothing is reloaded.
            if (searchString.length() == 0) {
                refreshLayout.setRefreshing(false);
                return;
            }
            searchPageNo = 1;
            searchProcess(searchEdit.getText().toString().trim());
        }
    }

    /**
     * 处理已选中的数量
     *
     * @param num 选中数量
     */
    private void updateSelectCount(int num) {
        // Renders a count only: num equal to the cap shows the cap, e.g. 20 gives "全选（共20条）" even
        // with 30 rows; num equal to the row count, e.g. 5 of 5, gives "全选（共5条）"; num 0 with an
        // empty adapter also matches and shows "全选（共0条）".
        bulkApprovalText.setText(String.format("已读(%s)",num + ""));
        // 选中流程达到最大，则全选
        if (num == maxSelectCount) {
            selectAllLayout.setSelected(true);
            selectAllText.setText("全选（共" + maxSelectCount + "条）");
        } else if (processAdapter != null && num == processAdapter.getAllData().size()) { // 选中全部
            selectAllLayout.setSelected(true);
            selectAllText.setText("全选（共" + num + "条）");
        } else {
            selectAllLayout.setSelected(false);
            selectAllText.setText("全选");
        }
    }

    /**
     * Only afterTextChanged acts; the other two callbacks are empty.
     */
    private class SearchTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // 如果是非搜索状态，则直接return
            if (titleBar.getVisibility() == View.VISIBLE) {
                // Not in search mode, which includes the setText("") done by the cancel branch.
                return;
            }
            String searchKey = s.toString().trim();
            // Every text change resets search paging and sends a new request.
            searchPageNo = 1;
            searchProcess(searchKey);
        }
    }

    /**
     * 搜索流程列表
     *
     * @param searchKey
     */
    private void searchProcess(String searchKey) {
        // Digits-only keys, including the empty string, go in the process number parameter; other
        // text goes in the name parameter.
        if (isNumeric(searchKey)) { // 数字按流程号搜索
            if ("沟通".equals(processTitle)) { // 沟通
                if (newProcess) {
                    presenter.getUserProcessList(PrefUtils.getEmpId(), processDefName, "", searchKey, String.valueOf(tabType));
                } else {
                    // Paged by 10 with searchPageNo, matching the older "沟通" list request.
                    presenter.getSearchProcessList(PrefUtils.getEmpId(), processDefName, "", searchKey, 10, searchPageNo, String.valueOf(tabType));
                }
            } else {
                // Non-communication lists search with a page size of 99999 and the first argument
                // true.
                presenter.getProcessList(true, 99999, searchPageNo, PrefUtils.getEmpId(), processDefName, searchKey, "");
            }
        } else { // 文字搜索流程名称
            if ("沟通".equals(processTitle)) { // 沟通
                if (newProcess) {
                    presenter.getUserProcessList(PrefUtils.getEmpId(), processDefName, searchKey, "", String.valueOf(tabType));
                } else {
                    presenter.getSearchProcessList(PrefUtils.getEmpId(), processDefName, searchKey, "", 10, searchPageNo, String.valueOf(tabType));
                }
            } else {
                presenter.getProcessList(true, 99999, searchPageNo, PrefUtils.getEmpId(), processDefName, "", searchKey);
            }
        }
    }

    /**
     * 正则表达式：验证是否为数字
     *
     * @param str 要检测的字符串
     * @return true-是数字，false-不是数字
     */
    public boolean isNumeric(String str) {
        // 匹配只由数字 0-9 组成的字符串（包括空串）
        Pattern pattern = Pattern.compile("[0-9]*");
        // Matches the whole string against ASCII digits, e.g. "123" and "" are true, "12a" is
        // false.
        return pattern.matcher(str).matches();
    }

    @Override
    public void onBackPressed() {
        // 选择流程布局显示时，先关闭该布局
        if (selectProcessLayout.getVisibility() == View.VISIBLE) {
            selectProcessLayout.setVisibility(View.GONE);
            refreshLayout.setEnabled(true);
        } else {
            super.onBackPressed();
        }
    }
}
