/*
 * Shows the processes waiting for the current user's approval, with one tab and one ViewPager page
 * for each process type. initData asks the presenter for the types, and setProcessTypeListWithFlag
 * either rebuilds the pages, tabs, page numbers and per-type caches, or only refreshes the count
 * of the current type. loadProcessPage then asks for a page of rows, which arrives in
 * setProcessListForTypeWithTag (first page) or setProcessListForType (later pages). A single
 * ProcessListAdapter is moved between the page lists as tabs change. Row selection is kept on the
 * beans and capped by maxSelectNum. EventBus events trigger reloads, and each approval result ends
 * in a toast, a refresh_approve post and usually a submit record.
 */
package com.prisalin.yunshome.todo.search;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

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
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.rx.ServerConfig;
import com.prisalin.yunshome.common.bean.EmpInfoBean;
import com.prisalin.yunshome.common.bean.ProcessBean;
import com.prisalin.yunshome.common.bean.SchemeDataBean;
import com.prisalin.yunshome.common.event.EventPoster;
import com.prisalin.yunshome.common.event.MessageEvent;
import com.prisalin.yunshome.common.mvp.BaseMvpFragment;
import com.prisalin.yunshome.common.network.util.JsonUtil;
import com.prisalin.yunshome.common.ui.activity.WebViewTencentActivity;
import com.prisalin.yunshome.common.ui.activity.YQBH5Activity;
import com.prisalin.yunshome.common.ui.widgets.CustomPopupWindow;
import com.prisalin.yunshome.common.ui.widgets.LoadingView;
import com.prisalin.yunshome.common.utils.log.LogDispatcher;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.common.dialog.CommonDialog;
import com.prisalin.yunshome.common.dialog.PermissionDialogHelper;
import com.prisalin.yunshome.todo.R;
import com.prisalin.yunshome.todo.bean.ProcessSubmitBean;
import com.prisalin.yunshome.todo.bean.ProcessTypeBean;
import com.prisalin.yunshome.todo.bean.RequestProcessAgreeBean;
import com.prisalin.yunshome.todo.bean.SearchEmpResultBean;
import com.prisalin.yunshome.todo.view.ProcessActionView;
import com.prisalin.yunshome.todo.presenter.ProcessApprovePresenter;
import com.prisalin.yunshome.todo.ui.activity.ApproveActivity;
import com.prisalin.yunshome.todo.ui.activity.ProcessActivity;
import com.prisalin.yunshome.todo.ui.activity.SelectEmpActivity;
import com.prisalin.yunshome.todo.ui.widget.ChildViewPager;
import com.prisalin.yunshome.todo.util.ProcessFormUtils;
import com.prisalin.yunshome.todo.adapter.ProcessListAdapter;
import com.prisalin.yunshome.todo.adapter.ProcessTypeAdapter3;
import com.prisalin.yunshome.todo.dialog.ProcessScoreDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 待审批流程
 */
