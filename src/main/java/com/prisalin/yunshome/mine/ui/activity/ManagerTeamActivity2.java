/*
 * Shows a month-by-month team analysis for the departments passed in by the caller, reloading the
 * list whenever the month or the chosen department changes. The department list arrives as JSON in
 * the launch intent and is parsed in initData, which then asks the presenter for the server time.
 * Nothing else loads until onGetServerTimeSucceed sets both calendars to that time and collects
 * every org id. Month arrows and department clicks both lead to loadTeamData, which sends org ids,
 * the chosen org id and a year-month string to the presenter. Results come back through
 * onDataSucceed into the list the adapter was built with.
 */
package com.prisalin.yunshome.mine.ui.activity;

import static java.util.Calendar.MONTH;
import static java.util.Calendar.YEAR;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.prisalin.yunshome.common.bean.ManagerOrgBean;
import com.prisalin.yunshome.common.dialog.PermissionDialogHelper;
import com.prisalin.yunshome.common.mvp.BaseMvpActivity;
import com.prisalin.yunshome.common.network.util.JsonUtil;
import com.prisalin.yunshome.common.probe.ActionProbeHelper;
import com.prisalin.yunshome.common.ui.widgets.CommonTitleBar;
import com.prisalin.yunshome.base.util.CollectionUtils;
import com.prisalin.yunshome.mine.R;
import com.prisalin.yunshome.mine.bean.DepartmentBean;
import com.prisalin.yunshome.mine.bean.teamanalysis.Item;
import com.prisalin.yunshome.mine.adapter.TeamAnalysisAdapter;
import com.prisalin.yunshome.mine.presenter.TeamAnalysisPresenter2;
import com.prisalin.yunshome.mine.view.ServerTimeListView;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@Instrumented
public class ManagerTeamActivity2 extends BaseMvpActivity<TeamAnalysisPresenter2> implements ServerTimeListView, Item.DynamicClick, View.OnClickListener {

    //主部门列表
    public static final String ORG_LIST = "org_list";
    private RecyclerView teamRecyclerView;
    private TeamAnalysisAdapter teamAdapter;
    private List<ManagerOrgBean> managerOrgBeans;//从前个页面传过来的部门数据
    private final List<String> allOrgIds = new ArrayList<>();
    private final List<Item> teamItems = new ArrayList<>();

    private List<String> selectedOrgIds;//已选中的部门
    private ImageView prevDateButton, nextDateButton;
    private TextView monthText, yearText;
    private RelativeLayout timeLayout;

    //服务器当前时间，Calendar.getInstance()
    private Calendar displayedCalendar; //首页展示的时间
    private Calendar minCalendar;    //服务器当前时间，向前翻页时临时减去五个月作为下限比较


    //默认为全部主管部门
    private String selectedOrgName = "全部主管部门";
    //当前查看的年月，（当前月份，获取服务器时间之后计算）
    private String selectedMonth = "";
    //当前所选的部门(可单独点击部门，也可以选区全部主管部门)，默认为空
    private String selectedOrgId = "";


    /**
     * Serializes the department list with the shared Gson into the ORG_LIST extra; initData reads
     * the same key back with a matching list type token.
     */
    public static void start(Context context, List<ManagerOrgBean> managerOrgBeanList) {
        final Intent intent = new Intent(context, ManagerTeamActivity2.class);
        intent.putExtra(ORG_LIST, JsonUtil.getGson().toJson(managerOrgBeanList));
        context.startActivity(intent);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_manager_team2;
    }

