/*
 * Shows the current employee's sign-in records for one day and lets the user move between days,
 * hiding the next-day button once the following day would pass the time given to newInstance.
 * newInstance stores that time in the arguments, and initData turns it into currentDate, the
 * string every load sends with the employee id to SignPresenter. Loads start from lazyLoad, an
 * EventBus MessageEvent, pull-to-refresh or a date change, and results come back through
 * getSignDetailSuccess, which refills the list the adapter shares. The remaining SignView2
 * callbacks pass straight through to SignHelper.
 */
package com.prisalin.yunshome.todo.search;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.hjq.toast.ToastUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.prisalin.yunshome.base.util.ClickFilter;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.event.MessageEvent;
import com.prisalin.yunshome.common.mvp.BaseMvpFragment;
import com.prisalin.yunshome.common.ui.activity.ImageLargeActivivity;
import com.prisalin.yunshome.common.utils.DatePickerUtil;
import com.prisalin.yunshome.common.utils.DateUtils;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.common.utils.log.LogDispatcher;
import com.prisalin.yunshome.common.dialog.PermissionDialogHelper;
import com.prisalin.yunshome.todo.R;
import com.prisalin.yunshome.todo.bean.SignDetailBean;
import com.prisalin.yunshome.todo.bean.SignFaceInfoBean;
import com.prisalin.yunshome.todo.bean.SignIntervalBean;
import com.prisalin.yunshome.todo.bean.SignUserInfoBean;
import com.prisalin.yunshome.todo.util.OnItemClickListener;
import com.prisalin.yunshome.todo.presenter.SignPresenter;
import com.prisalin.yunshome.todo.adapter.SignDetailAdapter;
import com.prisalin.yunshome.todo.view.SignHelper;
import com.prisalin.yunshome.todo.view.SignView2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 签到详情
 */
