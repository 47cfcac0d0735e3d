/*
 * Shows one tab of a team attendance report as a paged list and opens a detail dialog when a row
 * is tapped. The tab is chosen by the "type_index" argument. Indices 0–6 pick a key from typeKeys
 * for item queries, and index 7 (equal to typeKeys.length) switches to remaining-transfer-vacation
 * queries. Outside callers push the date, org filter and sort order in, and each change resets
 * paging to page 1. Reloading happens at once if the tab is visible and initialized; otherwise
 * needReload defers it to setUserVisibleHint. The presenter answers through the AttendanceItemView
 * callbacks, which fill the shared adapter or open the dialog.
 */
package com.prisalin.yunshome.mine.ui.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.hjq.toast.ToastUtils;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.prisalin.yunshome.base.util.CollectionUtils;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.dialog.PermissionDialogHelper;
import com.prisalin.yunshome.common.mvp.BaseMvpFragment;
import com.prisalin.yunshome.common.ui.widgets.MaxHeightLinearLayout;
import com.prisalin.yunshome.common.utils.ScreenUtil;
import com.prisalin.yunshome.common.utils.log.LogDispatcher;
import com.prisalin.yunshome.mine.R;
import com.prisalin.yunshome.mine.adapter.AttendanceAdapter;
import com.prisalin.yunshome.mine.bean.AttendanceItemBean;
import com.prisalin.yunshome.mine.bean.AttendanceItemDetailBean;
import com.prisalin.yunshome.mine.bean.AttendanceTransferVacationBean;
import com.prisalin.yunshome.mine.presenter.AttendancePresenter;
import com.prisalin.yunshome.mine.view.AttendanceItemView;

import java.util.ArrayList;
import java.util.List;