    @Override
    public void initView() {
        teamRecyclerView = findViewById(R.id.recyclerview);
        prevDateButton = findViewById(R.id.iv_team_date_pre);
        nextDateButton = findViewById(R.id.iv_team_date_next);
        monthText = findViewById(R.id.tv_team_date_month);
        yearText = findViewById(R.id.tv_team_date_year);
        timeLayout = findViewById(R.id.rl_time);

        presenter = new TeamAnalysisPresenter2(this);
        teamRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The displayed month starts at the server's current month, so there is nothing later to
        // step to until the user has gone back at least once.
        nextDateButton.setEnabled(false);
        prevDateButton.setEnabled(true);
        prevDateButton.setOnClickListener(this);
        nextDateButton.setOnClickListener(this);

        CommonTitleBar commonTitleBar = findViewById(R.id.ctb_work_overtime);
        commonTitleBar.setOnBackClickListener(v -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // allOrgIds stays empty until the server time arrives, so the search page can only open
        // after that; the cast holds because the field is created as an ArrayList.
        commonTitleBar.setRightIconOnClickListener(v -> {
            if (!CollectionUtils.isEmpty(allOrgIds)) {
                SearchActivity.start(ManagerTeamActivity2.this, (ArrayList<String>) allOrgIds, 0);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        ActionProbeHelper.myTeamExposureProbe();
    }

    @Override
    public void initData() {
        String orgList = getIntent().getStringExtra(ORG_LIST);
        if (!TextUtils.isEmpty(orgList)) {
            managerOrgBeans = JsonUtil.getGson().fromJson(orgList, new TypeToken<List<ManagerOrgBean>>() {

            }.getType());
        }

        // With no departments the page stops here: no server time is requested and no adapter is
        // attached, so the month buttons later hit the null-calendar guard in onClick.
        if (CollectionUtils.isEmpty(managerOrgBeans)) {
            ToastUtils.show("无部门数据");
            return;
        }
        presenter.loadServerTime();
        teamAdapter = new TeamAnalysisAdapter(teamItems);
        teamRecyclerView.setAdapter(teamAdapter);
    }


    @Override
    public void onDataSucceed(List<Item> data) {
        if (timeLayout != null) {
            timeLayout.setVisibility(View.VISIBLE);
        }
        // Clearing and refilling teamItems keeps the same list object that was handed to the
        // adapter in initData, so notifyDataSetChanged is enough to redraw.
        teamItems.clear();
        teamItems.addAll(data);
        teamAdapter.notifyDataSetChanged();
    }

    @Override
    public void notifyChanged() {

    }

    @Override
    public void onGetServerTimeSucceed(long time) {
        // Both calendars start at the server time. displayedCalendar moves with the arrows, while
        // minCalendar stays on the server's month and serves as the upper bound for the next arrow
        // and, shifted back five months, the lower bound for the previous arrow.
        displayedCalendar = Calendar.getInstance();
        displayedCalendar.setTimeInMillis(time);
        minCalendar = Calendar.getInstance();
        minCalendar.setTimeInMillis(time);

        for (int i = 0; i < managerOrgBeans.size(); i++) {
            allOrgIds.add(managerOrgBeans.get(i).getOrgId());
        }

        // The first load uses the server's current month and the default all-departments
        // selection.
        onMonthChange();
        presenter.setDynamicClick(this);
    }

    @Override
    public void onGetServerTimeFailed() {
        // Hiding the month bar keeps the arrows out of reach when no server time is available;
        // onDataSucceed makes it visible again.
        if (timeLayout != null && timeLayout.getVisibility() == View.VISIBLE) {
            timeLayout.setVisibility(View.GONE);
        }
        ToastUtils.show("获取当前时间失败");
    }

    //点击了部门，刷新数据
    @Override
    public void onDepartmentClick(int type, DepartmentBean departmentBean) {
        // The presenter is updated first, then the id and name are stored and data is reloaded for
        // the month already on screen. A department whose name equals 全部主管部门 is sent through the
        // all-departments branch of loadTeamData.
        presenter.updateDepartments(type, departmentBean);

        selectedOrgId = departmentBean.getOrgId();
        selectedOrgName = departmentBean.getName();
        loadTeamData();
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
    @SensorsDataInstrumented
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, ManagerTeamActivity2.class);
        if (v.getId() == R.id.iv_team_date_pre) {
            if (displayedCalendar == null) {
                ToastUtils.show("获取当前时间失败,请退出重新进入页面");
                MethodInfo.onClickEventEnd();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            displayedCalendar.add(MONTH, -1);
            updateDateLabels();
            // minCalendar is moved back five months only for this comparison and restored right
            // after, so the bound stays tied to the server month. Example: with server month 6,
            // pressing previous five times reaches month 1, which equals 6 minus 5 and disables
            // the button; the year is compared too, so the bound works across January.
            minCalendar.add(MONTH, -5);
            if (displayedCalendar.get(YEAR) == minCalendar.get(YEAR)
                    && displayedCalendar.get(MONTH) == minCalendar.get(MONTH)) {
                prevDateButton.setEnabled(false);
            }
            minCalendar.add(MONTH, 5);
            // After stepping back there is always a later month to return to.
            nextDateButton.setEnabled(true);
        } else if (v.getId() == R.id.iv_team_date_next) {
            if (displayedCalendar == null) {
                ToastUtils.show("获取当前时间失败,请退出重新进入页面");
                MethodInfo.onClickEventEnd();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            displayedCalendar.add(MONTH, 1);
            updateDateLabels();
            // Next is disabled once the displayed year and month match the server's again.
            if (displayedCalendar.get(YEAR) == minCalendar.get(YEAR)
                    && displayedCalendar.get(MONTH) == minCalendar.get(MONTH)) {
                nextDateButton.setEnabled(false);
            }
            prevDateButton.setEnabled(true);
        }
        // Every click that did not return early reloads data for the month now displayed.
        onMonthChange();
        MethodInfo.onClickEventEnd();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void onMonthChange() {
        updateDateLabels();
        selectedMonth = formatSelectedMonth();
        loadTeamData();
    }

    private void loadTeamData() {
        // The choice between all departments and one department rests on the stored name, not the
        // id. The all case sends every collected org id with an empty single-org id; otherwise
        // selectedOrgIds, replaced with a new empty list when null or empty, goes with the clicked
        // org id.
        if (TextUtils.equals(selectedOrgName, "全部主管部门")) {
            presenter.loadTeamInfo(allOrgIds, "", selectedMonth);//全部主管部门
        } else {
            if (CollectionUtils.isEmpty(selectedOrgIds)) {
                selectedOrgIds = new ArrayList<>();
            }
            presenter.loadTeamInfo(selectedOrgIds, selectedOrgId, selectedMonth);//所点击部门
        }
//已经点选中相应部门，拼接部门Id，拼接选中的年月，去刷新
    }


    //更新界面上所展示的的年月信息
    private void updateDateLabels() {
        // Calendar.MONTH is zero-based, so one is added for display.
        yearText.setText(String.valueOf(displayedCalendar.get(YEAR)));
        monthText.setText(MessageFormat.format("{0}月",
                (displayedCalendar.get(MONTH) + 1)));
    }

    //格式化选中的年月信息
    private String formatSelectedMonth() {
        // Builds year-month with a two-digit month: MONTH 2 gives the year followed by "-03",
        // while MONTH 10 gives "-11" with no padding needed.
        return (displayedCalendar.get(MONTH) + 1 > 9) ? displayedCalendar.get(YEAR) + "-" + (displayedCalendar.get(MONTH) + 1) :
                displayedCalendar.get(YEAR) + "-0" + (displayedCalendar.get(MONTH) + 1);
    }

}