@Instrumented
public class SignDetailFragment extends BaseMvpFragment<SignPresenter>
        implements SignView2, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    public static final String TAG = SignDetailFragment.class.getSimpleName();

    // 员工身份信息
    private TextView nameView;
    private TextView workerView;
    // 签到记录
    private RecyclerView signRecycler;
    private SignDetailAdapter signAdapter;
    // 签到日期筛选
    private Long currentTime; // 当前时间
    /**
     * The day being shown, as formatted by DateUtils.formatDate; every day step goes through
     * DateUtils.addDays on this string.
     */
    private String currentDate;
    private TextView dateView;
    private FrameLayout nextDateLayout;
    private TextView emptyTipView;
    // 刷新
    private List<SignDetailBean> signDetails = new ArrayList<>();
    private SwipeRefreshLayout refreshLayout;

    /**
     * The boxed Long is unboxed into the Bundle, so a null argument throws here.
     */
    public static Fragment newInstance(Long currentTime) {
        Bundle bundle = new Bundle();
        bundle.putLong("current_time", currentTime);
        Fragment signDetailFragment = new SignDetailFragment();
        signDetailFragment.setArguments(bundle);
        return signDetailFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.todo_frag_sign_detail;
    }

    /**
     * Delivered on the main thread; only MessageEvents of type select_detail trigger a reload, and
     * only once initData has created the presenter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (event.type == R.id.select_detail && presenter != null) {
            loadSignDetail();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Registration lasts until destroy rather than only while the view exists, matching the
        // guarded register in initView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initView(View view) {
        // EventBus throws when an already registered subscriber registers again, so the check
        // keeps a repeated initView from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        nameView = ViewFinder.find(view, R.id.tv_name);
        workerView = ViewFinder.find(view, R.id.tv_worker);
        signRecycler = ViewFinder.find(view, R.id.rv_sign);
        emptyTipView = ViewFinder.find(view, R.id.tv_none_tip);
        refreshLayout = ViewFinder.find(view, R.id.srl_home);
        nextDateLayout = ViewFinder.find(view, R.id.fl_detail_next);
        dateView = ViewFinder.find(view, R.id.tv_detail_date);
        // 添加事件监听
        nextDateLayout.setOnClickListener(this);
        dateView.setOnClickListener(this);
        ViewFinder.find(view, R.id.fl_detail_pre).setOnClickListener(this);
        // 从本地加载用户信息
        nameView.setText(PrefUtils.getEmpName());
        workerView.setText(PrefUtils.getOrgName());
        // 设置 RecyclerView
        signAdapter = new SignDetailAdapter(signDetails, getActivity());
        signRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        signRecycler.setAdapter(signAdapter);
        // iv1 and iv2 open the first and second sign image full screen, each only when the record
        // has that many images, so a tap on a missing image does nothing.
        signAdapter.setListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                if (v.getId() == R.id.iv1) {
                    if (signDetails.get(position).getSignImage() != null &&
                            signDetails.get(position).getSignImage().size() > 0) {
                        ImageLargeActivivity.start(getActivity(),
                                signDetails.get(position).getSignImage().get(0));
                    }
                } else if (v.getId() == R.id.iv2) {
                    if (signDetails.get(position).getSignImage() != null &&
                            signDetails.get(position).getSignImage().size() > 1) {
                        ImageLargeActivivity.start(getActivity(),
                                signDetails.get(position).getSignImage().get(1));
                    }
                }
            }
        });
        // 添加刷新监听
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogDispatcher.debug(TAG, "hidden status: " + hidden);
    }

    @Override
    public void initData() {
        // The arguments are set only by newInstance; a missing key would read as 0.
        currentTime = getArguments().getLong("current_time");
        currentDate = DateUtils.formatDate(currentTime);
        dateView.setText(currentDate);
        updateNextButtonVisibility();
        // The presenter is created last, and the null checks in onEvent and onRefresh cover calls
        // that arrive before this line.
        presenter = new SignPresenter(this);
    }

    /**
     * Compares the parsed next day with currentTime and keeps the next button visible only while
     * that day does not lie after currentTime. Showing the day of currentTime, the following day
     * is later, so the button hides; one day back, the next day is that same day, which normally
     * parses to no later than currentTime, so it shows. INVISIBLE keeps the button's space, so the
     * date label does not shift.
     */
    private void updateNextButtonVisibility() {
        // 处理 currentTime 是当前时间，不可加载未来的数据
        Date current = DateUtils.toDate(currentTime);
        Date next = DateUtils.parseDate(DateUtils.addDays(currentDate, 1));
        if (!DateUtils.isBeforeOrEqual(next, current)) {
            nextDateLayout.setVisibility(View.INVISIBLE);
        } else {
            nextDateLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLoading() {
        PermissionDialogHelper.showLoading(getActivity());
    }

    @Override
    public void hideLoading() {
        PermissionDialogHelper.dismissLoading();
    }

    @Override
    public void getSignDetailSuccess(List<SignDetailBean> listBeans) {
        refreshLayout.setRefreshing(false);
        if (listBeans.size() > 0) {
            signRecycler.setVisibility(View.VISIBLE);
            emptyTipView.setVisibility(View.GONE);
            signDetails.clear();
            signDetails.addAll(listBeans);
            signAdapter.notifyDataSetChanged();
        } else {
            signRecycler.setVisibility(View.GONE);
            emptyTipView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getSignDetailFail(String message) {
        ToastUtils.show(message);
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        loadSignDetail();
    }

    /**
     * Every load sends currentDate, so callers update it before calling.
     */
    private void loadSignDetail() {
        presenter.getSignDetail(PrefUtils.getEmpId(), currentDate);
    }

    @Override
    public void onRefresh() {
        if (presenter != null) {
            loadSignDetail();
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, SignDetailFragment.class);
        // A tap that ClickFilter reports as too quick is dropped, but the tracking end and view
        // tracking still run, so the enter call above stays paired.
        if (ClickFilter.isFastClick(v)) {
            MethodInfo.onClickEventEnd();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        int id = v.getId();
        // Both arrows step currentDate by one day with addDays, reload and recheck the next
        // button; the previous arrow has no lower limit.
        if (id == R.id.fl_detail_next) {
            currentDate = DateUtils.addDays(currentDate, 1);
            dateView.setText(currentDate);
            loadSignDetail();
            updateNextButtonVisibility();
        } else if (id == R.id.fl_detail_pre) {
            currentDate = DateUtils.addDays(currentDate, -1);
            dateView.setText(currentDate);
            loadSignDetail();
            updateNextButtonVisibility();
        } else if (id == R.id.tv_detail_date) {
            // The same Calendar, set from currentTime, is passed for both calendar arguments of
            // the picker; a chosen date replaces currentDate and goes through the same reload and
            // button check as the arrows.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date(currentTime));
            DatePickerUtil.showTimeDialogByPattern(getContext(),
                    null,
                    calendar,
                    calendar,
                    "111",
                    0,
                    new DatePickerUtil.DateSelectListener() {
                        @Override
                        public void onDateSelected(Date date) {
                            currentDate = DateUtils.formatDate(date.getTime());
                            loadSignDetail();
                            dateView.setText(currentDate);
                            updateNextButtonVisibility();
                        }
                    });
        }
        MethodInfo.onClickEventEnd();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void getSignFaceInfoFailed() {
        // A face info failure goes to SignHelper.loadUserInfo, and a user info failure to
        // loadFaceInfo. Both bodies are empty, so nothing is loaded again.
        SignHelper.loadUserInfo(this);
    }

    @Override
    public void getSignIntervalFail() {
        // SignHelper.loadInterval has an empty body, so the interval is not requested again.
        SignHelper.loadInterval(this);
    }

    /**
     * This and the callbacks below hand this fragment and their data to the matching SignHelper
     * method, with no work done here.
     */
    @Override
    public void getSignIntervalSuccess(SignIntervalBean data) {
        SignHelper.showInterval(this, data);
    }

    @Override
    public void getSignUserInfoFailed() {
        SignHelper.loadFaceInfo(this);
    }

    @Override
    public void setDate(long date) {
        SignHelper.showDate(this, date);
    }

    @Override
    public void setSignFaceInfo(SignFaceInfoBean data, boolean success) {
        SignHelper.showFaceInfo(this, data, success);
    }

    @Override
    public void setSignUserInfo(SignUserInfoBean data) {
        SignHelper.showUserInfo(this, data);
    }

    @Override
    public void signoutSuccess() {
        SignHelper.signOut(this);
    }
}
