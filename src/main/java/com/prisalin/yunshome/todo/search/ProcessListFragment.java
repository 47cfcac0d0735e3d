/*
 * Shows the current employee's processes split into a fixed set of status tabs, each with its own
 * pre-inflated page in a ViewPager. tabNames and tabTypeCodes are parallel lists indexed by tab
 * position, and that same index selects the type code sent to the presenter, the cached list in
 * dataLists and the page in pageViews. Results arrive through setMoreProcessPage, which caches
 * them per tab and fills the single shared adapter only when they belong to the tab still
 * selected. Switching tabs moves that adapter onto the new page and either reuses the cached rows
 * or requests them. A tapped process opens natively or, after a token is fetched, as a web page.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.google.android.material.tabs.TabLayout;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.prisalin.yunshome.base.util.ClickFilter;
import com.prisalin.yunshome.base.util.CollectionUtils;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.rx.ServerConfig;
import com.prisalin.yunshome.common.bean.ProcessBean;
import com.prisalin.yunshome.common.dialog.PermissionDialogHelper;
import com.prisalin.yunshome.common.mvp.BaseMvpFragment;
import com.prisalin.yunshome.common.ui.activity.WebViewTencentActivity;
import com.prisalin.yunshome.common.ui.activity.YQBH5Activity;
import com.prisalin.yunshome.common.ui.widgets.CustomPopupWindow;
import com.prisalin.yunshome.common.ui.widgets.LoadingView;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.common.utils.log.LogDispatcher;
import com.prisalin.yunshome.todo.R;
import com.prisalin.yunshome.todo.bean.ProcessTypeBean;
import com.prisalin.yunshome.todo.adapter.ProcessListAdapter;
import com.prisalin.yunshome.todo.adapter.ProcessTypeAdapter3;
import com.prisalin.yunshome.todo.presenter.TodoListPresenter;
import com.prisalin.yunshome.todo.ui.activity.ProcessActivity;
import com.prisalin.yunshome.todo.ui.widget.ChildViewPager;
import com.prisalin.yunshome.todo.util.ProcessFormUtils;
import com.prisalin.yunshome.todo.view.ProcessMoreView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

@Instrumented
public class ProcessListFragment extends BaseMvpFragment<TodoListPresenter> implements ProcessMoreView,
        RecyclerArrayAdapter.OnLoadMoreListener, View.OnClickListener {

    public static final String TAG = ProcessListFragment.class.getSimpleName();

    private ChildViewPager viewPager;

    private TabLayout tabLayout;

    private LoadingView loadingView;
    private RelativeLayout moreLayout;
    private List<ProcessTypeBean> tabTypes;

    // 选中的标题颜色
    private int titleColorSelected;
    // 未选中的标题颜色
    private int titleColorNormal;

    private ProcessListAdapter adapter;
    //流程列表数据页码，暂时设为多于1000，以便包含所有数据
    private int page = 1;
    /**
     * Page 1 with this size asks for the whole list in one request, which is why onLoadMore below
     * has nothing to fetch and is left empty.
     */
    private int pageSize = 99999;

    // 当前选中的tab的位置
    private int currentTab = 0;

    /**
     * The last keyboard state seen by the global layout listener, so that the adapter is refreshed
     * only when the keyboard changes between shown and hidden.
     */
    private boolean keyboardVisible;
    /**
     * The page view of the current tab. setMoreProcessPage looks up its list and empty-state views
     * here, so it must point at the newly selected page before that tab's results arrive.
     */
    private View currentView;

    /**
     * Acts only on "refresh_process" and only while the fragment is marked visible to the user: it
     * empties every tab's cache, reselects the first tab and reloads it. Any other string is
     * ignored.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String type) {
        if (type.equals("refresh_process")) {
            if (getUserVisibleHint()) {
                for (ArrayList<ProcessBean> dataList : dataLists) {
                    dataList.clear();
                }
                currentTab = 0;
                // 重置选择的标签
                tabLayout.getTabAt(currentTab).select();
                loadData();
            }
        }
    }

    /**
     * Tab titles in display order. The size of this list fixes how many pages, caches and tabs are
     * built, and each index must match the entry at the same index in tabTypeCodes.
     */
    private final ArrayList<String> tabNames = new ArrayList<String>() {
        {
            add("全部");
            add("处理中");
            add("已完成");
            add("已驳回");
            add("未提交");
            add("未处理");
            add("已结束");
            add("沟通中");
            add("已核销");
            add("云+流程");
            add("待办中心");
        }
    };

    /**
     * The type code sent to the presenter for the tab at the same index. The first tab sends null.
     */
    private final ArrayList<String> tabTypeCodes = new ArrayList<String>() {
        {
            add(null);
            add("3");
            add("4");
            add("5");
            add("1");
            add("2");
            add("6");
            add("7");
            //"8"已核销
            add("8");
            add("yunAdd");
            add("dealtCore");
        }
    };

    /**
     * One cached result list per tab, written by setMoreProcessPage and read by changeSelectTab.
     * Its entries exist only after initPageViews has run.
     */
    private List<ArrayList<ProcessBean>> dataLists = new ArrayList<>();
    /**
     * One pre-inflated page per tab, handed to the ViewPager by ProcessPagerAdapter.
     */
    private ArrayList<View> pageViews = new ArrayList<>();

    public static Fragment newInstance() {
        return new ProcessListFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.todo_frag_done_process;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This matches the registration in initView, so each view lifetime registers the fragment
        // once and releases it again.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initView(View view) {
        EventBus.getDefault().register(this);
        loadingView = ViewFinder.findView(view, R.id.loading_view);
        tabLayout = ViewFinder.findView(view, R.id.tl_process_type);
        viewPager = ViewFinder.findView(view, R.id.cvp_process);
        moreLayout = ViewFinder.findView(view, R.id.rl_process_type_more);
        moreLayout.setOnClickListener(this);
        titleColorSelected = getContext().getResources().getColor(R.color.c_222222);
        titleColorNormal = getContext().getResources().getColor(R.color.c_999999);
        // 监听软键盘的显示与隐藏
        ConstraintLayout clParent = ViewFinder.findView(view, R.id.cl_parent);
        // Counts the keyboard as shown when the hidden strip below the visible frame is taller
        // than a third of the root view. For example, with a 2400 px root and a frame ending at
        // 1400, the 1000 px difference exceeds 800, so the keyboard counts as shown.
        clParent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (ProcessListFragment.this.getActivity() == null) {
                    return;
                }
                //r will be populated with the coordinates of your view that area still visible.
                Rect r = new Rect();
                ProcessListFragment.this.getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(r);

                int heightDiff = ProcessListFragment.this.getActivity().getWindow().getDecorView().getRootView().getHeight() - r
                        .bottom;
                boolean isKeyboardShowing = heightDiff
                        > ProcessListFragment.this.getActivity().getWindow().getDecorView().getRootView().getHeight() / 3;
                if (isKeyboardShowing) {
                    // Refreshes the list only on the change from hidden to shown, and only when it
                    // has rows, so repeated layout passes while the keyboard stays up do not
                    // rebind it.
                    if (!ProcessListFragment.this.keyboardVisible && ProcessListFragment.this.adapter != null && CollectionUtils
                            .isNotEmpty(ProcessListFragment.this.adapter.getAllData())) {
                        ProcessListFragment.this.adapter.notifyDataSetChanged();
                    }
                    ProcessListFragment.this.keyboardVisible = true;
                } else {
                    if (ProcessListFragment.this.adapter != null && ProcessListFragment.this.keyboardVisible) {
                        //软键盘收起
                        ProcessListFragment.this.keyboardVisible = false;
                        ProcessListFragment.this.adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        // The presenter is created here, and setUserVisibleHint checks it for null, so visibility
        // changes that happen before this point send no request.
        presenter = new TodoListPresenter(this);
        initPageViews();
        // The popup entries mirror tabNames one to one, with empty counts, so a position in the
        // popup is also a tab index.
        tabTypes = new ArrayList<>();
        for (String string : tabNames) {
            ProcessTypeBean typeBean = new ProcessTypeBean();
            typeBean.setProcessInstName(string);
            typeBean.setNumbers("");
            tabTypes.add(typeBean);
        }
        // 加载数据
        loadData();
    }

    /**
     * 初始化每一页的 view 视图
     */
    private void initPageViews() {
        // Each tab gets its own page, with the empty-state text hidden and a refresh button that
        // reloads whichever tab is current.
        for (int i = 0; i < tabNames.size(); i++) {
            View inflate = LayoutInflater.from(getContext()).inflate(R.layout.layout_process_content, null);
            EasyRecyclerView eryProcess = ViewFinder.findView(inflate, R.id.erv_process);
            TextView tvNoneProcess = ViewFinder.findView(inflate, R.id.tv_none_process);
            TextView tvProcessRefresh = ViewFinder.findView(inflate, R.id.tv_process_refresh);
            eryProcess.setLayoutManager(new LinearLayoutManager(getContext()));
            tvNoneProcess.setVisibility(View.GONE);
            tvProcessRefresh.setVisibility(View.VISIBLE);
            tvProcessRefresh.setOnClickListener(v -> {
                refreshList();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            pageViews.add(inflate);
            dataLists.add(new ArrayList<>());
        }

        // 默认第一页
        currentView = pageViews.get(0);

        // The pager needs its adapter and its link to the tab layout before initTabViews runs,
        // because setupWithViewPager creates the tabs that initTabViews then fetches by index.
        initViewPager();
        initTabViews();
        // A tab tap only moves the pager; colour, adapter and data follow in onPageSelected. A
        // reselected tab applies them directly, since the page does not change.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @SensorsDataInstrumented
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // tab 的适配滚动
                viewPager.setCurrentItem(tab.getPosition());
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Only the colour is reset here. The newly selected tab is coloured in
                // changeSelectTab.
                TextView textView = ViewFinder.findView(tab.getCustomView(), R.id.tv_process_type);
                textView.setTextColor(titleColorNormal);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                changeSelectTab(tab);
                // viewPager 的适配滚动
                viewPager.setCurrentItem(tab.getPosition());
            }
        });
    }

    /**
     * Replaces the content of each tab with a custom title view. Tab 0 starts in the selected
     * colour because it is the default page.
     */
    private void initTabViews() {
        for (int i = 0; i < tabNames.size(); i++) {
            View view = View.inflate(getContext(), R.layout.todo_item_tab_process_type, null);
            TextView tvProcessType = ViewFinder.findView(view, R.id.tv_process_type);
            tvProcessType.setText(tabNames.get(i));
            if (i == 0) {
                // 默认 第一个
                tvProcessType.setTextColor(titleColorSelected);
            } else {
                tvProcessType.setTextColor(titleColorNormal);
            }
            tabLayout.getTabAt(i).setCustomView(view);
        }

    }

    /**
     * Makes the given tab current. It colours the title, points currentTab and currentView at its
     * page, attaches the shared adapter to that page's list, and then shows the cached rows or
     * requests them.
     */
    private void changeSelectTab(TabLayout.Tab tab) {
        if (tab == null) {
            return;
        }
        LogDispatcher.info(TAG, "changeSelectTab");
        TextView textView = ViewFinder.findView(tab.getCustomView(), R.id.tv_process_type);
        // 选择的颜色
        textView.setTextColor(titleColorSelected);

        // 适配 page
        currentTab = tab.getPosition();
        currentView = pageViews.get(currentTab);
        EasyRecyclerView listDataRv = ViewFinder.findView(currentView, R.id.erv_process);
        ConstraintLayout clNoData = ViewFinder.findView(currentView, R.id.cl_no_data);

        // The single adapter is moved between pages. It is built or cleared through setupAdapter
        // when it is missing; otherwise it is only attached to this page's list.
        if (listDataRv.getAdapter() == null || adapter == null) {
            setupAdapter(listDataRv);
        } else {
            listDataRv.setAdapter(adapter);
        }
        // Cached rows replace the adapter contents without a new request. An empty cache,
        // including one holding an empty result, leads to loadData again.
        if (CollectionUtils.isNotEmpty(dataLists.get(currentTab))) {
            listDataRv.setVisibility(View.VISIBLE);
            clNoData.setVisibility(View.GONE);
            adapter.clear();
            adapter.addAll(dataLists.get(currentTab));
            adapter.addAll(new ArrayList<>());
        } else {
            // 加载数据
            loadData();
        }
    }

    /**
     * Requests every process for the current tab's type code and the stored employee id.
     * currentTab is passed alongside, and setMoreProcessPage treats its type argument as that tab
     * index.
     */
    private void loadData() {
        loadingView.setVisibility(View.VISIBLE);
        presenter.loadProcessList(pageSize, page, PrefUtils.getEmpId(),
                tabTypeCodes.get(currentTab), currentTab, null, null);
    }

    /**
     * Caches every result under its tab index, but updates the views only when the result belongs
     * to the tab still selected. For example, if tab 2 is requested and the user moves on to tab
     * 3, a reply with type 2 refills dataLists[2] and leaves tab 3's page untouched.
     */
    @Override
    public void setMoreProcessPage(List<ProcessBean> processList, int type, String keyword) {
        LogDispatcher.info(TAG, type + " : " + processList.size());
        ProcessFormUtils.buildCustomResults(processList);
        loadingView.setVisibility(View.GONE);
        // The cache is cleared before the views are updated and refilled at the end, so it always
        // ends up holding exactly this result.
        dataLists.get(type).clear();
        // These views come from the current page, which is why they are used only inside the
        // currentTab check.
        EasyRecyclerView listDataRv = ViewFinder.findView(currentView, R.id.erv_process);
        ConstraintLayout clNoData = ViewFinder.findView(currentView, R.id.cl_no_data);
        if (currentTab == type) {
            if (CollectionUtils.isNotEmpty(processList)) {
                listDataRv.setVisibility(View.VISIBLE);
                clNoData.setVisibility(View.GONE);
                setupAdapter(listDataRv);
                adapter.addAll(processList);
                adapter.addAll(new ArrayList<>());
            } else {
                clNoData.setVisibility(View.VISIBLE);
                listDataRv.setVisibility(View.GONE);
            }
            // Shows the pager again after refreshList hid it.
            viewPager.setVisibility(View.VISIBLE);
        }
        dataLists.get(type).addAll(processList);
    }

    /**
     * Builds the shared adapter on first use, with its more, no-more and error footers and the
     * item listener; later calls only clear it. Either way it is attached to the given list, and
     * the caller adds the rows afterwards.
     */
    private void setupAdapter(EasyRecyclerView recyclerView) {
        if (adapter == null) {
            adapter = new ProcessListAdapter(getContext(), 1, 0);
            adapter.setMore(R.layout.common_view_more, this);
            adapter.setNoMore(R.layout.common_view_nomore);
            adapter.setError(R.layout.common_view_error);
            adapter.setListener(new ProcessItemListener(this));
        } else {
            adapter.clear();
        }
        recyclerView.setAdapterWithProgress(adapter);
    }

    /**
     * Processes that ProcessFormUtils treats as default open in ProcessActivity, marked as coming
     * from the done list. Others first need a URL token, which the presenter returns through
     * setUrlToken.
     */
    public void openProcess(ProcessBean processBean) {
        if (ProcessFormUtils.isDefaultProcess(processBean)) {
            ProcessActivity.start(getContext(), processBean, ProcessActivity.FROM_DONE);
        } else {
            presenter.loadUrlToken(PrefUtils.getEmpId(), processBean);
        }
    }

    @Override
    public void setMoreProcessPageCount(List<ProcessBean> processList, int type) {

    }

    @Override
    public void onLoadMoreFinished() {
        loadingView.setVisibility(View.GONE);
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
    public void setUrlToken(String token, ProcessBean processBean) {
        // Appends the token with & when the app URL already has a query, and with ? otherwise. For
        // example, "page?x=1" becomes "page?x=1&token=T", and "page" becomes "page?token=T".
        String h5Url = processBean.getAppurl().contains("?") ? processBean.getAppurl() + "&token="
                + token :
                processBean.getAppurl() + "?token=" + token;
        // URLs on the sign server's file-sign page open in YQBH5Activity; every other URL opens in the Tencent
        // web view.
        if (h5Url.startsWith(ServerConfig.getUrl("SERVER_SIGN") + "/qrCode/fileSign")) {
            YQBH5Activity.start(getContext(), h5Url);
        } else {
            WebViewTencentActivity.start(getContext(), h5Url);
        }
    }

    @Override
    public void onLoadMore() {

    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, ProcessListFragment.class);
        // A fast repeat click is ignored, but the tracking calls still run, so the enter and end
        // calls stay paired.
        if (ClickFilter.isFastClick(v)) {
            MethodInfo.onClickEventEnd();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        int id = v.getId();
        if (id == R.id.rl_process_type_more) {
            // 收起键盘
            hideKeyboard();
            // The type popup is shown 200 ms after hideKeyboard rather than straight away, if the
            // fragment is still added then.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 显示分类列表
                    if (isAdded()) {
                        showTypePopup();
                    }
                }
            }, 200);
        }
        MethodInfo.onClickEventEnd();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Hides the pager and shows the loader; setMoreProcessPage shows the pager again once a result
     * for the current tab arrives.
     */
    private void refreshList() {
        viewPager.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        loadData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads the current tab each time the fragment becomes visible, once initData has
        // created the presenter.
        if (getUserVisibleHint() && presenter != null) {
            refreshList();
        }
    }

    /**
     * 此方法是在 FragmentTransaction 发生变化时调用，也就是在 show() 和 hide() 之后被调用
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Shows every tab type in a two-column grid in a popup below the more button. Tapping an entry
     * selects the matching tab, and the tab listener then moves the pager; a tap on the popup's
     * root view outside the entries closes it. The local adapter here hides the list adapter
     * field.
     */
    private void showTypePopup() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.todo_popup_process_type, null);

        RecyclerView rvProcessType = ViewFinder.findView(view, R.id.rv_process_type);
        ProcessTypeAdapter3 adapter = new ProcessTypeAdapter3(tabTypes, getContext(), 0);
        rvProcessType.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rvProcessType.setAdapter(adapter);
        int space = getResources().getDimensionPixelSize(R.dimen.dp_8);
        rvProcessType.addItemDecoration(new ItemSpaceDecoration(space));

        //1、构造一个PopupWindow，参数依次是加载的View，宽高
        final CustomPopupWindow popupWindow = new CustomPopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        //设置PopupWindow可获取焦点
        popupWindow.setFocusable(true);
        //设置PopupWindow可以响应外部点击事件
        popupWindow.setOutsideTouchable(true);
        //设置PopupWindow的透明程度
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x1A000000));
        popupWindow.showAsDropDown(moreLayout);
        view.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, ProcessListFragment.class);
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                MethodInfo.onClickEventEnd();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        adapter.setOnTypeClickListener(new ProcessTypeAdapter3.OnTypeClickListener() {
            @Override
            public void onItemClick(int position) {
                // Grid positions match tab indexes because tabTypes was built from tabNames in the
                // same order.
                tabLayout.getTabAt(position).select();
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
    }

    /**
     * 初始化view视图
     */
    private void initViewPager() {
        // 设置适配器
        viewPager.setAdapter(new ProcessPagerAdapter());
        // 设置viewPager的翻页监听事件
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                LogDispatcher.info(ProcessListFragment.TAG, "onPageSelected: " + position);
                // 监听之后可以去切换顶部的tab状态，相当于滚动选中
                tabLayout.setScrollPosition(position, 0, true);
                // Every page change, whether from a swipe, a tab tap or the popup, ends here, so
                // this is where the adapter and the data follow the page.
                changeSelectTab(tabLayout.getTabAt(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // viewPager 和 tabLayout 绑定，实现关联
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Serves the pre-built page views instead of creating new ones. A destroyed page is only
     * detached from the container, and it comes back later with its contents intact.
     */
    class ProcessPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // 这种 不直接对 itemView 操作，而是操作 viewList
            container.addView(pageViews.get(position));
            return pageViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are matched by identity because instantiateItem returns the view itself.
            return view == object;
        }

    }

    /**
     * Spaces a two-column grid on its inner edges only. The left column gets space on its right
     * and the right column gets space on its left, so with space 8 the gap between the columns is
     * 16. No top or bottom offset is added.
     */
    public static class ItemSpaceDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public ItemSpaceDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

            outRect.left = outRect.right = space;

            //每行2个，偶数位置的在左列，把左边距设为0
            if (parent.getChildLayoutPosition(view) % 2 == 0) {
                outRect.left = 0;
            } else {
                //奇数位置的在右列，把右边距设为0
                outRect.right = 0;
            }
        }
    }

}
