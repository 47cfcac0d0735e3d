/*
 * Shows processes grouped by type, with one ViewPager page and one custom tab per type, and lets
 * the user select several of them and mark them read in bulk. initView registers for EventBus
 * events and initData creates the presenter and requests the type list. The presenter answers
 * through setProcessTypeList, which builds the pages and tabs and loads the first page of the
 * first type. Page results return through setTypedProcessListWithTag, which replaces the list, or
 * setTypedProcessList, which appends to it. One ProcessListAdapter is shared by all pages and is
 * attached to whichever page's list is current. Per-type lists are cached in processMap and page
 * numbers in pageMap, both keyed by processdefname, and selection flags live on the cached beans.
 */
package com.prisalin.yunshome.todo.search;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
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
import com.google.android.material.tabs.TabLayout;
import com.hjq.toast.ToastUtils;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.prisalin.yunshome.base.util.ClickFilter;
import com.prisalin.yunshome.base.util.CollectionUtils;
import com.prisalin.yunshome.base.util.DensityUtils;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.bean.ProcessBean;
import com.prisalin.yunshome.common.event.EventPoster;
import com.prisalin.yunshome.common.dialog.PermissionDialogHelper;
import com.prisalin.yunshome.common.mvp.BaseMvpFragment;
import com.prisalin.yunshome.common.ui.widgets.CustomPopupWindow;
import com.prisalin.yunshome.common.ui.widgets.LoadingView;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.common.utils.log.LogDispatcher;
import com.prisalin.yunshome.todo.R;
import com.prisalin.yunshome.todo.bean.ProcessTypeBean;
import com.prisalin.yunshome.todo.adapter.ProcessListAdapter;
import com.prisalin.yunshome.todo.adapter.ProcessTypeAdapter3;
import com.prisalin.yunshome.todo.presenter.ProcessListPresenter;
import com.prisalin.yunshome.todo.ui.activity.ProcessActivity;
import com.prisalin.yunshome.todo.ui.widget.ChildViewPager;
import com.prisalin.yunshome.todo.util.ProcessFormUtils;
import com.prisalin.yunshome.todo.view.ProcessListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 流程列表
 */
