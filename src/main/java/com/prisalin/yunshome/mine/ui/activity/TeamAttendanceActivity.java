/*
 * Shows a team's monthly attendance summary and coordinates with other views through EventBus
 * messages. The list of managed orgs arrives as a Gson JSON extra. initData asks the presenter for
 * the server date, and setDate then stores it, posts the org ids and the date, and loads a summary
 * for all orgs. Incoming MessageEvents for a selected org, a reset, or a new month trigger new
 * loads using the current month and org scope. Each successful result is re-posted as an
 * attendance_summary_bean event rather than bound here. getCurrentMonth needs calendar, so
 * summaries that use the server month can only be built after setDate.
 */
package com.prisalin.yunshome.mine.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.prisalin.yunshome.base.util.ListUtils;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.bean.ManagerOrgBean;
import com.prisalin.yunshome.common.event.EventPoster;
import com.prisalin.yunshome.common.event.MessageEvent;
import com.prisalin.yunshome.common.mvp.BaseMvpActivity;
import com.prisalin.yunshome.common.network.util.JsonUtil;
import com.prisalin.yunshome.common.probe.ActionProbeHelper;
import com.prisalin.yunshome.common.ui.widgets.CommonTitleBar;
import com.prisalin.yunshome.base.util.CollectionUtils;
import com.prisalin.yunshome.common.dialog.PermissionDialogHelper;
import com.prisalin.yunshome.mine.R;
import com.prisalin.yunshome.mine.view.AttendanceSummaryView;
import com.prisalin.yunshome.mine.bean.AttendanceSummaryBean;
import com.prisalin.yunshome.mine.presenter.AttendancePresenter2;
import com.prisalin.yunshome.mine.adapter.TeamAttendanceAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Instrumented
public class TeamAttendanceActivity extends BaseMvpActivity<AttendancePresenter2> implements View.OnClickListener, AttendanceSummaryView {

    /**
     * ORG_LIST is the Intent key for the JSON-encoded org list written by start and parsed in
     * initData.
     */
    public static final String ORG_LIST = "org_list";
    public static final String TAG = TeamAttendanceActivity.class.getSimpleName();
    private RecyclerView recyclerView;
    /**
     * managerOrgList stays null when the extra is missing or empty.
     */
    private List<ManagerOrgBean> managerOrgList;
    /**
     * A null selectedOrgId means the summary covers every managed org. A non-null value limits it
     * to that one org.
     */
    private String selectedOrgId;
    /**
     * calendar is only set in setDate, from the server time.
     */
    private Calendar calendar;
    /**
     * dateStr is the month received through events. When it is null, the month is taken from
     * calendar.
     */
    private String dateStr;