@Instrumented
public class WaitToApproveFragment extends BaseMvpFragment<ProcessApprovePresenter> implements View.OnClickListener,
        ProcessActionView, RecyclerArrayAdapter.OnLoadMoreListener {

    public static final String TAG = WaitToApproveFragment.class.getSimpleName();

    /**
     * Pager whose pages come from pageViews; swiping it drives onTabChanged through the page
     * listener set up in setupViewPager.
     */
    private ChildViewPager viewPager;

    private TabLayout tabLayout;
    private LoadingView loadingView;
    private Group tabGroup;
    private TextView selectText;
    private RelativeLayout approveAllLayout;
    private TextView refreshText;
    private TextView approveText;
    /**
     * Loading view position used while the tab row is hidden (start-up and the empty state).
     */
    private ConstraintLayout.LayoutParams loadingParams;
    /**
     * Loading view position used once tabs are shown, so the spinner sits over the list area.
     */
    private ConstraintLayout.LayoutParams loadingTabParams;
    private EasyRecyclerView recyclerView;
    private ConstraintLayout noDataLayout;
    private ConstraintLayout approveLayout;

    /**
     * One inflated list page for each non-null type, rebuilt on every full reload; onTabChanged
     * looks a page up by tab position.
     */
    private ArrayList<View> pageViews = new ArrayList<>();
    private RelativeLayout processTypeMoreLayout;
    /**
     * Upper bound on selected rows for the current type, recomputed by updateMaxSelect; it stays
     * between 0 and 20.
     */
    private int maxSelectNum = 20;

    /**
     * Read once in initData and used for page loads, while the other calls read
     * PrefUtils.getEmpId() each time.
     */
    private String userId;
    //选择的流程类型
    private ProcessTypeBean selectedType;
    //待跳转的流程类型
    private ProcessTypeBean pendingType;
    /**
     * Jump target from a sticky event, matched against either the def name or the instance name of
     * a type; it is kept until a reload lets selectProcessTab resolve it.
     */
    private SchemeDataBean schemeData;
    /**
     * Latest type list from the presenter; tab and page positions index into it.
     */
    private List<ProcessTypeBean> processTypes;
    //每个流程类型的页码
    private HashMap<String, Integer> pageNumbers = new HashMap<>();
    //缓存每个流程类型的列表
    private HashMap<String, List<ProcessBean>> processBeanMap = new HashMap<>();
    /**
     * Shared by every page; created by the first first-page result and then cleared and refilled
     * rather than replaced.
     */
    private ProcessListAdapter adapter;
    //选中颜色
    private int selectedColor;
    //未选中颜色
    private int unselectedColor;
    /**
     * Kept so a full reload can remove it before the tabs are rebuilt, which stops the old
     * listener from reacting to the rebuild.
     */
    private TabLayout.OnTabSelectedListener tabListener;
    /**
     * Row whose help action was started; sendHelp and approvalHelpSuccess read it later.
     */
    private ProcessBean selectedBean;
    /**
     * Last keyboard state seen by the layout listener, so the list is redrawn only when the state
     * flips.
     */
    boolean keyboardVisible = false;

    public static Fragment newInstance() {
        return new WaitToApproveFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.todo_frag_wait_to_approve_process;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String action) {
        // refresh_approve reloads types with false, keeping the current tab and only updating
        // counts. refresh_process runs only while visible; it stores the current type in
        // pendingType so that after the rebuild selectProcessTab moves back to it. Both ask for
        // the unread count to be updated.
        if (action.equals("refresh_approve")) {
            //刷新审批
            presenter.loadProcessTypes(PrefUtils.getEmpId(), false);
            EventPoster.postAction("unread_num");
        } else if (action.equals("refresh_process")) {
            //刷新列表
            if (getUserVisibleHint()) {
                pendingType = selectedType;
                presenter.loadProcessTypes(PrefUtils.getEmpId(), true);
                EventPoster.postAction("unread_num");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        // The helper-confirm dialog is posted 500 ms later on a new Handler; the subscriber runs
        // on the main thread, so the Handler uses that thread's looper.
        if (messageEvent.type == R.id.select_help_home) {
            //选择了协办人员
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showHelpConfirm(messageEvent);
                }
            }, 500);
        } else if (messageEvent.type == R.id.process_agree_num) {
            ProcessSubmitBean bean = (ProcessSubmitBean) messageEvent.data;
            List<ProcessSubmitBean> list = new ArrayList<>();
            list.add(bean);
            presenter.submitProcesses(list);
        } else if (messageEvent.type == R.id.process_add_deal_log) {
            List<ProcessSubmitBean> list = (List<ProcessSubmitBean>) messageEvent.data;
            presenter.submitProcesses(list);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onStickyEvent(MessageEvent messageEvent) {
        // Sticky delivery means the jump still arrives if it was posted before register. When the
        // loading view is hidden the types are present, so the tab is picked at once; otherwise
        // pendingType waits for setProcessTypeListWithFlag to call selectProcessTab. Removing the
        // event stops it from being delivered again on the next register.
        if (messageEvent.type == R.id.process_type) {
            pendingType = (ProcessTypeBean) messageEvent.data;
            if (loadingView != null && loadingView.getVisibility() != View.VISIBLE) {
                selectProcessTab(true, 1);
            }
            EventBus.getDefault().removeStickyEvent(messageEvent);
        } else if (messageEvent.type == R.id.jump_to_process_type_frag) {
            // Same flow as above for a jump by process name.
            schemeData = (SchemeDataBean) messageEvent.data;
            if (loadingView != null && loadingView.getVisibility() != View.VISIBLE) {
                selectProcessTab(true, 2);
            }
            LogDispatcher.error(TAG, schemeData.toString());
            EventBus.getDefault().removeStickyEvent(messageEvent);
        }
    }

    /**
     * from 1 matches pendingType by def name; from 2 matches schemeData's process type against a
     * type's def name or instance name. On a match the pager moves to that page, the target is
     * cleared and types are reloaded with false to refresh counts. Without a match, needRefresh
     * true starts a full reload (whose end calls back here with false), while false drops the
     * target so the lookup cannot loop.
     */
    private void selectProcessTab(boolean needRefresh, int from) {
        if (CollectionUtils.isNotEmpty(processTypes)) {
            for (int i = 0; i < processTypes.size(); i++) {
                ProcessTypeBean typeBean = processTypes.get(i);
                if (from == 1) {
                    if (pendingType.getProcessdefname().equals(typeBean.getProcessdefname())) {
                        viewPager.setCurrentItem(i);
                        pendingType = null;
                        presenter.loadProcessTypes(PrefUtils.getEmpId(), false);
                        break;
                    }
                } else {
                    if (schemeData.getProcessType().equals(typeBean.getProcessdefname()) ||
                            schemeData.getProcessType().equals(typeBean.getProcessInstName())) {
                        viewPager.setCurrentItem(i);
                        schemeData = null;
                        presenter.loadProcessTypes(PrefUtils.getEmpId(), false);
                        break;
                    }
                }

            }
        }
        // The target is still set here only when no type matched above.
        if (from == 1) {
            if (pendingType != null) {
                if (needRefresh) {
                    refreshList();
                } else {
                    pendingType = null;
                }
            }
        } else {
            if (schemeData != null) {
                if (needRefresh) {
                    refreshList();
                } else {
                    schemeData = null;
                }
            }
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registering here also delivers any waiting sticky events to onStickyEvent; unregistering
        // in onDestroyView matches this so no events arrive for a destroyed view.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initView(View view) {
        loadingView = ViewFinder.findView(view, R.id.loading_view);
        tabLayout = ViewFinder.findView(view, R.id.tl_process_type);
        viewPager = ViewFinder.findView(view, R.id.cvp_process);
        processTypeMoreLayout = ViewFinder.findView(view, R.id.rl_process_type_more);

        noDataLayout = ViewFinder.findView(view, R.id.cl_no_data);
        tabGroup = ViewFinder.findView(view, R.id.group_tab);
        approveLayout = ViewFinder.findView(view, R.id.cl_process_approve);
        selectText = ViewFinder.findView(view, R.id.tv_process_select);
        approveAllLayout = ViewFinder.findView(view, R.id.rl_approve_all);
        refreshText = ViewFinder.findView(view, R.id.tv_process_refresh);
        approveText = ViewFinder.findView(view, R.id.tv_approve);
        // Disabled until at least one row is selected; updateSelectionState and the select
        // handlers turn it back on.
        approveText.setEnabled(false);
        // Tab label colours used by setupTabs, onTabChanged and the tab listener.
        selectedColor = getContext().getResources().getColor(R.color.c_222222);
        unselectedColor = getContext().getResources().getColor(R.color.c_999999);

        processTypeMoreLayout.setOnClickListener(this);
        approveText.setOnClickListener(this);
        refreshText.setOnClickListener(this);
        approveAllLayout.setOnClickListener(this);

        //监听软键盘的显示和隐藏
        final ConstraintLayout clParent = ViewFinder.findView(view, R.id.cl_parent);
        // Runs on every layout pass. The keyboard counts as shown when the part hidden below the
        // visible frame exceeds a third of the root height; for example, a root of 2400 px with a
        // visible bottom at 1400 gives 1000 > 800. The list is redrawn once on show, while it has
        // rows, and once on hide, thanks to the flag.
        clParent.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            // The listener can fire after the fragment has left its activity, when there is no
            // window to measure.
            if (getActivity() == null) return;
            //获取根视图在窗体的可视区域
            Rect r = new Rect();
            getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
            int screenHeight = getActivity().getWindow().getDecorView().getRootView().getHeight();
            int displayHight = r.bottom;
            //屏幕高度与可视区域底部的差值
            int heightDifference = screenHeight - displayHight;
            //差值超过屏幕的三分之一视为键盘弹出
            boolean visible = heightDifference > screenHeight / 3;
            if (visible) {
                if (!keyboardVisible && adapter != null && CollectionUtils.isNotEmpty(adapter.getAllData())) {
                    adapter.notifyDataSetChanged();
                }
                keyboardVisible = true;
            } else {
                if (adapter != null && keyboardVisible) {
                    keyboardVisible = false;
                    adapter.notifyDataSetChanged();
                }
            }

        });

    }

    @Override
    public void initData() {
        // Two anchors are used for the loading view. loadingParams places it under the parent top
        // and loadingTabParams places it under the tab row, both with a 12 dp margin. A width of
        // MATCH_CONSTRAINT stretches it between the left and right constraints.
        int paddingTop = DensityUtils.dpToPx(getContext(), 12.0F);
        loadingParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        loadingParams.leftToLeft = R.id.cl_parent;
        loadingParams.rightToRight = R.id.cl_parent;
        loadingParams.topToTop = R.id.cl_parent;
        loadingParams.topMargin = paddingTop;
        //加载视图位于tab下方
        loadingTabParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        loadingTabParams.rightToRight = R.id.cl_parent;
        loadingTabParams.leftToLeft = R.id.cl_parent;
        loadingTabParams.topToBottom = R.id.tl_process_type;
        loadingTabParams.topMargin = paddingTop;

        // Captured here, before the first type request.
        userId = PrefUtils.getEmpId();
        // The presenter is created only here, so setUserVisibleHint skips refreshing until
        // initData has run.
        presenter = new ProcessApprovePresenter(this);
        // Start-up state: tabs hidden, spinner under the parent top, then a full type load.
        loadingView.setLayoutParams(loadingParams);
        tabGroup.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        presenter.loadProcessTypes(PrefUtils.getEmpId(), true);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Every exit path, including the early returns, must pair onClickEventEnd with
        // trackViewOnClick.
        MethodInfo.onClickEventEnter(v, WaitToApproveFragment.class);
        // Repeated taps inside the filter's window are dropped.
        if (ClickFilter.isFastClick(v)) {
            MethodInfo.onClickEventEnd();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        int id = v.getId();
        if (id == R.id.rl_process_type_more) {
            // The keyboard is hidden first and the popup is shown 200 ms later on the main thread.
            hideKeyboard();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showProcessTypePopup();
                }
            }, 200);
        } else if (id == R.id.tv_approve) {
            // Collects rows flagged in the shared adapter; the approve screen gets them as one
            // batch.
            List<ProcessBean> selectedBeans = getSelectedBeans();
            if (CollectionUtils.isEmpty(selectedBeans)) {
                ToastUtils.show("请选择流程");
            } else {
                ApproveActivity.start(getContext(), ApproveActivity.FROM_AGREE, selectedBeans);
            }
        } else if (id == R.id.tv_process_refresh) {
            refreshList();
        } else if (id == R.id.rl_approve_all) {
            // Nothing to select while the empty view shows, no type is selected, or no list has
            // loaded yet.
            if (noDataLayout.getVisibility() == View.VISIBLE
                    || selectedType == null
                    || selectedType.getProcessdefname() == null
                    || adapter == null) {
                MethodInfo.onClickEventEnd();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // Works on the cached rows of the current type; the adapter is then redrawn to show
            // the new flags.
            List<ProcessBean> processBeanList = processBeanMap.get(selectedType.getProcessdefname());
            if (CollectionUtils.isEmpty(processBeanList)) {
                MethodInfo.onClickEventEnd();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // A checked select-all acts as a toggle that clears every cached row.
            if (approveAllLayout.isSelected()) {
                //全部反选
                for (ProcessBean processBean : processBeanList) {
                    processBean.setSelectStatus(false);
                }
                adapter.notifyDataSetChanged();
                approveAllLayout.setSelected(false);
                approveText.setEnabled(false);
                selectText.setText("已选(0/" + maxSelectNum + ")");
            } else {
                //全部选中，最多maxSelectNum个
                int selectNum = 0;
                for (ProcessBean processBean : processBeanList) {
                    if (selectNum == maxSelectNum) {
                        processBean.setSelectStatus(false);
                        continue;
                    }
                    if ("4".equals(selectedType.getProcessType())) {
                        //计算实际可以批量的个数
                        if (ProcessFormUtils.isSpecialProcessDef(selectedType.getProcessdefname())) {
                            processBean.setSelectStatus(true);
                            selectNum++;
                        } else {
                            if ("T".equals(processBean.getChoiceType())) {
                                processBean.setSelectStatus(true);
                                selectNum++;
                            }
                        }
                    } else {
                        processBean.setSelectStatus(true);
                        selectNum++;
                    }
                }
                approveText.setEnabled(true);
                approveAllLayout.setSelected(true);
                adapter.notifyDataSetChanged();
                selectText.setText("已选(" + selectNum + "/" + maxSelectNum + ")");
            }

        }
        MethodInfo.onClickEventEnd();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Full reload of types with flag true; the empty view is hidden so the spinner shows in its
     * place.
     */
    private void refreshList() {
        noDataLayout.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        presenter.loadProcessTypes(PrefUtils.getEmpId(), true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogDispatcher.error(TAG, "setUserVisibleHint");
        // Becoming visible reloads the types once initData has created the presenter.
        if (getUserVisibleHint() && presenter != null) {
            refreshList();
        }
    }

    @Override
    public void onLoadMore() {
        // No type selected, or a type missing from the page map after a rebuild, means there is no
        // page to advance.
        if (selectedType == null || pageNumbers.get(selectedType.getProcessdefname()) == null) {
            return;
        }
        // Example: a type on page 1 moves to page 2 and that page is requested; its rows arrive in
        // setProcessListForType and are appended.
        int curPage = pageNumbers.get(selectedType.getProcessdefname());
        curPage++;
        pageNumbers.put(selectedType.getProcessdefname(), curPage);
        loadProcessPage();
    }

    /**
     * Callback for a type list; reload false keeps the tabs and only refreshes the current type,
     * true rebuilds everything.
     */
    @Override
    public void setProcessTypeListWithFlag(List<ProcessTypeBean> typeBeanList, boolean reload) {
        LogDispatcher.debug(TAG, "reload : " + reload);
        // reload false only refreshes the count of the current type. Without a selected type, or
        // if the current type has left the list, it falls back to a full rebuild.
        if (!reload && selectedType != null) {
            //只更新数量，当前类型不在新列表中时做全量刷新
            boolean isContain = false;
            for (ProcessTypeBean bean : typeBeanList) {
                if (bean == null) continue;
                // Types are matched by def name because the new list holds new objects.
                if (selectedType.getProcessdefname().equals(bean.getProcessdefname())) {
                    isContain = true;
                    selectedType.setNumbers(bean.getNumbers());
                    updateMaxSelect();
                    break;
                }
            }
            if (!isContain) {
                setProcessTypeListWithFlag(typeBeanList, true);
            } else {
                //清空当前类型的缓存，从第一页重新加载
                if (processBeanMap.get(selectedType.getProcessdefname()) != null) {
                    // The current type restarts from page 1 with an empty cache.
                    processBeanMap.get(selectedType.getProcessdefname()).clear();
                }
                pageNumbers.put(selectedType.getProcessdefname(), 1);
                // The tab label and count are rewritten in place; a missing tab or custom view
                // throws a NullPointerException that is caught here, which also skips the page
                // load.
                try {
                    ((TextView) tabLayout.getTabAt(processTypes.indexOf(selectedType)).getCustomView().findViewById(R.id.tv_process_type))
                            .setText(selectedType.getProcessInstName());
                    // Counts above 99 show as " 99+"; for example 150 gives " 99+" and 7 gives "
                    // 7".
                    int num = Integer.parseInt(selectedType.getNumbers());
                    ((TextView) tabLayout.getTabAt(processTypes.indexOf(selectedType)).getCustomView().findViewById(R.id.tv_process_type_num))
                            .setText(" " + (num > 99 ? "99+" : num));
                    loadProcessPage();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Full rebuild: the old tab listener, page numbers and caches are dropped before new
            // pages are made.
            tabLayout.removeOnTabSelectedListener(tabListener);
            pageNumbers.clear();
            processBeanMap.clear();
            processTypes = typeBeanList;
            if (CollectionUtils.isNotEmpty(typeBeanList)) {
                viewPager.setVisibility(View.VISIBLE);
                noDataLayout.setVisibility(View.GONE);
                pageViews.clear();
                // Null types get no page, page number or cache entry.
                for (ProcessTypeBean typeBean : typeBeanList) {
                    if (typeBean == null) continue;
                    View processListView = LayoutInflater.from(getContext()).inflate(R.layout.layout_process_content, null);
                    EasyRecyclerView easyRecyclerView = ViewFinder.findView(processListView, R.id.erv_process);
                    easyRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                    pageViews.add(processListView);
                    pageNumbers.put(typeBean.getProcessdefname(), 1);
                    processBeanMap.put(typeBean.getProcessdefname(), new ArrayList<>());
                }
                // The first type becomes current, and its page's list receives the adapter on the
                // first result.
                recyclerView = pageViews.get(0).findViewById(R.id.erv_process);
                selectedType = typeBeanList.get(0);
                updateMaxSelect();
                // setupViewPager must come before setupTabs, since linking tabs to the pager
                // creates the tabs whose custom views setupTabs then sets.
                setupViewPager();
                updateApproveVisibility();
                setupTabs(typeBeanList);
                // The spinner stays up until the first page of the first type arrives.
                loadingView.setVisibility(View.VISIBLE);
                loadProcessPage();
                loadingView.setLayoutParams(loadingTabParams);
                tabGroup.setVisibility(View.VISIBLE);
            } else {
                // Empty type list: only the no-data view is left, and refresh_finish is posted so
                // listeners can stop their refresh indicator.
                noDataLayout.setVisibility(View.VISIBLE);
                approveLayout.setVisibility(View.GONE);
                viewPager.setVisibility(View.GONE);
                loadingView.setVisibility(View.GONE);
                tabGroup.setVisibility(View.GONE);
                loadingView.setLayoutParams(loadingParams);
                EventPoster.postAction("refresh_finish");
            }
        }
        // Any waiting jump is tried after each type result, with needRefresh false so a miss drops
        // it instead of reloading again.
        if (pendingType != null || schemeData != null) {
            selectProcessTab(false, pendingType == null ? 2 : 1);
        }
    }

    /**
     * A fresh pager adapter serves the rebuilt pageViews; old page listeners are cleared so they
     * do not pile up across rebuilds.
     */
    private void setupViewPager() {
        viewPager.setAdapter(new ProcessPagerAdapter());
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                LogDispatcher.debug(TAG, "onPageSelected: " + position);
                // Swipes move the tab indicator and switch the shared adapter and data to the new
                // page.
                tabLayout.setScrollPosition(position, 0.0f, true);
                onTabChanged(tabLayout.getTabAt(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Pages hold 10 rows; a type with no page entry sends no request.
     */
    private void loadProcessPage() {
        if (selectedType == null) return;
        Integer page = pageNumbers.get(selectedType.getProcessdefname());
        if (page != null) {
            presenter.loadProcesses(userId, 10, page, selectedType);
        }
    }

    /**
     * First-page callback. Rows are shown only when type is the same object as selectedType, so a
     * reply for a type object replaced by a rebuild is not shown, though it still refills the
     * cache of any type with that def name.
     */
    @Override
    public void setProcessListForTypeWithTag(List<ProcessBean> beanList, ProcessTypeBean type, String tag) {
        ProcessFormUtils.buildCustomResults(beanList);
        if (selectedType == type) {
            //如果还是当前选中的list
            if (adapter == null) {
                // Built once with more, no-more and error footers; load-more calls onLoadMore on
                // this fragment and row actions go to ProcessItemHandler.
                adapter = new ProcessListAdapter(getContext(), 0, 0);
                adapter.setMore(R.layout.common_view_more, this);
                adapter.setNoMore(R.layout.common_view_nomore);
                adapter.setError(R.layout.common_view_error);
                adapter.setListener(new ProcessItemHandler());
            } else {
                adapter.clear();
            }
            // Binds the shared adapter to the current page's list, which may differ from the list
            // it showed before.
            recyclerView.setAdapterWithProgress(adapter);
            // Rows are added before updateMaxSelect, because for a "4" type that is not special
            // the cap is counted from the adapter's "T" rows.
            adapter.addAll(beanList);
            updateMaxSelect();
            updateSelectionState(beanList);
            loadingView.setVisibility(View.GONE);
        }
        // The cache is replaced, not appended, so it holds the first page only until later pages
        // are added.
        List<ProcessBean> list = processBeanMap.get(type.getProcessdefname());
        if (list != null) {
            list.clear();
            list.addAll(beanList);
        }
    }

    /**
     * Later-page callback; rows are appended to the adapter that the first-page callback created.
     */
    @Override
    public void setProcessListForType(List<ProcessBean> beanList, ProcessTypeBean type) {
        if (type == selectedType) {
            ProcessFormUtils.buildCustomResults(beanList);
            adapter.addAll(beanList);
            // Counters are refreshed only while the batch bar is visible and the page brought
            // rows.
            if (approveLayout.getVisibility() == View.VISIBLE && CollectionUtils.isNotEmpty(beanList)) {
                updateMaxSelect();
                updateSelectionState(adapter.getAllData());
            }
        }
        if (processBeanMap.get(type.getProcessdefname()) != null && beanList != null) {
            processBeanMap.get(type.getProcessdefname()).addAll(beanList);
        }
    }

    /**
     * Helper assignment succeeded: toast, refresh, and a submit record with handle type "3" for
     * the row stored in selectedBean.
     */
    @Override
    public void approvalHelpSuccess() {
        ToastUtils.show("协办成功");
        EventPoster.postAction("refresh_approve");
        submitApproval(selectedBean, "协办", "3");
    }

    /**
     * Builds the submit record from the row, the signed-in user and proxy, the given text and
     * handle type, then posts it as process_agree_num; onEvent turns that into
     * presenter.submitProcesses. Callers here use "1" for agree, "2" for reject and "3" for help.
     */
    private void submitApproval(ProcessBean processBean, String content, String status) {
        ProcessSubmitBean submitBean = new ProcessSubmitBean();
        submitBean.setProcessId(processBean.getProcessInstId());
        submitBean.setProcessName(processBean.getProcessInstName());
        submitBean.setProcessDefName(processBean.getProcessDefName());
        submitBean.setActivitId(processBean.getActivityDefId());
        submitBean.setHandleId(PrefUtils.getEmpId());
        submitBean.setHandleName(PrefUtils.getEmpName());
        submitBean.setHandleContents(content);
        submitBean.setHandleType(status);
        submitBean.setProcessTime(processBean.getCreatetime());
        submitBean.setAgentId(PrefUtils.getProxyEmpId());
        submitBean.setApplerId(processBean.getApplerid());
        submitBean.setApplerName(processBean.getAppler());
        submitBean.setApprovalType("Android");
        submitBean.setProcessType(processBean.getProcessType());
        // The row's custom results are stored as JSON text.
        submitBean.setProcessNotes(JsonUtil.getInstance().toJson(processBean.getAppCustomResult()));
        EventPoster.post(R.id.process_agree_num, submitBean);
    }

    @Override
    public void approvalHelpFailed() {
    }

    @Override
    public void showLoading() {
        PermissionDialogHelper.showLoading(getContext());
    }

    @Override
    public void hideLoading() {
        PermissionDialogHelper.dismissLoading();
    }

    /**
     * Hides the spinner and empties the shared adapter; the cached lists are left as they are.
     */
    @Override
    public void onProcessTypeRefresh() {
        loadingView.setVisibility(View.GONE);
        if (adapter != null) {
            adapter.clear();
        }
    }


    @Override
    public void setAgreeSuccess(ProcessBean bean, String agreeWord) {
        // Agree succeeded: toast, submit record with handle type "1", then refresh.
        ToastUtils.show("审批成功");
        submitApproval(bean, agreeWord, "1");
        EventPoster.postAction("refresh_approve");
    }

    @Override
    public void agreeProcessFailed() {
        // On failure the list is still reloaded.
        EventPoster.postAction("refresh_approve");
    }

    @Override
    public void approveCenterProcessSuccess(ProcessBean.ProcessButton button) {
        ToastUtils.show(button.getButtonName() + "成功");
        EventPoster.postAction("refresh_approve");
    }

    @Override
    public void approveCenterProcessFailed(ProcessBean.ProcessButton button) {
        ToastUtils.show(button.getButtonName() + "失败");
        EventPoster.postAction("refresh_approve");
    }

    @Override
    public void setProcessSubmitResult(ProcessBean bean, String agree) {
        // "agree" gives the agree toast, text and handle type "1"; any other value gives the
        // reject toast, its text and "2".
        ToastUtils.show("agree".equals(agree) ? "审批成功" : "驳回成功");
        EventPoster.postAction("refresh_approve");
        submitApproval(bean, "agree".equals(agree) ? "同意" : "不同意",
                "agree".equals(agree) ? "1" : "2");
    }

    @Override
    public void showProcessError(String msg) {
        ToastUtils.show("审批失败");
        EventPoster.postAction("refresh_approve");
    }

    @Override
    public void setRejectSuccess(ProcessBean bean, String agreeWord) {
        ToastUtils.show("驳回成功");
        EventPoster.postAction("refresh_approve");
        submitApproval(bean, agreeWord, "2");
    }

    @Override
    public void setUrlToken(String token, ProcessBean bean) {
        // The token goes after "&" when the URL already has a query, otherwise after "?"; for
        // example "/a?x=1" becomes "/a?x=1&token=T" and "/a" becomes "/a?token=T".
        String url = bean.getAppurl().contains("?") ? bean.getAppurl() + "&token=" + token : bean.getAppurl() + "?token=" + token;
        // URLs on the sign server's file-sign page open in YQBH5Activity; every other URL opens in
        // WebViewTencentActivity.
        if (url.startsWith(ServerConfig.getUrl("SERVER_SIGN") + "/qrCode/fileSign")) {
            YQBH5Activity.start(getContext(), url);
        } else {
            WebViewTencentActivity.start(getContext(), url);
        }
    }

    /**
     * 初始化tab
     */
    private void setupTabs(List<ProcessTypeBean> list) {
        // Requires the tabs that setupWithViewPager created; each gets a custom view with the type
        // name and a count capped at "99+", and only the first is drawn in the selected colour.
        for (int i = 0; i < list.size(); i++) {
            ProcessTypeBean bean = list.get(i);
            View view = View.inflate(getContext(), R.layout.todo_item_tab_process_type, null);
            TextView tvProcessType = ViewFinder.findView(view, R.id.tv_process_type);
            TextView tvProcessTypeNum = ViewFinder.findView(view, R.id.tv_process_type_num);
            tvProcessType.setText(bean.getProcessInstName());
            int num = Integer.parseInt(bean.getNumbers());
            tvProcessTypeNum.setText(" " + ((num > 99) ? "99+" : num));
            if (i == 0) {
                tvProcessType.setTextColor(selectedColor);
                tvProcessTypeNum.setTextColor(selectedColor);
            } else {
                tvProcessType.setTextColor(unselectedColor);
                tvProcessTypeNum.setTextColor(unselectedColor);
            }
            tabLayout.getTabAt(i).setCustomView(view);
        }
        // Added after the custom views are in place; setProcessTypeListWithFlag removes it before
        // the next rebuild.
        tabListener = createTabListener();
        tabLayout.addOnTabSelectedListener(tabListener);
    }

    /**
     * Tapping a tab moves the pager, whose onPageSelected does the data switch; the listener only
     * starts that move.
     */
    private TabLayout.OnTabSelectedListener createTabListener() {
        return new TabLayout.OnTabSelectedListener() {
            @Override
            @SensorsDataInstrumented
            public void onTabSelected(TabLayout.Tab tab) {
                LogDispatcher.debug(TAG, "onTabSelected");
                viewPager.setCurrentItem(tab.getPosition());
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView tvProcessType = ViewFinder.findView(tab.getCustomView(), R.id.tv_process_type);
                TextView tvProcessTypeNum = ViewFinder.findView(tab.getCustomView(), R.id.tv_process_type_num);
                tvProcessType.setTextColor(unselectedColor);
                tvProcessTypeNum.setTextColor(unselectedColor);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting stays on the same page, so onTabChanged is called here directly to
                // reload or show the cached rows.
                LogDispatcher.debug(TAG, "onTabReselected");
                onTabChanged(tab);
                viewPager.setCurrentItem(tab.getPosition());
            }
        };
    }


    /**
     * Switches the view to the tab's type: recolours the label, takes that page's list and gives
     * it the shared adapter if it has none, then sets selectedType, the batch bar and the cap.
     * Cached rows are shown at once; with no cache the select-all is reset and the first page is
     * requested.
     */
    private void onTabChanged(TabLayout.Tab tab) {
        if (tab == null) return;
        LogDispatcher.debug(TAG, "changeSelectTab");
        TextView tvProcessType = ViewFinder.findView(tab.getCustomView(), R.id.tv_process_type);
        TextView tvProcessTypeNum = ViewFinder.findView(tab.getCustomView(), R.id.tv_process_type_num);
        tvProcessType.setTextColor(selectedColor);
        tvProcessTypeNum.setTextColor(selectedColor);
        View view = pageViews.get(tab.getPosition());
        recyclerView = view.findViewById(R.id.erv_process);
        if (recyclerView.getAdapter() == null && adapter != null) {
            recyclerView.setAdapter(adapter);
        }
        selectedType = processTypes.get(tab.getPosition());
        updateApproveVisibility();
        updateMaxSelect();
        List<ProcessBean> beanList = processBeanMap.get(selectedType.getProcessdefname());
        if (CollectionUtils.isNotEmpty(beanList)) {
            adapter.clear();
            adapter.addAll(beanList);
            updateSelectionState(beanList);
        } else {
            resetSelectAll();
            loadingView.setVisibility(View.VISIBLE);
            loadProcessPage();
        }
    }

    /**
     * 根据流程类型显示或隐藏批量审批栏
     */
    private void updateApproveVisibility() {
        if (TextUtils.isEmpty(selectedType.getProcessType()) ||
                "1".equals(selectedType.getProcessType()) ||
                "3".equals(selectedType.getProcessType()) ||
                "0".equals(selectedType.getProcessType()) ||
                ProcessFormUtils.isSpecialProcessDef(selectedType.getProcessdefname())) {
            approveLayout.setVisibility(View.VISIBLE);
        } else {
            approveLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Serves the views in pageViews; instantiateItem adds the view for a position and destroyItem
     * removes it, so each view sits in the container only while the pager keeps it.
     */
    class ProcessPagerAdapter extends PagerAdapter {

        public ProcessPagerAdapter() {
        }

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(pageViews.get(position));
            return pageViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }

    /**
     * Handles the actions of each list row, sent by ProcessListAdapter.
     */
    @Instrumented
    class ProcessItemHandler implements ProcessListAdapter.ProcessItemListener {

        @Override
        public void onSelectClick(ProcessBean bean) {
            // Deselecting always works; selecting is refused once the cap is met. Example: cap 3
            // with 2 selected, tapping a third row shows "3/3" and checks the select-all.
            if (bean.getSelectStatus()) {
                //已选中取消
                bean.setSelectStatus(false);
                int selectNum = countSelected();
                approveText.setEnabled(countSelected() != 0);
                approveAllLayout.setSelected(false);
                selectText.setText("已选(" + selectNum + "/" + maxSelectNum + ")");
            } else if (countSelected() >= maxSelectNum) {
                ToastUtils.show("最多选择" + maxSelectNum + "个");
            } else {
                //选中
                bean.setSelectStatus(true);
                int selectNum = countSelected();
                selectText.setText("已选(" + selectNum + "/" + maxSelectNum + ")");
                if (selectNum == maxSelectNum) {
                    approveAllLayout.setSelected(true);
                }
                approveText.setEnabled(true);
            }
            adapter.notifyDataSetChanged();

        }

        @Override
        public void onItemClick2(ProcessBean bean) {
            // Default processes open ProcessActivity with the adapter's list after removing every
            // entry ahead of the clicked one, so the list handed on starts at it. Others first
            // fetch a token, which comes back in setUrlToken.
            if (ProcessFormUtils.isDefaultProcess(bean)) {
                List<ProcessBean> list = adapter.getAllData();
                for (Iterator<ProcessBean> iterator = list.iterator(); iterator.hasNext(); ) {
                    ProcessBean all = iterator.next();
                    if (bean.getProcessInstId().equals(all.getProcessInstId())) {
                        break;
                    } else {
                        iterator.remove();
                    }
                }
                ProcessActivity.start(getContext(), bean, (ArrayList<ProcessBean>) list, ProcessActivity.FROM_DISPOSE);
            } else {
                presenter.loadUrlToken(PrefUtils.getEmpId(), bean);
            }
        }

        @Override
        public void onAgreeClick(ProcessBean bean) {
            // The checks run in order, so a row matching several of them takes the first branch
            // that matches.
            if (ProcessFormUtils.isType1Process(bean)) {
                submitAgreeRequest(bean, "同意");
            } else if (ProcessFormUtils.isType3(bean.getProcessType())) {
                presenter.agreeProcessByWorkItem(bean, "同意");
            } else if (ProcessFormUtils.isType4Process(bean) && !ProcessFormUtils.isSpecialProcessDef(bean.getProcessDefName())) {
                presenter.approveOrReject(bean.getProcessDefName(), "1", bean, "同意");
            } else if (ProcessFormUtils.isSpecialProcessDef(bean.getProcessDefName())) {
                try {
                    // A JSONException from the request is rethrown unchecked.
                    presenter.executeDingtalkApprove(bean, "agree");
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            } else {
                submitAgreeJson(bean, "同意");
            }
        }

        /**
         * Builds the agree request with an empty busInfo object; any exception is ignored, so a
         * failure sends nothing.
         */
        private void submitAgreeJson(ProcessBean bean, String agreeWord) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("processdefname", bean.getProcessDefName());
                jsonObject.put("processId", bean.getProcessInstId());
                jsonObject.put("activityId", bean.getActivityDefId());
                jsonObject.put("userId", PrefUtils.getEmpId());
                jsonObject.put("token", PrefUtils.getToken());
                JSONObject busobj = new JSONObject();
                jsonObject.put("busInfo", busobj);
                JSONObject approvalParam = new JSONObject();
                approvalParam.put("processInstID", bean.getProcessInstId());
                approvalParam.put("userid", PrefUtils.getEmpId());
                approvalParam.put("workItemID", bean.getWorkItemId());
                approvalParam.put("approvever", agreeWord + "app_yunhome_android_tongyi");
                jsonObject.put("approvalParam", approvalParam);
                presenter.agreeProcess(bean, JSONObjectInstrumentation.toString(jsonObject), agreeWord);
            } catch (Exception ignored) {

            }
        }

        /**
         * Needs the stored employee info; without it a toast shows, a get_emp_info event is posted
         * and no request is sent.
         */
        private void submitAgreeRequest(ProcessBean bean, String agreeWord) {
            EmpInfoBean empInfo = PrefUtils.getEmpInfo();
            if (empInfo == null) {
                ToastUtils.show("获取人员信息失败");
                EventPoster.post(com.prisalin.yunshome.common.R.id.get_emp_info, null);
                return;
            }
            RequestProcessAgreeBean agreeBean = new RequestProcessAgreeBean();
            agreeBean.setWorkItemID(bean.getWorkItemId());
            agreeBean.setProcessInstID(bean.getProcessInstId());
            agreeBean.setUserId(empInfo.getUserid());
            agreeBean.setUserName(empInfo.getEmpname());
            agreeBean.setApplyNo(bean.getApplyNo());
            agreeBean.setSignDesc(agreeWord + "（移动端审批）");
            agreeBean.setActivityDefId(bean.getActivityDefId());
            agreeBean.setActivityInstName(bean.getActivityInstName());
            presenter.agreeProcessWithSign(bean, agreeBean);
        }

        @Override
        public void onRejectClick(ProcessBean processBean) {
            // Type "4" rows that are not special reject with "2"; special defs ask for
            // confirmation first; every other row opens the reject screen with that single row.
            if (ProcessFormUtils.isType4Process(processBean) && !ProcessFormUtils.isSpecialProcessDef(processBean.getProcessDefName())) {
                presenter.approveOrReject(processBean.getProcessDefName(), "2", processBean, "不同意");
            } else if (ProcessFormUtils.isSpecialProcessDef(processBean.getProcessDefName())) {
                CommonDialog dialog = CommonDialog.create(getContext());
                dialog.setContent("是否确认驳回该流程?");
                dialog.setDoubleButtons("取消", "确定", new CommonDialog.OnDoubleButtonListener() {
                    @Override
                    public void onLeftClick(CommonDialog dialog, View v) {

                    }

                    @Override
                    public void onRightClick(CommonDialog dialog, View v) {
                        try {
                            presenter.executeDingtalkApprove(processBean, "refuse");
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    }
                });
                dialog.showWithCancelable(true);
            } else {
                List<ProcessBean> list = new ArrayList<>();
                list.add(processBean);
                ApproveActivity.start(getContext(), ApproveActivity.FROM_REJECT, list);
            }
        }

        @Override
        public void onHelpClick(ProcessBean bean) {
            // The row is stored for sendHelp and approvalHelpSuccess, then the employee picker
            // opens with 9.
            selectedBean = bean;
            SelectEmpActivity.start(getContext(), 9);
        }

        @Override
        public void onButtonClick(ProcessBean.ProcessButton button, ProcessBean bean) {
            // Button types "1" and "2" ask for a score first; others are sent with a null grade.
            if ("1".equals(button.getButtonType()) || "2".equals(button.getButtonType())) {
                showScoreDialog(button, bean);
            } else {
                presenter.approveCenterProcess(button, null, PrefUtils.getEmpId());
            }
        }


    }

    /**
     * Shows every type in a two-column grid popup; tapping one selects its tab, which drives the
     * pager and onTabChanged, and tapping the background dismisses it.
     */
    private void showProcessTypePopup() {
        if (getContext() == null) return;
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View contentView = inflater.inflate(R.layout.todo_popup_process_type, null, false);
        RecyclerView recyclerView = ViewFinder.findView(contentView, R.id.rv_process_type);
        ProcessTypeAdapter3 adapter = new ProcessTypeAdapter3(processTypes, getContext(),0);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.setAdapter(adapter);
        int offset = getResources().getDimensionPixelSize(R.dimen.dp_8);
        // Spacing of dp_8 is split so the two columns are separated without outer margins.
        recyclerView.addItemDecoration(new SpaceItemDecoration(offset));
        //创建PopupWindow实例
        CustomPopupWindow popupWindow = new CustomPopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x1a000000));
        popupWindow.showAsDropDown(processTypeMoreLayout);
        contentView.setOnClickListener(view -> {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        adapter.setOnTypeClickListener(new ProcessTypeAdapter3.OnTypeClickListener() {
            @Override
            public void onItemClick(int position) {
                TabLayout.Tab tab = tabLayout.getTabAt(position);
                if (tab != null) {
                    tab.select();
                }
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
    }

    /**
     * Counts flagged rows in the given list and updates the counter, select-all and approve
     * button. Example: cap 0 gives "0/0", with select-all unchecked and disabled.
     */
    private void updateSelectionState(List<ProcessBean> list) {
        int selectNum = 0;
        for (ProcessBean bean : list) {
            if (bean.getSelectStatus()) {
                selectNum++;
            }
        }
        selectText.setText("已选(" + selectNum + "/" + maxSelectNum + ")");
        approveAllLayout.setSelected(maxSelectNum != 0 && selectNum == maxSelectNum);
        approveAllLayout.setEnabled(maxSelectNum != 0);
        approveText.setEnabled(selectNum != 0);
    }

    /**
     * For a "4" type that is not special, the cap is the number of "T" rows in the adapter (0 with
     * no data), at most 20. Otherwise it is the type's count, at most 20. Example: 7 "T" rows
     * among 12 gives 7; a count of "35" gives 20 and "5" gives 5.
     */
    private void updateMaxSelect() {
        //4类流程特殊处理一下
        if ("4".equals(selectedType.getProcessType()) && !ProcessFormUtils.isSpecialProcessDef(selectedType.getProcessdefname())) {
            if (adapter == null || !CollectionUtils.isNotEmpty(adapter.getAllData())) {
                maxSelectNum = 0;
            } else {
                int tNum = 0;
                for (ProcessBean bean : adapter.getAllData()) {
                    if ("T".equals(bean.getChoiceType())) {
                        tNum++;
                    }
                }
                maxSelectNum = Math.min(tNum, 20);
            }

        } else {
            maxSelectNum = Math.min(Integer.parseInt(selectedType.getNumbers()), 20);
        }
    }

    /**
     * Used when a tab has no cached rows: select-all is cleared and the spinner shown while the
     * first page loads.
     */
    private void resetSelectAll() {
        approveAllLayout.setSelected(false);
        loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * Counts over all rows in the shared adapter; 0 when it has not been created.
     */
    private int countSelected() {
        int selectNum = 0;
        if (adapter != null) {
            List<ProcessBean> processBeans = adapter.getAllData();
            for (ProcessBean bean : processBeans) {
                if (bean.getSelectStatus()) {
                    selectNum++;
                }
            }
        }
        return selectNum;
    }

    private List<ProcessBean> getSelectedBeans() {
        List<ProcessBean> selectedBeans = new ArrayList<>();
        List<ProcessBean> processBeans = adapter.getAllData();
        for (ProcessBean bean : processBeans) {
            if (bean.getSelectStatus()) {
                selectedBeans.add(bean);
            }
        }
        return selectedBeans;
    }

    /**
     * The dialog's chosen grade is sent with the button to the presenter.
     */
    private void showScoreDialog(ProcessBean.ProcessButton button, ProcessBean bean) {
        ProcessScoreDialog processScoreDialog = new ProcessScoreDialog(getContext(), button.getButtonType(), bean, grade -> {
            presenter.approveCenterProcess(button, grade, PrefUtils.getEmpId());

        });
        processScoreDialog.showDialog();
    }

    private void showHelpConfirm(MessageEvent messageEvent) {
        SearchEmpResultBean.EopsBean empBean = (SearchEmpResultBean.EopsBean) messageEvent.data;
        // Picking oneself is refused with a toast and no dialog.
        if (PrefUtils.getEmpId().equals(empBean.getEmpId())) {
            ToastUtils.show("不能协办给自己");
            return;
        }
        CommonDialog dialog = CommonDialog.create(getActivity());
        dialog.setContent("是否确认协办给" + empBean.getEmpName() + "？");
        dialog.setDoubleButtons("取消", "确认", new CommonDialog.OnDoubleButtonListener() {
            @Override
            public void onLeftClick(CommonDialog dialog, View v) {
                dialog.dismiss();
            }

            @Override
            public void onRightClick(CommonDialog dialog, View v) {
                sendHelp(empBean);
                dialog.dismiss();
            }
        });
        dialog.showWithCancelable(true);
    }

    /**
     * Type 1 rows are sent to transferProcess with the workitem and apply number; every other row
     * goes through collaborateProcess with the current user as the source and a fixed marker
     * string.
     */
    private void sendHelp(SearchEmpResultBean.EopsBean bean) {
        if (ProcessFormUtils.isType1Process(selectedBean)) {
            presenter.transferProcess(selectedBean.getWorkItemId(), bean.getUserId(), bean.getEmpName(),
                    selectedBean.getProcessInstId(), selectedBean.getApplyNo(), selectedBean.getActivityDefId(), selectedBean.getActivityInstName());
        } else {
            presenter.collaborateProcess(selectedBean.getActivityDefId(),
                    selectedBean.getActivityInstId(), selectedBean.getActivityInstName(),
                    selectedBean.getProcessInstId(), PrefUtils.getEmpId(), selectedBean.getWorkItemId(),
                    bean.getUserId(), bean.getEmpName(), "app_yunhome_android_xieban");
        }
    }

    /**
     * Spacing for a two-column grid: even positions (left column) keep only right spacing and odd
     * positions keep only left spacing, so the columns sit two spacings apart with no outer edge.
     * Example: spacing 16 px gives a 32 px gap.
     */
    public static class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int spacing;

        public SpaceItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.right = outRect.left = spacing;
            if (parent.getChildLayoutPosition(view) % 2 == 0) {
                //控制间距
                outRect.left = 0;
            } else {
                outRect.right = 0;
            }
        }
    }


}