@Instrumented
public class CcProcessFragment extends BaseMvpFragment<ProcessListPresenter> implements View.OnClickListener, ProcessListView,
        RecyclerArrayAdapter.OnLoadMoreListener {
    public static final String TAG = CcProcessFragment.class.getSimpleName();
    /**
     * Cap on how many processes of the current type can be selected at once; updateMaxSelect
     * recomputes it whenever currentType changes.
     */
    private int maxSelect = 20;
    /**
     * Resolved in initView and applied to a tab's title and count text when it is selected or
     * unselected.
     */
    private int selectedColor;
    private int unselectedColor;

    /**
     * Hidden until a non-empty type list has been shown.
     */
    private Group tabGroup;
    private LoadingView loadingView;
    /**
     * Holds one page per process type; pages come from pageViews.
     */
    private ChildViewPager viewPager;
    private TabLayout tabLayout;
    /**
     * List view of the currently shown page, reassigned on every tab switch and full reload; the
     * shared adapter is attached to it.
     */
    private EasyRecyclerView processRecyclerView;
    private ConstraintLayout readBar;
    private RelativeLayout readAllLayout;
    /**
     * Two placements for loadingView: pinned to the top of the parent while no tabs exist, or
     * below the tab layout once they do.
     */
    private ConstraintLayout.LayoutParams loadingParams;
    private ConstraintLayout.LayoutParams tabParams;
    private TextView selectText;
    private RelativeLayout moreTypeLayout;
    private ConstraintLayout noDataLayout;

    /**
     * Index order matches the tabs and pageViews, so a tab position maps directly to its type.
     */
    private List<ProcessTypeBean> processTypeList;
    /**
     * setTypedProcessList and setTypedProcessListWithTag compare this by reference, so a response
     * for any other type only updates the cache.
     */
    private ProcessTypeBean currentType;
    private String userId;
    /**
     * Created lazily by initAdapter and reused across every type; switching tabs clears and
     * refills it.
     */
    private ProcessListAdapter adapter;
    /**
     * Page number per type, set to 1 when pages are built and on a partial reload of the current
     * type, and incremented by onLoadMore.
     */
    private HashMap<String, Integer> pageMap = new HashMap<>();
    /**
     * Cached list per type. The bulk-read toggle writes selection flags onto these beans, and
     * selectTab rebuilds the selection bar from them.
     */
    private HashMap<String, List<ProcessBean>> processMap = new HashMap<>();
    private ArrayList<View> pageViews = new ArrayList<>();
    /**
     * Kept so a full reload can remove it before initTypeTabs adds a new one, which stops
     * listeners from stacking.
     */
    private TabLayout.OnTabSelectedListener tabListener;
    /**
     * Last soft-keyboard state seen by the global layout listener; the list is redrawn only when
     * this state changes.
     */
    private boolean keyboardVisible;

    public static Fragment newInstance() {
        return new CcProcessFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.todo_frag_cc_process;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        if (event.equals("refresh_cc")) {
            presenter.loadProcessTypes(PrefUtils.getEmpId(), false);
            readBar.setVisibility(View.GONE);
            EventPoster.post("unread_num");
        } else if (event.equals("refresh_process")) {
            if (!getUserVisibleHint()) {
                return;
            }
            presenter.loadProcessTypes(PrefUtils.getEmpId(), true);
            readBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in initView, so no events are delivered after the view is
        // gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initView(View view) {
        // Registered here and not in onCreate, to match the unregistration in onDestroyView.
        EventBus.getDefault().register(this);
        loadingView = ViewFinder.find(view, R.id.loading_view);
        tabLayout = ViewFinder.find(view, R.id.tl_process_type);
        viewPager = ViewFinder.find(view, R.id.cvp_process);
        moreTypeLayout = ViewFinder.find(view, R.id.rl_process_type_more);
        noDataLayout = ViewFinder.find(view, R.id.cl_no_data);
        tabGroup = ViewFinder.find(view, R.id.group_tab);
        readBar = ViewFinder.find(view, R.id.cl_process_read);
        selectText = ViewFinder.find(view, R.id.tv_process_select);
        readAllLayout = ViewFinder.find(view, R.id.rl_read_all);
        selectedColor = getContext().getResources().getColor(R.color.c_222222);
        unselectedColor = getContext().getResources().getColor(R.color.c_999999);
        moreTypeLayout.setOnClickListener(this);
        readAllLayout.setOnClickListener(this);
        ViewFinder.find(view, R.id.tv_read).setOnClickListener(this);
        ViewFinder.find(view, R.id.tv_process_refresh).setOnClickListener(this);

        //键盘弹起监听
        ConstraintLayout clParent = ViewFinder.find(view, R.id.cl_parent);
        // Treats the keyboard as open when the visible frame ends more than a third of the root
        // height above the bottom. For example, with a root height of 2000 and a visible bottom of
        // 1200, the difference is 800, which exceeds 666, so the keyboard counts as visible.
        clParent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // The listener can still fire after the fragment has been detached from its
                // activity.
                if (getActivity() == null) {
                    return;
                }
                Rect r = new Rect();
                getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                int screenHeight = getActivity().getWindow().getDecorView().getRootView().getHeight();
                int heightDifference = screenHeight - r.bottom;
                boolean visible = heightDifference > screenHeight / 3;
                if (visible) {
                    // Redraws only on the closed-to-open transition and only if the list has rows;
                    // closing redraws whenever an adapter exists.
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
            }
        });
    }

    @Override
    public void initData() {
        // 12dp converted to pixels, used as the top margin in both placements of the loading view.
        int height = DensityUtils.dp2px(getContext(), 12);
        loadingParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        loadingParams.leftToLeft = R.id.cl_parent;
        loadingParams.rightToRight = R.id.cl_parent;
        loadingParams.topToTop = R.id.cl_parent;
        loadingParams.topMargin = height;

        tabParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        tabParams.rightToRight = R.id.cl_parent;
        tabParams.leftToLeft = R.id.cl_parent;
        tabParams.topToBottom = R.id.tl_process_type;
        tabParams.topMargin = height;

        userId = PrefUtils.getEmpId();
        // setUserVisibleHint checks this for null, so visibility changes that arrive before
        // initData trigger no load.
        presenter = new ProcessListPresenter(this);
        loadingView.setVisibility(View.VISIBLE);
        loadingView.setLayoutParams(loadingParams);
        tabGroup.setVisibility(View.GONE);
        // true requests a full rebuild of tabs and pages once the types arrive.
        presenter.loadProcessTypes(PrefUtils.getEmpId(), true);
    }

    @Override
    public void onClick(View v) {
        // Drops repeated taps that arrive too quickly on the same view.
        if (ClickFilter.isFastClick(v)) {
            return;
        }
        int id = v.getId();
        if (id == R.id.rl_process_type_more) {
            hideSoftInput();
            // The popup opens 200 ms after the soft input is hidden, rather than in the same
            // frame, if the fragment is still added then.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isAdded()) {
                        showTypePopup();
                    }
                }
            }, 200);
        } else if (id == R.id.tv_read) {
            // Bulk read: collects the flagged rows from the adapter; if none are flagged, it shows
            // a toast and sends no request.
            List<ProcessBean> selectedProcesses = getSelectedProcesses();
            if (CollectionUtils.isEmpty(selectedProcesses)) {
                ToastUtils.show("请选择流程");
                return;
            }

            // New-style processes are marked read by a comma-joined csid string with a trailing
            // comma, such as "a,b,". Others are marked read by a list of process instance ids
            // together with the employee id.
            boolean newProcess = currentType.isNewProcess();
            List<String> processInstIDs = new ArrayList<>();
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < selectedProcesses.size(); i++) {
                processInstIDs.add(selectedProcesses.get(i).getProcessInstId());
                builder.append(selectedProcesses.get(i).getCsid());
                builder.append(",");
            }
            if (newProcess) {
                presenter.bulkReadMessages(builder.toString());
            } else {
                presenter.bulkReadProcesses(PrefUtils.getEmpId(), processInstIDs);
            }
        } else if (id == R.id.tv_process_refresh) {
            reloadProcesses();
        } else if (id == R.id.rl_read_all) {
            // Read-all toggle. It works on the cached list of the current type rather than on the
            // adapter, and returns early if that type has no cache entry.
            List<ProcessBean> typedProcessList = processMap.get(currentType.getProcessdefname());
            if (typedProcessList == null) {
                return;
            }

            // Already in read-all state: clears every flag, hides the bar and resets the counter
            // label to 0.
            if (readAllLayout.isSelected()) {
                for (ProcessBean processBean : typedProcessList) {
                    processBean.setSelectStatus(false);
                }
                adapter.notifyDataSetChanged();
                readBar.setVisibility(View.GONE);
                readAllLayout.setSelected(false);
                selectText.setText("已选(0/" + maxSelect + ")");
            } else {
                // Selects at most maxSelect rows from the top. For example, with 30 cached rows
                // and maxSelect 20, rows 0 to 19 are flagged, rows 20 to 29 are cleared, and the
                // label reads "已选(20/20)".
                int selected = 0;
                //如果超过最大选中数，只选中最大数
                if (typedProcessList.size() > maxSelect) {
                    for (int i = 0; i < maxSelect; i++) {
                        ProcessBean processBean = typedProcessList.get(i);
                        processBean.setSelectStatus(true);
                    }
                    for (int i = maxSelect; i < typedProcessList.size(); i++) {
                        ProcessBean processBean = typedProcessList.get(i);
                        processBean.setSelectStatus(false);
                    }
                    selected = maxSelect;
                } else {
                    for (ProcessBean processBean : typedProcessList) {
                        processBean.setSelectStatus(true);
                    }
                    selected = typedProcessList.size();
                }
                readAllLayout.setSelected(true);
                adapter.notifyDataSetChanged();
                selectText.setText("已选(" + selected + "/" + maxSelect + ")");
            }
        }
    }

    /**
     * Hides the empty state, shows the inline loading view and asks for a full rebuild.
     */
    private void reloadProcesses() {
        noDataLayout.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        presenter.loadProcessTypes(PrefUtils.getEmpId(), true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint() && presenter != null) {
            reloadProcesses();
        }
    }

    @Override
    public void onLoadMore() {
        boolean newProcess = currentType.isNewProcess();
        if (newProcess) {
            setTypedProcessList(new ArrayList<>(), currentType);
        } else {
            int page = pageMap.get(currentType.getProcessdefname());
            page++;
            pageMap.put(currentType.getProcessdefname(), page);
            loadProcessList();
        }
    }

    @Override
    public void setProcessTypeList(List<ProcessTypeBean> processTypeBeanList, boolean fullReload) {
        if (!fullReload) {    //在不重新加载tab下只刷新当前数据
            LogDispatcher.debug(TAG, "reload : " + fullReload);
            boolean deleteSelected = true;
            for (ProcessTypeBean processTypeBean : processTypeBeanList) {
                // Types are matched by processdefname, not by object identity.
                if (currentType.getProcessdefname().equals(processTypeBean.getProcessdefname())) {   //若已有当前类型 再刷新最大选择数
                    deleteSelected = false;
                    currentType.setNumbers(processTypeBean.getNumbers());
                    pageMap.put(processTypeBean.getProcessdefname(), 1);
                    updateMaxSelect();
                    break;
                }
            }

            if (deleteSelected) {   //当前类型被删除了，执行全刷新
                setProcessTypeList(processTypeBeanList, true);
                return;
            }

            // currentType always comes from processTypeList, so indexOf gives its tab position.
            TabLayout.Tab currentTab = tabLayout.getTabAt(processTypeList.indexOf(currentType));
            TextView tvType = currentTab.getCustomView().findViewById(R.id.tv_process_type);
            tvType.setText(currentType.getProcessInstName());
            TextView tvNum = currentTab.getCustomView().findViewById(R.id.tv_process_type_num);
            int untreatedNum = Integer.parseInt(currentType.getNumbers());
            // Counts above 99 are shown as "99+". For example, "150" shows " 99+" and "42" shows "
            // 42".
            tvNum.setText(" " + (untreatedNum > 99 ? "99+" : untreatedNum));
            loadProcessList(); //刷新流程
            return;
        }

        LogDispatcher.debug(TAG, "reload : " + fullReload);
        //移除tab选择监听
        tabLayout.removeOnTabSelectedListener(tabListener);
        //重置 pageMap,processMap
        pageMap.clear();
        processMap.clear();

        processTypeList = processTypeBeanList;
        if (CollectionUtils.isNotEmpty(processTypeBeanList)) {
            viewPager.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);

            //初始化代办分类页面
            pageViews.clear();
            // Each type gets a freshly inflated page, page number 1 and an empty cache list. Types
            // that share a processdefname share one cache entry and one page counter.
            for (ProcessTypeBean bean : processTypeBeanList) {
                View processListView = LayoutInflater.from(getContext()).inflate(R.layout.layout_process_content, null);
                EasyRecyclerView processRv = ViewFinder.find(processListView, R.id.erv_process);
                processRv.setLayoutManager(new LinearLayoutManager(getContext()));
                pageViews.add(processListView);
                pageMap.put(bean.getProcessdefname(), 1);
                processMap.put(bean.getProcessdefname(), new ArrayList<>());
            }
            //动态配置列表，一打开就是恢复为默认选中tab
            processRecyclerView = pageViews.get(0).findViewById(R.id.erv_process);
            currentType = processTypeBeanList.get(0);    //恢复默认类型
            updateMaxSelect();

            //初始化viewpager
            initViewPager();
            //初始化tabBar
            initTypeTabs(processTypeBeanList);

            loadingView.setVisibility(View.VISIBLE);
            loadProcessList();  //加载第一屏
            // Moves the loading view below the now-visible tab layout.
            loadingView.setLayoutParams(tabParams);
            tabGroup.setVisibility(View.VISIBLE);
        } else {
            // Empty type list: shows the no-data view, moves the loading view back to the top and
            // posts "refresh_finish".
            noDataLayout.setVisibility(View.VISIBLE);
            viewPager.setVisibility(View.GONE);
            loadingView.setVisibility(View.GONE);
            tabGroup.setVisibility(View.GONE);
            loadingView.setLayoutParams(loadingParams);
            EventPoster.post("refresh_finish");
        }
    }

    /**
     * 初始化ViewPager
     */
    private void initViewPager() {
        // A new adapter is created on each full reload and serves the freshly built pageViews.
        TypePagerAdapter typePagerAdapter = new TypePagerAdapter();
        viewPager.setAdapter(typePagerAdapter);
        // Clearing first keeps one page listener after repeated rebuilds.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                LogDispatcher.debug(TAG, "onPageSelected: " + position);
                tabLayout.setScrollPosition(position, 0, true);
                selectTab(tabLayout.getTabAt(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * 加载流程列表
     */
    private void loadProcessList() {
        // Requests pages of 10 rows, using the page number stored for the current type.
        presenter.loadProcessList(userId, 10, pageMap.get(currentType.getProcessdefname()), currentType);
    }


    @Override
    public void setTypedProcessListWithTag(List<ProcessBean> dataList, ProcessTypeBean processType, String tag) {
        // Derived fields are built before the rows are shown or cached.
        ProcessFormUtils.buildCustomResults(dataList);

        if (currentType == processType) { //与实时类型一致
            if (adapter == null) {    //列表第一次初始化
                initAdapter();
            } else {
                adapter.clear();
            }
            // Re-attaches the shared adapter to the current page's list, which may belong to a
            // different page than last time.
            processRecyclerView.setAdapterWithProgress(adapter);
            adapter.addAll(dataList);
            loadingView.setVisibility(View.GONE);
        }

        //存储数据到缓存
        List<ProcessBean> localList = processMap.get(processType.getProcessdefname());
        // The entry is null when the response's type is not among the types built by the last full
        // reload.
        if (localList != null) {
            localList.clear();
            localList.addAll(dataList);
        }
    }

    private void initAdapter() {
        LogDispatcher.debug(TAG, "initAdapter");
        adapter = new ProcessListAdapter(getContext(), 3, 0);
        // Registers this fragment as the load-more listener, so reaching the footer calls
        // onLoadMore.
        adapter.setMore(R.layout.common_view_more, this);
        adapter.setNoMore(R.layout.common_view_nomore);
        adapter.setError(R.layout.common_view_error);
        adapter.setListener(new ProcessClickListener());
    }

    @Override
    public void setTypedProcessList(List<ProcessBean> dataList, ProcessTypeBean processTypeBean) {
        //更新当前类型的数据
        if (processTypeBean == currentType) {
            ProcessFormUtils.buildCustomResults(dataList);
            adapter.addAll(dataList);
            //全选状态下加载分页后，选中数不足最大数时取消全选
            if (readBar.getVisibility() == View.VISIBLE
                    && CollectionUtils.isNotEmpty(dataList)
                    && readAllLayout.isSelected()) {
                int selectNum = 0;
                for (ProcessBean processBean : adapter.getAllData()) {
                    if (processBean.getSelectStatus()) {
                        selectNum++;
                    }
                }
                if (selectNum < maxSelect) {
                    readAllLayout.setSelected(false);
                }
            }
        }
        //缓存数据
        if (processMap.get(processTypeBean.getProcessdefname()) != null) {
            processMap.get(processTypeBean.getProcessdefname()).addAll(dataList);
        }
    }

    @Override
    public void showLoading() {
        // Modal loading dialog, separate from the inline loadingView.
        PermissionDialogHelper.showLoading(getContext());
    }

    @Override
    public void hideLoading() {
        PermissionDialogHelper.dismissLoading();
    }

    @Override
    public void getProcessListFailed() {
        loadingView.setVisibility(View.GONE);
        if (adapter != null) {
            adapter.clear();
        }
    }

    @Override
    public void onRefreshComplete() {
        loadingView.setVisibility(View.GONE);
        if (adapter != null) {
            adapter.clear();
        }
    }

    @Override
    public void bulkReadSuccess() {
        ToastUtils.show("批量已读成功");
        EventPoster.post("unread_num");
        presenter.loadProcessTypes(PrefUtils.getEmpId(), false);
        readBar.setVisibility(View.GONE);
    }

    @Override
    public void bulkReadFailed() {
        hideLoading();
        ToastUtils.show("批量已读失败");
    }

    /**
     * 初始化流程分类
     */
    private void initTypeTabs(List<ProcessTypeBean> processTypeBeanList) {
        for (int i = 0; i < processTypeBeanList.size(); i++) {
            ProcessTypeBean processTypeBean = processTypeBeanList.get(i);
            View viewTab = View.inflate(getContext(), R.layout.todo_item_tab_process_type, null);
            TextView textView = ViewFinder.find(viewTab, R.id.tv_process_type);
            TextView tvNum = ViewFinder.find(viewTab, R.id.tv_process_type_num);
            textView.setText(processTypeBean.getProcessInstName());
            int untreatedNum = Integer.parseInt(processTypeBean.getNumbers());
            tvNum.setText(" " + (untreatedNum > 99 ? "99+" : untreatedNum));

            if (i == 0) {
                textView.setTextColor(selectedColor);
                tvNum.setTextColor(selectedColor);
            } else {
                textView.setTextColor(unselectedColor);
                tvNum.setTextColor(unselectedColor);
            }
            // getTabAt(i) is non-null only because setupWithViewPager has already created a tab
            // for each page.
            tabLayout.getTabAt(i).setCustomView(viewTab);
        }

        tabListener = createTabListener();
        tabLayout.addOnTabSelectedListener(tabListener);
    }

    private TabLayout.OnTabSelectedListener createTabListener() {
        return new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                LogDispatcher.debug(TAG, "onTabSelected");
                //点击选中
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView tvType = ViewFinder.find(tab.getCustomView(), R.id.tv_process_type);
                tvType.setTextColor(unselectedColor);
                TextView tvNum = ViewFinder.find(tab.getCustomView(), R.id.tv_process_type_num);
                tvNum.setTextColor(unselectedColor);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                LogDispatcher.debug(TAG, "onTabReselected");
                //重复选中
                selectTab(tab);
                viewPager.setCurrentItem(tab.getPosition());
            }
        };
    }

    /**
     * 选中tab
     */
    private void selectTab(TabLayout.Tab tab) {
        if (tab == null) {
            return;
        }
        LogDispatcher.debug(TAG, "changeSelectTab");
        TextView tvType = ViewFinder.find(tab.getCustomView(), R.id.tv_process_type);
        tvType.setTextColor(selectedColor);
        TextView tvNum = ViewFinder.find(tab.getCustomView(), R.id.tv_process_type_num);
        tvNum.setTextColor(selectedColor);
        //切换到当前tab的列表
        processRecyclerView = pageViews.get(tab.getPosition()).findViewById(R.id.erv_process);
        // A page shown for the first time has no adapter, so the shared one is attached to it.
        if (processRecyclerView.getAdapter() == null && adapter != null) {
            processRecyclerView.setAdapter(adapter);
        }
        // Guards against a tab position with no matching type.
        if (tab.getPosition() >= processTypeList.size()) {
            return;
        }
        currentType = processTypeList.get(tab.getPosition());
        updateMaxSelect();

        List<ProcessBean> typedProcessList = processMap.get(currentType.getProcessdefname());
        if (CollectionUtils.isNotEmpty(typedProcessList)) {    //优先查缓存
            LogDispatcher.debug(TAG, "0");
            if (adapter == null) {    //列表第一次初始化
                initAdapter();
                processRecyclerView.setAdapterWithProgress(adapter);
            } else {
                adapter.clear();
            }

            adapter.addAll(typedProcessList);

            // Rebuilds the selection bar from the flags. For example, with maxSelect 20, 5 flagged
            // rows give "已选(5/20)" with read-all off, and 20 flagged rows turn read-all on.
            int selected = 0;
            for (ProcessBean processBean : typedProcessList) {
                if (processBean.getSelectStatus()) {
                    selected++;
                }
            }
            if (selected == 0) {
                readBar.setVisibility(View.GONE);
            } else {
                readBar.setVisibility(View.VISIBLE);
                selectText.setText("已选(" + selected + "/" + maxSelect + ")");
                readAllLayout.setSelected(selected == maxSelect);
            }
        } else {
            loadingView.setVisibility(View.VISIBLE);
            // Clears the selection UI so the new type starts with no bar, while the data loads.
            resetSelection();
            loadProcessList();  //加载第一页
        }
    }

    /**
     * 更新最大选中数量
     */
    private void updateMaxSelect() {
        // The type's count is parsed as an int and capped at 20. For example, "7" gives 7, "35"
        // gives 20, and "0" gives 0, which makes every selection attempt show the limit toast.
        maxSelect = Math.min(Integer.parseInt(currentType.getNumbers()), 20);
    }

    private void resetSelection() {
        readBar.setVisibility(View.GONE);
        readAllLayout.setSelected(false);
        loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * 类型选择弹窗
     */
    private void showTypePopup() {
        // Pop-up over the tab area with a two-column grid of all types. Tapping an item selects
        // its tab, which drives the pager and selectTab through the tab listener; tapping the
        // background dismisses the pop-up.
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popView = inflater.inflate(R.layout.todo_popup_process_type, null);
        RecyclerView typeTabRv = ViewFinder.find(popView, R.id.rv_process_type);
        ProcessTypeAdapter3 typeAdapter = new ProcessTypeAdapter3(processTypeList, getContext(), 0);
        typeTabRv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        typeTabRv.setAdapter(typeAdapter);
        int space = getResources().getDimensionPixelSize(R.dimen.dp_8);
        // Pairs with the two-column GridLayoutManager above: the decoration alternates its offsets
        // between left and right columns.
        typeTabRv.addItemDecoration(new SpaceItemDecoration(space));
        CustomPopupWindow popupWindow = new CustomPopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x1A000000));
        popupWindow.showAsDropDown(moreTypeLayout);

        popView.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });

        typeAdapter.setOnTypeClickListener(new ProcessTypeAdapter3.OnTypeClickListener() {
            @Override
            public void onItemClick(int position) {
                // Goes through the same tab-listener path as a direct tab tap.
                tabLayout.getTabAt(position).select();
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
    }

    /**
     * 获取已选择流程数量
     */
    private int countSelected() {
        // Counts flagged rows in the adapter, not in the cache; returns 0 before an adapter
        // exists.
        int num = 0;
        if (adapter != null) {
            List<ProcessBean> list = adapter.getAllData();
            for (ProcessBean processBean : list) {
                if (processBean.getSelectStatus()) {
                    num++;
                }
            }
        }
        return num;
    }

    /**
     * 获取已选择流程列表
     */
    private List<ProcessBean> getSelectedProcesses() {
        // Reads the adapter directly, so initAdapter must already have run.
        List<ProcessBean> statistics = new ArrayList<>();
        List<ProcessBean> allData = adapter.getAllData();
        for (ProcessBean processBean : allData) {
            if (processBean.getSelectStatus()) {
                statistics.add(processBean);
            }
        }
        return statistics;
    }

    /**
     * Serves the prebuilt views in pageViews and adds or removes them from the container. Nothing
     * is re-inflated, so each page keeps its list view across swipes.
     */
    class TypePagerAdapter extends PagerAdapter {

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

    class ProcessClickListener implements ProcessListAdapter.ProcessItemListener {

        /**
         * 选择流程
         */
        @Override
        public void onSelectClick(ProcessBean processBean) {
            int selected = 0;
            if (processBean.getSelectStatus()) {//已选中
                processBean.setSelectStatus(false);
                selected = countSelected();
                if (countSelected() == 0) {
                    readBar.setVisibility(View.GONE);
                }
                readAllLayout.setSelected(false);
                selectText.setText("已选(" + selected + "/" + maxSelect + ")");
            } else {//未选中
                readBar.setVisibility(View.VISIBLE);
                if (countSelected() >= maxSelect) {
                    ToastUtils.show("最多选择" + maxSelect + "个");
                } else {
                    processBean.setSelectStatus(true);
                    selected = countSelected();
                    selectText.setText("已选(" + selected + "/" + maxSelect + ")");
                    if (selected == maxSelect) {
                        readAllLayout.setSelected(true);
                    }
                }
            }
            // Redraws every row so each checkbox reflects the new flags.
            adapter.notifyDataSetChanged();
        }

        /**
         * 查看流程
         */
        @Override
        public void onItemClick2(ProcessBean processBean) {
            List<ProcessBean> dataSources = adapter.getAllData();
            Iterator<ProcessBean> iterator = dataSources.iterator();
            while (iterator.hasNext()) {
                ProcessBean pb = iterator.next();
                if (processBean.getProcessInstId().equals(pb.getProcessInstId())) {
                    break;
                } else {
                    iterator.remove();
                }
            }
            // Opens the detail screen marked with FROM_CC.
            ProcessActivity.start(getContext(), processBean, ProcessActivity.FROM_CC);
        }
    }

    /**
     * 自定义Decoration 设置item之间的间距
     */
    public static class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = space;
            outRect.right = space;
            if (parent.getChildLayoutPosition(view) % 2 == 0) {
                outRect.left = 0;
            } else {
                outRect.right = 0;
            }
        }
    }
}
