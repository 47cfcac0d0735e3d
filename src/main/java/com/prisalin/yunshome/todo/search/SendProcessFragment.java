/*
 * Shows the user's sent processes in a tab strip joined to a view pager, with one page per status
 * tab and a two-column popup for jumping to any tab. Each tab's position indexes tabNames,
 * processTypeCodes, pageViews and processLists together. A request carries the selected position,
 * and setProcessPage caches the result under that position, drawing it only if that tab is still
 * selected. One list adapter is moved to whichever page is selected and refilled from the cache.
 * Fresh requests come from EventBus events, the refresh button, the fragment becoming visible
 * again or selecting a tab whose cache is empty.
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
import com.prisalin.yunshome.base.util.KeyboardUtils;
import com.prisalin.yunshome.base.util.ClickFilter;
import com.prisalin.yunshome.base.util.CollectionUtils;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.bean.ProcessBean;
import com.prisalin.yunshome.common.mvp.BaseMvpFragment;
import com.prisalin.yunshome.common.ui.widgets.CustomPopupWindow;
import com.prisalin.yunshome.common.ui.widgets.LoadingView;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.common.utils.log.LogDispatcher;
import com.prisalin.yunshome.todo.R;
import com.prisalin.yunshome.todo.adapter.ProcessListAdapter;
import com.prisalin.yunshome.todo.adapter.ProcessTypeAdapter3;
import com.prisalin.yunshome.todo.bean.ProcessTypeBean;
import com.prisalin.yunshome.todo.presenter.ProcessSearchPresenter;
import com.prisalin.yunshome.todo.ui.activity.ProcessActivity;
import com.prisalin.yunshome.todo.ui.widget.ChildViewPager;
import com.prisalin.yunshome.todo.util.ProcessFormUtils;
import com.prisalin.yunshome.todo.view.ProcessPageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Instrumented
public class SendProcessFragment extends BaseMvpFragment<ProcessSearchPresenter>
        implements View.OnClickListener, ProcessPageView,
        RecyclerArrayAdapter.OnLoadMoreListener {

    public static final String TAG = SendProcessFragment.class.getSimpleName();
    /**
     * pageNum is never changed in this class, so every request asks for page 1 with up to pageSize
     * (9999) items.
     */
    private int pageNum = 1;
    private int pageSize = 9999;
    private ChildViewPager viewPager;
    private TabLayout tabLayout;
    private int selectedPosition = 0;
    private LoadingView loadingView;
    /**
     * Page whose list and no-data views setProcessPage updates; selectTab keeps it at
     * pageViews[selectedPosition].
     */
    private View currentPageView;
    /**
     * Single adapter shared by all pages, created lazily by setupAdapter and reattached to the
     * selected page's list.
     */
    private ProcessListAdapter adapter;
    /**
     * One entry per tab name with an empty count, in tab order, so a popup item's position is also
     * a tab position.
     */
    private List<ProcessTypeBean> processTypes;
    private RelativeLayout typeMoreLayout;
    private int selectedColor;
    private int unselectedColor;
    /**
     * Last keyboard state seen by the layout listener, so the adapter is refreshed only when the
     * state changes.
     */
    private boolean keyboardVisible;
    /**
     * Must keep the same length and order as processTypeCodes; initPages builds one page and one
     * cache list per name.
     */
    private final String[] tabNames = new String[]{"全部", "处理中", "已完成", "已驳回",
            "未提交","未处理", "已结束", "沟通中", "已核销"};
    // 每个tab对应的流程状态码，null表示全部
    private final String[] processTypeCodes = new String[]{null, "3", "4", "5","1",
            "2", "6", "7", "8"};
    /**
     * Per-tab cache of the last loaded results, filled by setProcessPage and read by selectTab
     * before it requests again.
     */
    private List<ArrayList<ProcessBean>> processLists = new ArrayList<>();
    private ArrayList<View> pageViews = new ArrayList<>();

    /**
     * "refresh_sended" clears every cache and reloads only the currently selected tab.
     * "refresh_process" is handled only while the fragment is visible and returns to the
     * all-status tab.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        if (event.equals("refresh_sended")){
            for (ArrayList<ProcessBean> processBeans : processLists) {
                processBeans.clear();
            }
            loadProcesses();
        }else if(event.equals("refresh_process") && getUserVisibleHint()){
            for (ArrayList<ProcessBean> processBeans : processLists) {
                processBeans.clear();
            }
            // Reset before the tab is selected and the request is made, so loadProcesses sends the
            // null status code of tab 0.
            selectedPosition = 0;
            tabLayout.getTabAt(0).select();
            loadProcesses();
        }
    }

    public static Fragment newInstance() {
        return new SendProcessFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.todo_frag_send_process;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initView(View view) {
        // Registration here is paired with the unregister in onDestroyView, so events are only
        // received while this view exists.
        EventBus.getDefault().register(this);
        loadingView = ViewFinder.findView(view, R.id.loading_view);
        tabLayout = ViewFinder.findView(view, R.id.tl_process_type);
        viewPager = ViewFinder.findView(view, R.id.cvp_process);
        typeMoreLayout = ViewFinder.findView(view, R.id.rl_process_type_more);
        typeMoreLayout.setOnClickListener(this);
        selectedColor = getContext().getResources().getColor(R.color.c_222222);
        unselectedColor = getContext().getResources().getColor(R.color.c_999999);

        ConstraintLayout clParent = ViewFinder.findView(view, R.id.cl_parent);
        // 根据可见区域高度判断软键盘是否弹出
        clParent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (getActivity() == null) return;
                Rect r = new Rect();
                //r will be populated with the coordinates of your view that area still visible.
                getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(r);

                // Height hidden below the visible frame; for a root 1920 px tall with visible
                // bottom 1100, the difference is 820.
                int heightDiff = getActivity().getWindow().getDecorView()
                        .getRootView().getHeight() - r.bottom;
                // Treated as a keyboard when over a third of the root height: 820 > 640 in the
                // example, so visible is true.
                boolean visible = heightDiff > getActivity().getWindow().getDecorView()
                        .getRootView().getHeight() / 3;
                if (visible) {
                    // Refreshes only on the hidden-to-shown change and only if the adapter already
                    // holds items; the flag is still set when the adapter is null.
                    if (!keyboardVisible && adapter != null && CollectionUtils.isNotEmpty(adapter.getAllData()))
                        adapter.notifyDataSetChanged();
                    keyboardVisible = true;
                } else if (adapter != null && keyboardVisible) {
                    keyboardVisible = false;
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void initData() {
        // The presenter must exist before the first loadProcesses call and before
        // setUserVisibleHint will trigger refreshes.
        presenter = new ProcessSearchPresenter(this);
        initPages();
        processTypes = new ArrayList<>();
        for (String tabName : tabNames) {
            ProcessTypeBean processTypeBean = new ProcessTypeBean();
            processTypeBean.setProcessInstName(tabName);
            processTypeBean.setNumbers("");
            processTypes.add(processTypeBean);
        }
        loadProcesses();
    }


    /**
     * Builds every page up front and the matching empty caches, then wires the pager before the
     * custom tab views, because setupWithViewPager creates the tabs from the pager adapter and
     * initTabViews needs getTabAt(i) to return them.
     */
    private void initPages() {
        for (int i = 0; i < tabNames.length; i++) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_process_content, null);
            EasyRecyclerView contentView = ViewFinder.findView(view, R.id.erv_process);
            TextView noneTextView = ViewFinder.findView(view, R.id.tv_none_process);
            TextView processRefresh = ViewFinder.findView(view, R.id.tv_process_refresh);
            contentView.setLayoutManager(new LinearLayoutManager(getContext()));
            noneTextView.setVisibility(View.GONE);
            processRefresh.setVisibility(View.VISIBLE);
            // The refresh button on each page reloads whichever tab is selected, not necessarily
            // the page it sits on.
            processRefresh.setOnClickListener(v -> {
                refreshProcesses();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            pageViews.add(view);
            ArrayList<ProcessBean> oprProcessBeans = new ArrayList<>();
            processLists.add(oprProcessBeans);
        }
        currentPageView = pageViews.get(0);

        // 初始化viewpager
        initViewPager();
        // 初始化tab
        initTabViews();


        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            @SensorsDataInstrumented
            public void onTabSelected(TabLayout.Tab tab) {
                // Selection is driven through the pager; its onPageSelected then calls selectTab,
                // so that work is not done here.
                viewPager.setCurrentItem(tab.getPosition());
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                ((TextView) ViewFinder.findView(tab.getCustomView(), R.id.tv_process_type)).setTextColor(unselectedColor);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting the current tab does not change the page, so selectTab is called
                // directly to recolor it and reload from cache or server.
                selectTab(tab);
                viewPager.setCurrentItem(tab.getPosition());
            }
        });
    }


    private void initTabViews() {
        for (int i = 0; i < tabNames.length; i++) {
            View view = View.inflate(getContext(), R.layout.todo_item_tab_process_type, null);
            TextView processTypeTv = ViewFinder.findView(view, R.id.tv_process_type);
            processTypeTv.setText(tabNames[i]);
            if (i == 0) {
                processTypeTv.setTextColor(selectedColor);
            } else {
                processTypeTv.setTextColor(unselectedColor);
            }
            // Tab 0 starts in the selected color to match the pager's first page.
            tabLayout.getTabAt(i).setCustomView(view);
        }
    }

    /**
     * Marks the tab selected, makes its page current and attaches the shared adapter to that
     * page's list. A non-empty cache is shown at once; an empty one triggers a server request for
     * this tab's status code.
     */
    private void selectTab(TabLayout.Tab tab) {
        LogDispatcher.debug(TAG, "changeSelectTab");
        TextView textView = ViewFinder.findView(tab.getCustomView(), R.id.tv_process_type);
        textView.setTextColor(selectedColor);
        selectedPosition = tab.getPosition();
        currentPageView = pageViews.get(selectedPosition);
        EasyRecyclerView contentView = ViewFinder.findView(currentPageView, R.id.erv_process);
        ConstraintLayout clNoData = ViewFinder.findView(currentPageView, R.id.cl_no_data);
        //首次进入viewpager只添加一个adapter
        if (contentView.getAdapter() != null && adapter != null) {
            // The adapter is only reattached here, keeping its items; otherwise setupAdapter
            // creates it or clears it before attaching.
            contentView.setAdapter(adapter);
        } else {
            setupAdapter(contentView);
        }
        // Cached data replaces the adapter's items; the no-data view is left as it is when a
        // request is made instead.
        if (CollectionUtils.isNotEmpty(processLists.get(selectedPosition))) {
            contentView.setVisibility(View.VISIBLE);
            clNoData.setVisibility(View.GONE);
            adapter.clear();
            adapter.addAll(processLists.get(selectedPosition));
            adapter.addAll(new ArrayList<>());
        } else {
            loadProcesses();
        }
    }

    /**
     * selectedPosition is sent both to pick the status code and to come back in setProcessPage as
     * the position the results belong to.
     */
    private void loadProcesses() {
        loadingView.setVisibility(View.VISIBLE);
        presenter.searchProcesses(pageSize, pageNum, PrefUtils.getEmpId(), processTypeCodes[selectedPosition],
                selectedPosition, null);
    }

    /**
     * Results are always cached under their own position, but the views are changed only if that
     * tab is still selected; for example, a reply for tab 2 arriving after the user moved to tab 4
     * is stored for tab 2 and not drawn.
     */
    @Override
    public void setProcessPage(List<ProcessBean> list, int position, String title) {
        ProcessFormUtils.buildCustomResults(list);
        loadingView.setVisibility(View.GONE);
        // Cleared first and refilled last, so the cache ends up holding exactly this reply for the
        // position.
        processLists.get(position).clear();
        EasyRecyclerView contentView = ViewFinder.findView(currentPageView, R.id.erv_process);
        ConstraintLayout clNoData = ViewFinder.findView(currentPageView, R.id.cl_no_data);
        if (selectedPosition == position) {
            if (CollectionUtils.isNotEmpty(list)) {
                contentView.setVisibility(View.VISIBLE);
                clNoData.setVisibility(View.GONE);
                setupAdapter(contentView);
                adapter.addAll(list);
                adapter.addAll(new ArrayList<>());
            } else {
                clNoData.setVisibility(View.VISIBLE);
                contentView.setVisibility(View.GONE);
            }
            // Restores the pager hidden by refreshProcesses once the selected tab's reply arrives.
            viewPager.setVisibility(View.VISIBLE);
        }
        processLists.get(position).addAll(list);
    }

    @Override
    public void setProcessPageMore(List<ProcessBean> list, int position) {
    }

    /**
     * Creates and configures the shared adapter on first use, registering this fragment for
     * load-more callbacks; later calls empty it instead, so callers add items only after this.
     */
    private void setupAdapter(EasyRecyclerView contentView) {
        if (adapter == null) {
            adapter = new ProcessListAdapter(getContext(), 2, 0);
            adapter.setMore(R.layout.common_view_more, this);
            adapter.setNoMore(R.layout.common_view_nomore);
            adapter.setError(R.layout.common_view_error);
            adapter.setListener(new ProcessItemListener2(this));
        } else {
            adapter.clear();
        }
        contentView.setAdapterWithProgress(adapter);
    }

    /**
     * Opens the detail screen for one process, marking it as opened from the sent list.
     */
    public void openProcessDetail(ProcessBean processBean) {
        ProcessActivity.start(getContext(), processBean, ProcessActivity.FROM_SENDED);
    }


    @Override
    public void onLoadMore() {
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, SendProcessFragment.class);
        // Rapid repeat clicks are dropped, but the tracking calls are still closed before
        // returning.
        if (ClickFilter.isFastClick(v)) {
            MethodInfo.onClickEventEnd();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        int id = v.getId();
        if (id == R.id.rl_process_type_more) {
            KeyboardUtils.hideKeyboard(getActivity());
            // The popup is shown 200 ms after the keyboard is hidden, if the fragment is still added
            // then.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isAdded()) {
                        showProcessTypePopup();
                    }
                }
            }, 200);
        }
        MethodInfo.onClickEventEnd();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Hides the pager while loading; setProcessPage shows it again when the reply is for the
     * selected tab.
     */
    private void refreshProcesses() {
        viewPager.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        loadProcesses();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // presenter is null until initData runs, so hints delivered before the view is set up do
        // not start a request.
        if (getUserVisibleHint() && presenter != null) {
            refreshProcesses();
        }
    }

    /**
     * Popup listing all tab names in two columns; choosing an item selects the tab at the same
     * position, which moves the pager through the tab listener.
     */
    private void showProcessTypePopup() {
        final LayoutInflater inflate = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popView = inflate.inflate(R.layout.todo_popup_process_type, null);
        RecyclerView recyclerView = ViewFinder.findView(popView, R.id.rv_process_type);
        ProcessTypeAdapter3 typeAdapter = new ProcessTypeAdapter3(processTypes, getContext(), 0);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.setAdapter(typeAdapter);
        int space = getResources().getDimensionPixelSize(R.dimen.dp_8);
        recyclerView.addItemDecoration(new SendProcessFragment.SpaceItemDecoration(space));
        // Fills the screen below typeMoreLayout; being focusable and outside-touchable lets it be
        // dismissed by touches outside it.
        final CustomPopupWindow popupWindow = new CustomPopupWindow(popView, ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // ARGB color with alpha 0x1A (26 of 255), a faint dark tint behind the grid.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x1A000000));
        popupWindow.showAsDropDown(typeMoreLayout);

        // Tapping the popup's own background, outside the grid items, also closes it.
        popView.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, SendProcessFragment.class);
                if (popupWindow.isShowing())
                    popupWindow.dismiss();
                MethodInfo.onClickEventEnd();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        typeAdapter.setOnTypeClickListener(new ProcessTypeAdapter3.OnTypeClickListener() {
            @Override
            public void onItemClick(int position) {
                tabLayout.getTabAt(position).select();
                if (popupWindow.isShowing())
                    popupWindow.dismiss();
            }
        });

    }

    /**
     * Item spacing for a two-column grid: each item gets space on its inner side only, so columns
     * are separated by twice space and outer edges have none.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Position 0 ends with left 0 and right space; position 1 with left space and right 0;
            // this relies on the grid having exactly two columns.
            outRect.left = space;
            outRect.right = space;

            //由于每行都只有2个，所以第一个都是2的倍数，把左边距设为0
            if (parent.getChildLayoutPosition(view) % 2 == 0) {
                outRect.left = 0;
            } else {
                outRect.right = 0;
            }
        }
    }

    private void initViewPager() {
        // ViewPager添加页卡集合数据
        viewPager.setAdapter(new SendProcessFragment.ProcessPagerAdapter());
        // 页卡滑动:选中相应的标题
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                LogDispatcher.debug(TAG, "onPageSelected: " + position);
                // Moves the tab indicator and selects the tab when the page changes by swiping or
                // by setCurrentItem.
                tabLayout.setScrollPosition(position, 0, true);// 选中相应的标题
                selectTab(tabLayout.getTabAt(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // ViewPager和TabLayout进行绑定(含ViewPager页卡滑动监听)
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Serves the prebuilt views from pageViews, so a page keeps its list and state when the pager
     * removes and re-adds it.
     */
    class ProcessPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The same view object is returned as the key, which isViewFromObject matches by
            // identity.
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

}