public class TeamAttendanceFragment extends BaseMvpFragment<AttendancePresenter>
        implements AttendanceItemView, RecyclerArrayAdapter.OnLoadMoreListener {

    public static final String TAG = TeamAttendanceFragment.class.getSimpleName();

    private EasyRecyclerView recyclerView;
    private AttendanceAdapter adapter;
    private LinearLayout emptyLayout;
    private TextView emptyText;
    private String date;
    private String orgId;
    private List<String> orgIds;
    private int typeIndex;
    /**
     * Positions line up with the first seven typeLabels entries, so typeIndex selects both the
     * query key and its label.
     */
    private String[] typeKeys = new String[]{"avg_wrkhour", "work_over", "early_late", "att_error", "tiaoxiu", "qingjia", "chuchai"};
    /**
     * Has one more entry than typeKeys; the eighth label belongs to index 7, which loadData routes
     * to the transfer-vacation query instead of typeKeys.
     */
    private final String[] typeLabels = new String[]{"平均工时", "加班", "迟到/早退", "考勤异常", "调休", "请假", "出差", "剩余调休"};
    private int redColor;
    private int greenColor;
    /**
     * 1-based page counter; every filter or sort change sets it back to 1, and onLoadMore
     * increments it.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    /**
     * Only "desc" and "asc" are ever assigned here; toggleSortOrder flips between them.
     */
    private String sortOrder = "desc";

    /**
     * Starts true so the first time the tab becomes visible it loads. The first-page callbacks
     * clear it, and setDate, setOrgFilter and a tab-change sort reset set it again.
     */
    private boolean needReload = true;

    /**
     * The index passed here is read back in initData and fixes the tab's type for the fragment's
     * lifetime.
     */
    public static TeamAttendanceFragment newInstance(int index) {
        Bundle args = new Bundle();
        args.putInt("type_index", index);
        TeamAttendanceFragment fragment = new TeamAttendanceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        // Resetting the page here means a recreated view starts over from the first page instead
        // of continuing after the last loaded page.
        pageNum = 1;
        super.onDestroyView();
        LogDispatcher.debug(TAG, "onDestroyView index : " + typeIndex);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        LogDispatcher.debug(TAG, "onDetach index : " + typeIndex);
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_team_attendance_layout;
    }

    @Override
    public void initView(View rootView) {
        recyclerView = rootView.findViewById(R.id.erv_attendance);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        emptyLayout = ViewFinder.findView(rootView, R.id.ll_attendance_empty);
        emptyText = ViewFinder.findView(rootView, R.id.tv_empty_string);
    }

    @Override
    public void initData() {
        redColor = getResources().getColor(R.color.c_FF4623);
        greenColor = getResources().getColor(R.color.c_4ECB73);
        getResources().getColor(R.color.c_000000);
        // The presenter is created only here, and setUserVisibleHint, setDate and setOrgFilter all
        // check it for null, so none of them can load before initData has run.
        presenter = new AttendancePresenter(this);
        Bundle arguments = getArguments();
        typeIndex = arguments.getInt("type_index");
        // The empty-state message is built from this tab's label, e.g. index 2 gives "没有迟到/早退数据".
        emptyText.setText("没有" + typeLabels[typeIndex] + "数据");
        LogDispatcher.debug(TAG, "initData: " + typeIndex);
        adapter = new AttendanceAdapter(getContext(), typeIndex);
        // Registers this fragment as the load-more listener, so the adapter calls onLoadMore when
        // its "more" footer is reached.
        adapter.setMore(R.layout.common_view_more, this);
        adapter.setNoMore(R.layout.common_view_nomore);
        adapter.setError(R.layout.common_view_error);
        recyclerView.setAdapterWithProgress(adapter);
        // Row taps request the detail for the tapped person under the current date and this tab's
        // key; the answer arrives in showAttendanceItemDetail.
        adapter.setOnItemClickListener((position, data) -> {
            try {
                // A total that parses to zero, e.g. "0.00", means there is no detail to show, so
                // the tap is ignored; a value like "1.5" goes on to load. A null or non-numeric
                // total throws, the exception is swallowed, and the detail is still requested.
                if (Double.parseDouble(data.getSumVal()) == 0.0) {
                    // 不要点击
                    return;
                }
            } catch (Exception e) {
            }
            presenter.loadAttendanceItemDetail(date, data, typeKeys[typeIndex]);
        });
        // If setDate ran before the view was ready, its load was skipped because presenter was
        // null, so the first load is started here instead.
        if (date != null) {
            loadData();
        }
    }


    /**
     * Builds and shows a dialog with the person's name, org, the tab title, a colored total with
     * its unit, and a scrollable list of detail rows bound by AttendanceDetailAdapter.
     */
    private void showDetailDialog(AttendanceItemBean attendanceItemBean, List<AttendanceItemDetailBean> attendanceItemDetailBeanList) {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.common_dialog_atten, null);
        TextView tvName = ViewFinder.findView(inflate, R.id.tv_name);
        TextView tvTitle = ViewFinder.findView(inflate, R.id.tv_title);
        TextView tvOrg = ViewFinder.findView(inflate, R.id.tv_org);
        ImageView ivCancel = ViewFinder.findView(inflate, R.id.iv_cancel);
        RecyclerView rvAttendanceItemDetail = ViewFinder.findView(inflate, R.id.rv_attendance_item_detail);
        TextView tvTotalTime = ViewFinder.findView(inflate, R.id.tv_total_time);
        TextView tvDataMore = ViewFinder.findView(inflate, R.id.tv_data_more);
        MaxHeightLinearLayout mhl = ViewFinder.findView(inflate, R.id.mhl);

        ViewTreeObserver viewTreeObserver = mhl.getViewTreeObserver();
        // Runs once after the first layout pass and removes itself at once, so later layouts do
        // not re-check. If the container is shorter than 66% of the screen, e.g. under 1320px on a
        // 2000px screen, everything fits and the "scroll for more" hint is hidden.
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mhl.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (mhl.getHeight() < (int) (ScreenUtil.getScreenHeight(getContext()) * 0.66)
                ) {
                    tvDataMore.setVisibility(View.GONE);
                }
            }
        });

        rvAttendanceItemDetail.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Holds whether the most recent scroll step moved downward (positive dy), so the idle
            // check can tell a finished downward scroll from one that went up.
            boolean scrolledDown = false;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrolledDown = dy > 0;
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // The hint text is only updated once scrolling stops, and only while it is still
                // visible. It reads "没有更多了" when the last item is fully visible and the last
                // movement was downward; otherwise it reads "滑动查看更多".
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int lastVisibleItem = manager.findLastCompletelyVisibleItemPosition();
                    int totalItemCount = manager.getItemCount();
                    if (tvDataMore.getVisibility() == View.VISIBLE) {
                        if (lastVisibleItem == (totalItemCount - 1) && scrolledDown) {
                            tvDataMore.setText("没有更多了");
                        } else {
                            tvDataMore.setText("滑动查看更多");
                        }
                    }
                }
            }
        });


        // Indices 1 and 6 show their total in green and every other index in red, the same split
        // AttendanceDetailAdapter uses for its right-hand column.
        if (typeIndex == 1 || typeIndex == 6) {
            tvTotalTime.setTextColor(greenColor);
        } else {
            tvTotalTime.setTextColor(redColor);
        }
        AttendanceDetailAdapter attendanceItemDetailAdapter = new AttendanceDetailAdapter(getContext(), attendanceItemDetailBeanList, typeIndex);
        rvAttendanceItemDetail.setAdapter(attendanceItemDetailAdapter);
        rvAttendanceItemDetail.setLayoutManager(new LinearLayoutManager(getContext()));
        // The unit follows the tab: index 1 totals are hours (小时), index 2 totals are counts (次),
        // and all others are days (天), e.g. sumVal "3" on index 5 reads "3天".
        if (typeIndex == 1) {
            tvTotalTime.setText(attendanceItemBean.getSumVal() + "小时");
        } else if (typeIndex == 2) {
            tvTotalTime.setText(attendanceItemBean.getSumVal() + "次");
        } else {
            tvTotalTime.setText(attendanceItemBean.getSumVal() + "天");
        }
        tvTitle.setText(typeLabels[typeIndex]);
        tvName.setText(attendanceItemBean.getUserName());
        tvOrg.setText(attendanceItemBean.getOrgName());
        final AlertDialog dialog = new AlertDialog.Builder(getContext(), R.style.CommonDialog)
                .setView(inflate)
                .create();
        dialog.show();
        // The close button dismisses the dialog; the calls around dismiss are click-tracking hooks
        // and do not affect the dialog.
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, TeamAttendanceFragment.class);
                dialog.dismiss();
                MethodInfo.onClickEventEnd();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Sends the request for the current page using the fragment's filter state. Results come back
     * through showAttendanceItems or showAttendanceItemsMore for item tabs, and through
     * showVacationTransferHistory or showVacationTransfers for index 7.
     */
    private void loadData() {
        if (typeIndex == typeKeys.length) {
            // 最后一页为剩余调休
            presenter.loadTransferVacations(orgId, orgIds, pageNum, pageSize);
        } else {
            presenter.loadAttendanceItems(date, orgId, orgIds, typeKeys[typeIndex], sortOrder, pageNum, pageSize);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads only when the tab becomes visible after initData and a filter change (or the
        // initial state) has set needReload. Switching back to a tab whose data is current
        // therefore sends no request.
        if (getUserVisibleHint() && presenter != null) {
            if (needReload) {
                LogDispatcher.debug(TAG, "typeIndex : " + typeIndex);
                loadData();
            }
        }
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
    public void showAttendanceItems(List<AttendanceItemBean> attendanceItemBeanList) {
        // This is the first-page result, so it replaces the list instead of appending to it; a
        // null list leaves the adapter empty.
        adapter.clear();
        if (attendanceItemBeanList != null) {
            adapter.addAll(attendanceItemBeanList);
        }
        // Marks the current filters as loaded so later visibility changes do not refetch until a
        // filter changes again.
        needReload = false;
        // Switches between the empty message and the list based on CollectionUtils.isEmpty for the
        // received page.
        if (CollectionUtils.isEmpty(attendanceItemBeanList)) {
            emptyLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showAttendanceItemsMore(List<AttendanceItemBean> attendanceItemBeanList) {
        // Later pages are appended; this does not touch the empty view or needReload.
        if (attendanceItemBeanList != null) {
            adapter.addAll(attendanceItemBeanList);
        }
    }

    @Override
    public void onAttendanceFailed() {
        ToastUtils.show("获取" + typeLabels[typeIndex] + "数据失败");
    }

    @Override
    public void showAttendanceItemDetail(AttendanceItemBean attendanceItemBean, List<AttendanceItemDetailBean> attendanceItemDetailBeanList) {
        showDetailDialog(attendanceItemBean, attendanceItemDetailBeanList);
    }

    @Override
    public void notifyAttendanceChanged() {
        ToastUtils.show("获取" + typeLabels[typeIndex] + "数据失败");
    }

    @Override
    public void showVacationTransferHistory(List<AttendanceTransferVacationBean> attendanceLeftTransferVacationList) {
        // First-page handler for index 7. Each transfer record is copied into an
        // AttendanceItemBean so the same adapter can render it: the remaining-vacation value goes
        // into sumVal, and the employee id and name go into the user fields.
        adapter.clear();

        if (attendanceLeftTransferVacationList != null) {
            List<AttendanceItemBean> itemBeans = new ArrayList<>();
            for (AttendanceTransferVacationBean transferItemBean : attendanceLeftTransferVacationList) {
                AttendanceItemBean bean = new AttendanceItemBean();
                bean.setOrgName(transferItemBean.getOrgName());
                bean.setSumVal(transferItemBean.getRemaintx());
                bean.setUserId(transferItemBean.getEmpId());
                bean.setUserName(transferItemBean.getEmpName());
                itemBeans.add(bean);
            }
            adapter.addAll(itemBeans);
        }
        needReload = false;
        if (CollectionUtils.isEmpty(attendanceLeftTransferVacationList)) {
            emptyLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showVacationTransfers(List<AttendanceTransferVacationBean> attendanceLeftTransferVacationList) {
        // Page-2-and-later counterpart of showVacationTransferHistory; it appends the converted
        // rows without clearing or changing the empty view.
        if (attendanceLeftTransferVacationList != null) {
            List<AttendanceItemBean> itemBeans = new ArrayList<>();
            for (AttendanceTransferVacationBean transferItemBean : attendanceLeftTransferVacationList) {
                AttendanceItemBean bean = new AttendanceItemBean();
                bean.setOrgName(transferItemBean.getOrgName());
                bean.setSumVal(transferItemBean.getRemaintx());
                bean.setUserId(transferItemBean.getEmpId());
                bean.setUserName(transferItemBean.getEmpName());
                itemBeans.add(bean);
            }
            adapter.addAll(itemBeans);
        }
    }

    @Override
    public void onAttendanceReset() {
        ToastUtils.show("获取剩余调休数据失败");
    }

    @Override
    public void onLoadMore() {
        // The counter is advanced before loading, so loadData requests the next page, e.g. page 2
        // after the first page of 20.
        pageNum++;
        loadData();
    }

    /**
     * Stores the org filter and restarts from page 1. It loads now only if the tab is visible and
     * initialized; otherwise needReload makes setUserVisibleHint load it later.
     */
    public void setOrgFilter(String valueId, List<String> orgIds) {
        orgId = valueId;
        this.orgIds = orgIds;
        needReload = true;
        pageNum = 1;
        if (getUserVisibleHint() && presenter != null) {
            loadData();
        }
    }

    /**
     * With false, the order flips and page 1 reloads at once. With true (a tab change), an "asc"
     * order is reset to "desc" and the reload is deferred through needReload. A "desc" order is
     * left alone and nothing reloads.
     */
    public void toggleSortOrder(boolean isChangeTab) {
        if (!isChangeTab) {
            if ("desc".equals(sortOrder)) {
                sortOrder = "asc";
            } else {
                sortOrder = "desc";
            }
            pageNum = 1;
            loadData();
        } else {
            if ("asc".equals(sortOrder)) {
                needReload = true;
                sortOrder = "desc";
                pageNum = 1;
            }
        }
    }

    /**
     * Same reset-and-reload pattern as setOrgFilter, applied to the date; if presenter is still
     * null, initData performs the first load.
     */
    public void setDate(String date) {
        this.date = date;
        needReload = true;
        pageNum = 1;
        if (getUserVisibleHint() && presenter != null) {
            loadData();
        }
    }

    /**
     * Binds detail rows for the dialog. Since typeIndex is fixed per adapter, every row takes the
     * same branch; index 0 and any other value hit default and keep the inflated layout's text.
     */
    static class AttendanceDetailAdapter extends RecyclerView.Adapter<AttendanceDetailViewHolder> {

        List<AttendanceItemDetailBean> details;
        int typeIndex;
        int redColor;
        int greenColor;
        int blackColor;

        public AttendanceDetailAdapter(Context context, List<AttendanceItemDetailBean> data, int typeIndex) {
            this.details = data;
            this.typeIndex = typeIndex;
            // The three colors are resolved once here, not on every bind.
            redColor = context.getResources().getColor(R.color.c_FF4623);
            greenColor = context.getResources().getColor(R.color.c_4ECB73);
            blackColor = context.getResources().getColor(R.color.c_000000);
        }

        @Override
        public AttendanceDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new AttendanceDetailViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.common_dialog_atten_item, parent, false));
        }

        @Override
        public void onBindViewHolder(AttendanceDetailViewHolder holder, int position) {
            AttendanceItemDetailBean attendanceItemDetailBean = details.get(position);
            // Each case puts the date or time range on the left, the amount on the right and, for
            // index 5 only, the leave type in the middle. Any exception inside a case is printed
            // and the row keeps what was set before the throw.
            switch (typeIndex) {
                case 1:
                    try {
                        holder.leftText.setText(attendanceItemDetailBean.getWorkDate() + " " + attendanceItemDetailBean.getStartJbTime() + "-" + attendanceItemDetailBean.getEndJbTime());
                        holder.rightText.setText(attendanceItemDetailBean.getJbHours() + "小时");
                        // Zero overtime hours are shown red and anything else green. A non-numeric
                        // value throws here before the middle text is hidden.
                        holder.rightText.setTextColor(Double.parseDouble(attendanceItemDetailBean.getJbHours()) == 0.0 ? redColor : greenColor);
                        holder.middleText.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    try {
                        // Index 2 rows show two of the record's fields, with the right column in
                        // black rather than a status color.
                        holder.leftText.setText("打卡时间 " + attendanceItemDetailBean.getFreId());
                        holder.rightText.setTextColor(blackColor);
                        holder.rightText.setText(attendanceItemDetailBean.getFreName());
                        holder.middleText.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 3:
                    try {
                        holder.leftText.setText(attendanceItemDetailBean.getWorkDate());
                        holder.rightText.setTextColor(redColor);
                        holder.rightText.setText(attendanceItemDetailBean.getAbsentDay() + "天");
                        holder.middleText.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 4:
                    try {
                        holder.leftText.setText(attendanceItemDetailBean.getWorkDate() + " " + attendanceItemDetailBean.getStartTxTime() + "-" + attendanceItemDetailBean.getEndTxTime());
                        holder.rightText.setTextColor(redColor);
                        holder.rightText.setText(attendanceItemDetailBean.getTxDays() + "天");
                        holder.middleText.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 5:
                    try {
                        // Index 5 is the only case that fills the middle text instead of hiding
                        // it.
                        holder.leftText.setText(attendanceItemDetailBean.getStartQjTime() + "-" + attendanceItemDetailBean.getEndQjTime());
                        holder.rightText.setTextColor(redColor);
                        holder.rightText.setText(attendanceItemDetailBean.getQjDays() + "天");
                        holder.middleText.setText(attendanceItemDetailBean.getQjType());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 6:
                    try {
                        holder.leftText.setText(attendanceItemDetailBean.getWorkDate());
                        holder.rightText.setTextColor(greenColor);
                        holder.rightText.setText(attendanceItemDetailBean.getCcDays() + "天");
                        holder.middleText.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }

        }

        @Override
        public int getItemCount() {
            // The row count is the size of the list handed to the constructor.
            return details.size();
        }
    }

    /**
     * Caches the left, middle and right text views of one detail row so binding does not look them
     * up again.
     */
    static class AttendanceDetailViewHolder extends RecyclerView.ViewHolder {
        TextView rightText;
        TextView middleText;
        TextView leftText;

        public AttendanceDetailViewHolder(View itemView) {
            super(itemView);
            this.leftText = ViewFinder.findView(itemView, R.id.tv_left);
            this.middleText = ViewFinder.findView(itemView, R.id.tv_middle);
            this.rightText = ViewFinder.findView(itemView, R.id.tv_right);
        }
    }
}