    public static void start(Context context, List<ManagerOrgBean> managerOrgBeanList) {
        Intent starter = new Intent(context, TeamAttendanceActivity.class);
        starter.putExtra(ORG_LIST, JsonUtil.getGson().toJson(managerOrgBeanList));
        context.startActivity(starter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the register call in initView.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // When an org is selected, the summary is loaded for that org id with an empty org id
        // list.
        if (event.type == R.id.attendance_parent_id) {
            // 根据选中的组织机构id，加载对应月份的汇总
            selectedOrgId = (String) event.data;
            presenter.loadAttendanceSummary(dateStr == null ? getCurrentMonth() : dateStr, selectedOrgId, new ArrayList<>());
        } else if (event.type == R.id.attendance_init_summary) {
            // 如果是重置，直接刷新所有组织的汇总
            selectedOrgId = null;
            // A reset clears the selected org and reloads the summary for every org.
            loadSummary();
        } else if (event.type == R.id.attendance_date_str) {
            // 月份变更
            dateStr = (String) event.data;
            // A month change keeps the current scope: all orgs when none is selected, otherwise
            // only the selected org.
            if (selectedOrgId == null) {
                loadSummary();
            } else {
                presenter.loadAttendanceSummary(dateStr == null ? getCurrentMonth() : dateStr, selectedOrgId, new ArrayList<>());
            }
        }
    }

    @Override
    public int getContentView() {
        return R.layout.mine_act_team_attendance;
    }

    @Override
    public void initView() {
        // The activity registers before any events are posted from setDate.
        EventBus.getDefault().register(this);
        recyclerView = ViewFinder.find(this, R.id.rv_team_attendance);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        TeamAttendanceAdapter attendanceAdapter = new TeamAttendanceAdapter();
        recyclerView.setAdapter(attendanceAdapter);

        CommonTitleBar commonTitleBar = ViewFinder.find(this, R.id.ctb);
        commonTitleBar.setOnBackClickListener(this);
        commonTitleBar.setRightIconOnClickListener(v -> {
            // getOrgIds walks managerOrgList, which is null when the Intent carried no list. The
            // search is given the month chosen through events, or else the server's current month.
            if (!CollectionUtils.isEmpty(getOrgIds()) && (dateStr != null || calendar != null)) {
                SearchActivity.start(this, (ArrayList<String>) getOrgIds(), dateStr == null ? getCurrentMonth() : dateStr, SearchActivity.TEAM_ATTENTION);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // 打点
        ActionProbeHelper.teamAttExposureProbe();
    }

    @Override
    public void initData() {
        // The presenter must exist before loadServerDate, whose result comes back through setDate
        // or getDateFailed.
        presenter = new AttendancePresenter2(this);
        String orgList = getIntent().getStringExtra(ORG_LIST);
        if (!TextUtils.isEmpty(orgList)) {
            managerOrgList = JsonUtil.getGson().fromJson(orgList, new TypeToken<List<ManagerOrgBean>>() {
            }.getType());
        }
        presenter.loadServerDate();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, TeamAttendanceActivity.class);
        int id = v.getId();
        if (id == R.id.fl_common_title_back) {
            finish();
        }
        MethodInfo.onClickEventEnd();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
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
    public void setDate(long lastLoadTime) {
        // With no org list, the screen stops here. No events are posted, no summary is loaded, and
        // calendar stays null.
        if (!ListUtils.isNotEmpty(managerOrgList)) {
            ToastUtils.show("无部门数据");
            return;
        }
        // The org ids are posted first, then the server time, then the summary for all orgs is
        // loaded.
        EventPoster.post(R.id.attendance_org_list, getOrgIds());
        this.calendar = Calendar.getInstance();
        calendar.setTimeInMillis(lastLoadTime);
        EventPoster.post(R.id.attendance_date, lastLoadTime);
        loadSummary();
    }

    private void loadSummary() {
        // An empty org id combined with the full id list requests the summary for all orgs.
        presenter.loadAttendanceSummary(dateStr == null ? getCurrentMonth() : dateStr, "", getOrgIds());
    }

    private String getCurrentMonth() {
        // Calendar.MONTH is zero-based, so 1 is added, and months below 10 get a leading zero.
        // MONTH 2 gives "year-03" and MONTH 10 gives "year-11".
        return calendar.get(Calendar.MONTH) + 1 > 9 ? calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) : calendar.get(Calendar.YEAR) + "-0" + (calendar.get(Calendar.MONTH) + 1);
    }

    private List<String> getOrgIds() {
        List<String> orgIds = new ArrayList<>();
        // A new list is built on each call, in the same order as managerOrgList.
        for (ManagerOrgBean managerOrgBean : managerOrgList) {
            orgIds.add(managerOrgBean.getOrgId());
        }
        return orgIds;
    }

    @Override
    public void getDateFailed() {
        ToastUtils.show("获取当前时间失败");
    }

    @Override
    public void getAttendanceSummaryDataFailed() {
        ToastUtils.show("获取团队考勤月度汇总失败");
    }

    @Override
    public void setAttendanceSummaryData(AttendanceSummaryBean data) {
        // A null result posts nothing, so listeners keep the summary they last received.
        if (data != null) {
            EventPoster.post(R.id.attendance_summary_bean, data);
        }
    }
}
