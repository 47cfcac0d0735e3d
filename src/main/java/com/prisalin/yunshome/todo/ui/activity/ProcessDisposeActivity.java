package com.prisalin.yunshome.todo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Constraints;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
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
import com.prisalin.yunshome.common.event.MessageEvent;
import com.prisalin.yunshome.common.listener.OnItemClickListener;
import com.prisalin.yunshome.common.mvp.BaseMvpActivity;
import com.prisalin.yunshome.common.ui.widgets.CommonTitleBar;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.common.utils.StatusBarUtils;
import com.prisalin.yunshome.common.dialog.PermissionDialogHelper;
import com.prisalin.yunshome.todo.R;
import com.prisalin.yunshome.todo.bean.ProcessSubmitBean;
import com.prisalin.yunshome.todo.bean.ProcessTypeBean;
import com.prisalin.yunshome.todo.presenter.TodoPresenter2;
import com.prisalin.yunshome.todo.view.ProcessSearchView;
import com.prisalin.yunshome.todo.adapter.ProcessListAdapter2;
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
 * Both screens share this class. listType (1 for the to-do title, 2 for the CC title) is derived
 * from the title text and decides which presenter calls run. Several handlers return early when
 * processType is null, because a null type marks the type-count screen.
 */
@Instrumented
public class ProcessDisposeActivity
    extends BaseMvpActivity<TodoPresenter2>
    implements View.OnClickListener, ProcessSearchView, RecyclerArrayAdapter.OnLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener {
    private EasyRecyclerView recyclerView;

    private RelativeLayout searchInputLayout;

    private EditText searchEditText;

    private SwipeRefreshLayout refreshLayout;

    private FrameLayout searchClearButton;

    private RecyclerView numRecyclerView;

    private CommonTitleBar titleBar;

    private LinearLayout searchLayout;

    private RelativeLayout bulkApprovalLayout;

    private FrameLayout selectAllLayout;

    private TextView bulkApprovalButton;

    private TextView selectAllText;

    private TextView emptyListText;

    /**
     * Number of beans whose select status is true. It is kept in step by hand and reset to 0
     * wherever all statuses are cleared or the list is replaced.
     */
    private int selectedCount;

    /**
     * Cap on bulk selection, enforced both by single taps and by select-all.
     */
    private int maxSelectCount = 20;

    /**
     * True while items are selectable. The title bar's right text toggles it.
     */
    private boolean bulkMode;

    private LinearLayoutManager layoutManager;

    /**
     * Fetched from the recycler on the first bulkReadSuccess and reused afterwards.
     */
    private ConstraintLayout.LayoutParams layoutParams;

    private ProcessListAdapter2 adapter;

    /**
     * Null on the type-count screen; it is only ever set from the start extras.
     */
    private ProcessTypeBean processType;

    private String title;

    /**
     * Either "all" or "search", set by the presenter callbacks. reloadList reads it to decide
     * which request to repeat.
     */
    private String searchMode = "all";

    /**
     * Separate 1-based page counters for the normal list and the search results, so paging one
     * never moves the other.
     */
    private int pageNum = 1, searchPageNum = 1;

    /**
     * Snapshot of the list taken when search opens and put back when search is cancelled.
     */
    private List<ProcessBean> cachedProcessList;

    // 1：待办中心，2：抄送
    private int listType;

    /**
     * Taken from the process type in initData. For the CC list it chooses the unpaged
     * searchProcesses call and the sendIds read call over the paged and id-list ones.
     */
    private boolean newProcess;

    /**
     * A null processTypeBean opens the type-count screen. showRight adds the bulk text to the
     * title bar and wires its click.
     */
    public static void start(Context context, String title, ProcessTypeBean processTypeBean, boolean showRight) {
        Intent intent = new Intent(context, ProcessDisposeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("process_type_bean", processTypeBean);
        bundle.putString("title", title);
        bundle.putBoolean("show_right", showRight);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public int getContentView() {
        return R.layout.todo_act_process_dispose;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the whole life of the screen and paired with unregister in onDestroy, so
        // the bus holds no reference once the activity is gone.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String message) {
        // A list refresh only applies on a list screen, while a count refresh only applies on the
        // type screen; each branch checks processType for that.
        if (message.equals("refresh_dispose_list")) {
            if (processType == null) {
                return;
            }
            reloadList();
        } else if (message.equals("refresh_dispose_list_num")) {
            if (processType == null) {
                if (listType == 1) {
                    presenter.loadPendingTypeCounts(PrefUtils.getEmpId());
                } else if (listType == 2) {
                    presenter.loadProcessTypeCounts(PrefUtils.getEmpId());
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Only the process_agree_num event is handled, and only on a list screen. Its data is cast
        // to ProcessSubmitBean, so the sender must put that type there.
        if (event.type == R.id.process_agree_num) {
            if (processType == null) {
                return;
            }
            ProcessSubmitBean processSubmitBean = (ProcessSubmitBean)event.data;
            presenter.addProcessItem(processSubmitBean);
        }
    }

    @Override
    public void initView() {
        StatusBarUtils.setColor(this, R.color.c_FABE00);
        recyclerView = ViewFinder.find(this, R.id.erv_things_dispose);
        searchInputLayout = ViewFinder.find(this, R.id.rl_things_search_input);
        searchEditText = ViewFinder.find(this, R.id.et_things_search_string);
        refreshLayout = ViewFinder.find(this, R.id.srl_things_dispose);
        searchClearButton = ViewFinder.find(this, R.id.fl_things_search_clear);
        numRecyclerView = ViewFinder.find(this, R.id.rv_things_num);
        titleBar = ViewFinder.find(this, R.id.ctb_things_dispose);
        searchLayout = ViewFinder.find(this, R.id.ll_things_search);
        bulkApprovalLayout = ViewFinder.find(this, R.id.rl_bulk_approval);
        selectAllLayout = ViewFinder.find(this, R.id.fl_things_dispose_select_all);
        selectAllText = ViewFinder.find(this, R.id.tv_things_select_all);
        emptyListText = ViewFinder.find(this, R.id.tv_none_list);
        selectAllLayout.setOnClickListener(this);

        // Typing drives the search; the editor action only closes the keyboard.
        searchEditText.addTextChangedListener(new SearchTextWatcher());
        searchEditText.setOnEditorActionListener(new SearchEditorActionListener());

        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        numRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        searchClearButton.setOnClickListener(this);

        ViewFinder.find(this, R.id.ll_things_search).setOnClickListener(this);
        ViewFinder.find(this, R.id.tv_things_search_cancel).setOnClickListener(this);
        ViewFinder.find(this, R.id.tv_things_cancel_select).setOnClickListener(this);
        ViewFinder.find(this, R.id.tv_things_select_all).setOnClickListener(this);
        bulkApprovalButton = ViewFinder.find(this, R.id.tv_things_bulk_approval);
        bulkApprovalButton.setOnClickListener(this);
        titleBar.setOnBackClickListener(this);

        Bundle bundle = getIntent().getExtras();
        title = bundle.getString("title");
        // The adapter is still null here, so updateSelectedCount skips its size check. The call
        // also sets listType from the title, so listType is fixed even when show_right is false;
        // the block below only adds the right text and its listener.
        updateSelectedCount(0);
        processType = (ProcessTypeBean)bundle.getSerializable("process_type_bean");

        titleBar.setTitle(title);
        if (bundle.getBoolean("show_right", false)) {
            if ("待办中心".equals(title)) {
                listType = 1;
                titleBar.setTitleRight("批量审批");
            } else if ("抄送".equals(title)) {
                listType = 2;
                titleBar.setTitleRight("批量已读");
            }
            titleBar.setRightTextOnClickListener(this);
        }
    }

    @Override
    public void initData() {
        presenter = new TodoPresenter2(this);
        // initData relies on processType and listType as set by initView. On the type screen only
        // the counts are loaded, and refresh, search and the bulk bar are switched off or hidden.
        if (processType == null) {
            if (listType == 1) {
                presenter.loadPendingTypeCounts(PrefUtils.getEmpId());
            } else if (listType == 2) {
                presenter.loadProcessTypeCounts(PrefUtils.getEmpId());
            }
            refreshLayout.setEnabled(false);
            searchLayout.setVisibility(View.GONE);
            bulkApprovalLayout.setVisibility(View.GONE);
        } else {
            newProcess = processType.isNewProcess();
            loadProcessList();

            adapter = new ProcessListAdapter2(this, false);
            // 设置刷新控件
            refreshLayout.setOnRefreshListener(this);
            // 设置加载更多
            adapter.setMore(R.layout.common_view_more, this);
            // 如果没更多数据时则提示无更多数据
            adapter.setNoMore(R.layout.common_view_nomore);
            // 设置默认的异常提示
            adapter.setError(R.layout.common_view_error);

            recyclerView.setAdapterWithProgress(adapter);

            adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // In bulk mode a tap toggles the item's selection. Example with a cap of 20:
                    // at 20 selected, tapping an unselected item only shows the limit toast, while
                    // tapping a selected one drops the count to 19.
                    if (bulkMode) {
                        List<ProcessBean> list = adapter.getAllData();
                        ProcessBean bean = list.get(position);
                        if (selectedCount == maxSelectCount && !bean.getSelectStatus()) {
                            ToastUtils.show("最多选择" + maxSelectCount + "个");
                            return;
                        }
                        if (!bean.getSelectStatus()) {
                            bean.setSelectStatus(true);
                            selectedCount++;
                        } else {
                            bean.setSelectStatus(false);
                            selectedCount--;
                        }
                        adapter.notifyItemChanged(position);
                        updateSelectedCount(selectedCount);
                    } else {
                        ProcessBean item = adapter.getItem(position);
                        // For the to-do list the iterator drops every entry before the tapped one,
                        // matching by process instance id. The list passed on therefore starts
                        // with the tapped process, followed by the ones after it.
                        if (listType == 1) {
                            List<ProcessBean> list = adapter.getAllData();
                            Iterator<ProcessBean> iterator = list.iterator();
                            while (iterator.hasNext()) {
                                ProcessBean next = iterator.next();
                                if (item.getProcessInstId().equals(next.getProcessInstId())) {
                                    break;
                                }
                                iterator.remove();
                            }
                            ProcessActivity.start(ProcessDisposeActivity.this, item, (ArrayList)list, ProcessActivity.FROM_DISPOSE);
                        } else if (listType == 2) {
                            ProcessActivity.start(ProcessDisposeActivity.this, item, ProcessActivity.FROM_CC);
                        }
                    }
                }
            });
        }
    }

    /**
     * Page size is fixed at 10, and the caller sets pageNum first: reloadList resets it to 1 and
     * onLoadMore increases it. The new-style CC list loads in one searchProcesses call with both
     * keys empty and ignores pageNum.
     */
    private void loadProcessList() {
        if (listType == 1) {
            presenter.loadProcessList(PrefUtils.getEmpId(), processType.getProcessdefname(), 10, pageNum,
                processType.getProcessType());
        } else if (listType == 2) {
            if (newProcess) {
                presenter.searchProcesses(PrefUtils.getEmpId(), processType.getProcessdefname(), "", "");
            } else {
                presenter.loadProcessPage(PrefUtils.getEmpId(), processType.getProcessdefname(), 10, pageNum);
            }
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, ProcessDisposeActivity.class);
        // Entering search saves the current list, hides the title bar and the search bar, and pins
        // the recycler below the input field. From then on the hidden title bar is what marks
        // search mode for the text watcher and for onLoadMore.
        if (v.getId() == R.id.ll_things_search) {
            cachedProcessList = adapter.getAllData();
            titleBar.setVisibility(View.GONE);
            searchLayout.setVisibility(View.GONE);
            searchInputLayout.setVisibility(View.VISIBLE);
            Constraints.LayoutParams rlp = new Constraints.LayoutParams(0, 0);
            rlp.bottomToBottom = R.id.cl_things_dispose;
            rlp.topToBottom = R.id.rl_things_search_input;
            rlp.leftToLeft = R.id.cl_things_dispose;
            rlp.rightToRight = R.id.cl_things_dispose;
            recyclerView.setLayoutParams(rlp);
            searchEditText.requestFocus();
            StatusBarUtils.setColor(this, R.color.c_FFFFFF);
            KeyboardUtils.showKeyboard(searchEditText, this);

            // Bulk mode is also left completely, clearing every select status and both counters,
            // so search starts with nothing selected.
            bulkMode = false;
            if ("待办中心".equals(title)) {
                listType = 1;
                titleBar.setTitleRight("批量审批");
            } else if ("抄送".equals(title)) {
                listType = 2;
                titleBar.setTitleRight("批量已读");
            }

            adapter.setSelectable(false);
            bulkApprovalLayout.setVisibility(View.GONE);
            List<ProcessBean> beans = adapter.getAllData();
            for (int i = 0; i < beans.size(); i++) {
                ProcessBean bean = beans.get(i);
                bean.setSelectStatus(false);
            }
            selectAllLayout.setSelected(false);
            adapter.notifyDataSetChanged();
            updateSelectedCount(0);
            selectedCount = 0;
        } else if (v.getId() == R.id.tv_things_search_cancel) {
            // Restores the saved list. The title bar is made visible before the text is cleared,
            // so the watcher sees search mode as over and starts no search for the empty text.
            adapter.clear();
            adapter.addAll(cachedProcessList);
            searchLayout.setVisibility(View.VISIBLE);
            titleBar.setVisibility(View.VISIBLE);
            searchInputLayout.setVisibility(View.GONE);
            searchEditText.setText("");
            Constraints.LayoutParams rlp = new Constraints.LayoutParams(0, 0);
            rlp.bottomToBottom = R.id.cl_things_dispose;
            rlp.topToBottom = R.id.ll_things_search;
            rlp.leftToLeft = R.id.cl_things_dispose;
            rlp.rightToRight = R.id.cl_things_dispose;
            recyclerView.setLayoutParams(rlp);
            StatusBarUtils.setColor(this, R.color.c_FABE00);
            hideSoftInput();
        } else if (v.getId() == R.id.fl_common_title_back) {
            finish();
        } else if (v.getId() == R.id.tv_common_title_right) {
            // The title's right text toggles bulk mode. Leaving it restores the right text from
            // the title and clears all selections.
            if (bulkMode) {
                bulkMode = false;
                if ("待办中心".equals(title)) {
                    listType = 1;
                    titleBar.setTitleRight("批量审批");
                } else if ("抄送".equals(title)) {
                    listType = 2;
                    titleBar.setTitleRight("批量已读");
                }
                adapter.setSelectable(false);
                bulkApprovalLayout.setVisibility(View.GONE);
                List<ProcessBean> beans = adapter.getAllData();
                for (int i = 0; i < beans.size(); i++) {
                    ProcessBean bean = beans.get(i);
                    bean.setSelectStatus(false);
                }
                selectAllLayout.setSelected(false);
                adapter.notifyDataSetChanged();
                updateSelectedCount(0);
                selectedCount = 0;
            } else {
                bulkMode = true;
                titleBar.setTitleRight("取消");
                bulkApprovalLayout.setVisibility(View.VISIBLE);
                adapter.setSelectable(true);
                adapter.notifyDataSetChanged();
                // This position equals the data size only when a position past the last data item
                // is fully visible. In that case the list scrolls to it again after the bulk bar
                // is shown.
                if (layoutManager.findLastCompletelyVisibleItemPosition() == adapter.getAllData().size()) {
                    recyclerView.scrollToPosition(layoutManager.findLastCompletelyVisibleItemPosition());
                }
            }
        } else if (v.getId() == R.id.fl_things_search_clear) {
            searchEditText.setText("");
        } else if (v.getId() == R.id.fl_things_dispose_select_all || v.getId() == R.id.tv_things_select_all) {
            // Select-all works from the current selected state of the select-all view. Example
            // with 25 items and a cap of 20: when off, a toast shows, items 0 to 19 are selected,
            // 20 to 24 are cleared and the count becomes 20; pressed again, all are cleared and
            // the count is 0. With 5 items every item flips and the count becomes 5 or 0.
            List<ProcessBean> beans = adapter.getAllData();
            if (beans.size() > maxSelectCount) {
                if (!selectAllLayout.isSelected()) {
                    ToastUtils.show("最多选择" + maxSelectCount + "个");
                }

                for (int i = 0; i < beans.size(); i++) {
                    if (i < maxSelectCount) {
                        ProcessBean bean = beans.get(i);
                        bean.setSelectStatus(!selectAllLayout.isSelected());
                    } else {
                        ProcessBean bean = beans.get(i);
                        bean.setSelectStatus(false);
                    }
                }
                adapter.notifyDataSetChanged();
                // Toggled only after the loop, because the loop reads the old state to set the new
                // one.
                selectAllLayout.setSelected(!selectAllLayout.isSelected());
                if (selectAllLayout.isSelected()) {
                    updateSelectedCount(maxSelectCount);
                    selectedCount = maxSelectCount;
                } else {
                    updateSelectedCount(0);
                    selectedCount = 0;
                }
            } else {
                for (int i = 0; i < beans.size(); i++) {
                    ProcessBean bean = beans.get(i);
                    bean.setSelectStatus(!selectAllLayout.isSelected());
                }
                adapter.notifyDataSetChanged();
                selectAllLayout.setSelected(!selectAllLayout.isSelected());
                if (selectAllLayout.isSelected()) {
                    updateSelectedCount(beans.size());
                    selectedCount = beans.size();
                } else {
                    updateSelectedCount(0);
                    selectedCount = 0;
                }
            }
        } else if (v.getId() == R.id.tv_things_cancel_select) {
            // Clears all selections but stays in bulk mode.
            List<ProcessBean> beans = adapter.getAllData();
            for (int i = 0; i < beans.size(); i++) {
                ProcessBean bean = beans.get(i);
                bean.setSelectStatus(false);
            }
            adapter.notifyDataSetChanged();
            selectAllLayout.setSelected(false);
            updateSelectedCount(0);
            selectedCount = 0;
        } else if (v.getId() == R.id.tv_things_bulk_approval) {
            // A fast repeated click skips the submit but still runs the same two tracking calls as
            // the end of the method before returning.
            if (ClickFilter.isFastClick(v)) {
                MethodInfo.onClickEventEnd();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            submitBulkApprove();
        }
        MethodInfo.onClickEventEnd();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * The parameter shadows the field, so callers set the field themselves after this call.
     * Besides the button label, this also sets listType from the title. Select-all shows as on
     * when the count reaches the cap (e.g. 20) or equals the item count; with an empty list and a
     * count of 0, the second case holds too.
     */
    private void updateSelectedCount(int selectedCount) {
        if ("待办中心".equals(title)) {
            listType = 1;
            bulkApprovalButton.setText(String.format("审批(%s)", selectedCount));
        } else if ("抄送".equals(title)) {
            listType = 2;
            bulkApprovalButton.setText(String.format("已读(%s)", selectedCount));
        }

        if (selectedCount == maxSelectCount) {
            selectAllLayout.setSelected(true);
            selectAllText.setText("全选（共" + maxSelectCount + "条）");
        } else if (adapter != null && selectedCount == adapter.getAllData().size()) {
            selectAllLayout.setSelected(true);
            selectAllText.setText("全选（共" + selectedCount + "条）");
        } else {
            selectAllLayout.setSelected(false);
            selectAllText.setText("全选");
        }
    }

    /**
     * Keeps only the beans whose select status is true, removing the others through the iterator
     * so removal during the walk is allowed.
     */
    private void submitBulkApprove() {
        List<ProcessBean> list = adapter.getAllData();
        Iterator<ProcessBean> iterator = list.iterator();
        while (iterator.hasNext()) {
            ProcessBean bean = iterator.next();
            if (!bean.getSelectStatus()) {
                iterator.remove();
            }
        }
        if (CollectionUtils.isEmpty(list)) {
            ToastUtils.show("请选择流程");
            return;
        }
        if (listType == 1) {
            ApproveActivity.start(this, ApproveActivity.FROM_AGREE, list);
        } else if (listType == 2) {
            List<String> processInstIDs = new ArrayList<>();
            StringBuffer sendIds = new StringBuffer();
            for (int i = 0; i < list.size(); i++) {
                processInstIDs.add(list.get(i).getProcessInstId());
                sendIds.append(list.get(i).getCsid()).append(",");
            }
            if (newProcess) {
                presenter.markSendIdsRead(sendIds.toString());
            } else {
                presenter.markProcessesRead(PrefUtils.getEmpId(), processInstIDs);
            }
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

    /**
     * Replaces the list with the first page of normal results and resets the selection. It also
     * sets searchMode to "all", so a later refresh repeats the normal load.
     */
    @Override
    public void setProcessList(List<ProcessBean> list) {
        searchMode = "all";
        adapter.clear();
        adapter.addAll(fillCustomResults(list));
        updateSelectedCount(0);
        selectedCount = 0;
    }

    /**
     * Rebuilds each bean's custom rows in place. Up to three fixed rows come first, each only when
     * its field is non-empty: start time, process name with its instance id, and current step. The
     * bean's own rows follow, sorted by order number. The same list is returned so it can go
     * straight into addAll.
     */
    private List<ProcessBean> fillCustomResults(List<ProcessBean> list) {
        for (ProcessBean bean : list) {
            List<ProcessBean.AppCustomResult> resultList = bean.getAppCustomResult();
            List<ProcessBean.AppCustomResult> nweResultList =
                new ArrayList<>(resultList != null ? resultList.size() : 0);
            if (!TextUtils.isEmpty(bean.getCreatetime())) {
                nweResultList.add(new ProcessBean.AppCustomResult("发起时间", bean.getCreatetime()));
            }
            if (!TextUtils.isEmpty(bean.getProcessInstName())) {
                nweResultList.add(new ProcessBean.AppCustomResult("流程名称", bean.getProcessInstName() + "(流程号：" + bean.getProcessInstId() + ")"));
            }
            if (!TextUtils.isEmpty(bean.getActivityInstName())) {
                nweResultList.add(new ProcessBean.AppCustomResult("审批环节", bean.getActivityInstName()));
            }
            Map<Integer, ProcessBean.AppCustomResult> map = new TreeMap<>();
            if (CollectionUtils.isNotEmpty(resultList)) {
                for (ProcessBean.AppCustomResult result : resultList) {
                    // Rows with an empty name, an empty value or the literal text null are
                    // dropped.
                    if (!TextUtils.isEmpty(result.getFieldName()) && !TextUtils.isEmpty(result.getValue()) && !result.getValue().equals("null")) {
                        // An order number that does not parse as an integer, null included, is
                        // rewritten to 0 on the result itself, so the put below cannot throw.
                        try {
                            Integer.valueOf(result.getOrderNumber());
                        } catch (Exception e) {
                            result.setOrderNumber("0");
                        }
                        // Keyed by order number, so a later result with the same number replaces
                        // the earlier one, and the results are sorted by that number. Example:
                        // orders 2, x, 2 give 0, then 2 (the third result).
                        map.put(Integer.valueOf(result.getOrderNumber()), result);
                    }
                }
            }
            nweResultList.addAll(map.values());
            bean.setAppCustomResult(nweResultList);
        }

        return list;
    }

    /**
     * Appends a further page without resetting the selection.
     */
    @Override
    public void setProcessListMore(List<ProcessBean> list) {
        searchMode = "all";
        adapter.addAll(fillCustomResults(list));
    }

    @Override
    public void showProcessNumList(List<ProcessTypeBean> processTypeBeanList) {
        numRecyclerView.setVisibility(View.VISIBLE);
        // Emptiness is judged before zero-count types are filtered out below.
        if (processTypeBeanList.size() <= 0) {
            emptyListText.setVisibility(View.VISIBLE);
            if ("待办中心".equals(title)) {
                emptyListText.setText("待办列表为空");
            } else {
                emptyListText.setText("抄送列表为空");
            }
        } else {
            emptyListText.setVisibility(View.GONE);
        }
        Iterator<ProcessTypeBean> iterator = processTypeBeanList.iterator();
        while (iterator.hasNext()) {
            ProcessTypeBean next = iterator.next();
            if ("0".equals(next.getNumbers())) {
                iterator.remove();
            }
        }
        // A local adapter for the type list that shadows the process-list field.
        ProcessTypeAdapter2 adapter = new ProcessTypeAdapter2(this, processTypeBeanList);
        numRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ProcessTypeBean processTypeBean = processTypeBeanList.get(position);
                if (processTypeBean != null && "0".equals(processTypeBean.getNumbers())) {
                    return;
                }
                // Reopens this activity for the tapped type with show_right set to true and the
                // same title, so listType is derived the same way.
                start(ProcessDisposeActivity.this, title, processTypeBean, true);
            }
        });
    }

    /**
     * Search results replace the list and reset the selection. searchMode becomes "search", so
     * refreshes and list events repeat the search.
     */
    @Override
    public void setSearchProcessList(List<ProcessBean> list) {
        searchMode = "search";
        adapter.clear();
        adapter.addAll(fillCustomResults(list));
        updateSelectedCount(0);
        selectedCount = 0;
    }

    @Override
    public void setSearchProcessListMore(List<ProcessBean> list) {
        searchMode = "search";
        adapter.addAll(fillCustomResults(list));
    }

    /**
     * Stops the spinner at once and reloads page one of whichever list is showing.
     */
    @Override
    public void onRefresh() {
        refreshLayout.setRefreshing(false);
        reloadList();
    }

    private void reloadList() {
        if (searchMode == "all") {
            pageNum = 1;
            loadProcessList();
        } else {
            searchPageNum = 1;
            searchProcessList(searchEditText.getText().toString().trim());
        }
    }

    /**
     * After a bulk read the list is reloaded, a count-refresh message is posted for the type
     * screen, and bulk mode is left with all selections cleared.
     */
    @Override
    public void bulkReadSuccess() {
        hideLoading();
        ToastUtils.show("批量已读成功");
        reloadList();

        EventPoster.post("refresh_dispose_list_num");

        bulkMode = false;
        titleBar.setTitleRight("批量已读");
        adapter.setSelectable(false);
        bulkApprovalLayout.setVisibility(View.GONE);
        List<ProcessBean> beans = adapter.getAllData();
        for (int i = 0; i < beans.size(); i++) {
            ProcessBean bean = beans.get(i);
            bean.setSelectStatus(false);
        }
        selectAllLayout.setSelected(false);
        adapter.notifyDataSetChanged();
        updateSelectedCount(0);
        selectedCount = 0;

        if (layoutParams == null) {
            layoutParams = (ConstraintLayout.LayoutParams)recyclerView.getLayoutParams();
        }
        // Sets the recycler's bottom margin to 0 on the cached params.
        layoutParams.bottomMargin = 0;
        recyclerView.setLayoutParams(layoutParams);
    }

    @Override
    public void bulkReadFailed() {
        hideLoading();
    }

    @Override
    public void onLoadMore() {
        // The title bar's visibility tells the normal list from search mode, so each mode pages
        // its own counter.
        if (titleBar.getVisibility() == View.VISIBLE) {
            pageNum++;
            loadProcessList();
        } else {
            searchPageNum++;
            searchProcessList(searchEditText.getText().toString().trim());
        }
    }

    /**
     * The key goes into one of two string slots after the process name. A digits-only key such as
     * "1024" goes into the second slot with the first left empty; any other key such as "leave"
     * goes into the first. The empty key counts as digits because [0-9]* matches it, so clearing
     * the field searches with both slots empty.
     */
    private void searchProcessList(String searchKey) {
        if (isNumeric(searchKey)) {
            if (listType == 1) {
                presenter.searchProcessList(PrefUtils.getEmpId(), processType.getProcessdefname(), "", searchKey, 10,
                    searchPageNum, processType.getProcessType());
            } else if (listType == 2) {
                if (newProcess) {
                    presenter.searchProcesses(PrefUtils.getEmpId(), processType.getProcessdefname(), "", searchKey);
                } else {
                    presenter.searchProcessPage(PrefUtils.getEmpId(), processType.getProcessdefname(), "", searchKey, 10,
                            searchPageNum);
                }
            }
        } else {
            if (listType == 1) {
                presenter.searchProcessList(PrefUtils.getEmpId(), processType.getProcessdefname(), searchKey, "", 10,
                    searchPageNum, processType.getProcessType());
            } else if (listType == 2) {
                if (newProcess) {
                    presenter.searchProcesses(PrefUtils.getEmpId(), processType.getProcessdefname(), searchKey, "");
                } else {
                    presenter.searchProcessPage(PrefUtils.getEmpId(), processType.getProcessdefname(), searchKey, "", 10,
                            searchPageNum);
                }
            }
        }
    }

    public boolean isNumeric(String str) {
        // matches() needs the whole string to be digits; the pattern is compiled again on every
        // call.
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }

    private class SearchTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override
        public void afterTextChanged(Editable s) {
            // Each text change restarts the search at page 1, but only while the title bar is
            // hidden, that is, in search mode.
            if (titleBar.getVisibility() == View.VISIBLE) {
                return;
            }

            searchPageNum = 1;
            String searchKey = s.toString().trim();
            // 获取搜索列表数据
            searchProcessList(searchKey);
        }
    }

    public class SearchEditorActionListener implements TextView.OnEditorActionListener {

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Consumes only the search action, hiding the keyboard; the search itself already ran
            // on each text change.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyboardUtils.hideKeyboard(searchEditText, ProcessDisposeActivity.this);
                return true;
            }
            return false;
        }
    }
}
