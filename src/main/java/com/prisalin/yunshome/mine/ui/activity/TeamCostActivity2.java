/*
 * Shows team cost analysis items in a list for the managing orgs handed over by start, which
 * serializes them to JSON in the intent. initView creates the presenter and computes the default
 * month. initData decodes the orgs, collects their ids and makes the first load. Department clicks
 * and time changes arrive through Item.DynamicClick and update the selected org or date before
 * calling loadCostData again. The presenter reports back through onDataSucceed or onDataFailed.
 */
package com.prisalin.yunshome.mine.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.ToastUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.prisalin.yunshome.common.bean.ManagerOrgBean;
import com.prisalin.yunshome.common.dialog.PermissionDialogHelper;
import com.prisalin.yunshome.common.mvp.BaseMvpActivity;
import com.prisalin.yunshome.common.network.util.JsonUtil;
import com.prisalin.yunshome.common.ui.widgets.CommonTitleBar;
import com.prisalin.yunshome.base.util.CollectionUtils;
import com.prisalin.yunshome.mine.R;
import com.prisalin.yunshome.mine.bean.DepartmentBean;
import com.prisalin.yunshome.mine.bean.teamanalysis.Item;
import com.prisalin.yunshome.mine.presenter.TeamCostPresenter;
import com.prisalin.yunshome.mine.view.TeamItemListView;
import com.prisalin.yunshome.mine.adapter.TeamAnalysisAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TeamCostActivity2 extends BaseMvpActivity<TeamCostPresenter> implements TeamItemListView
        , Item.DynamicClick {
    public static final String ORG_LIST = "org_list";
    private TeamAnalysisAdapter itemAdapter;

    /**
     * 记录选中的部门名称
     */
    private String selectedOrgName = "全部主管部门";

    /**
     * 记录选中的部门 ID
     */
    private String selectedOrgId = "";

    /**
     * 记载所有的部门 ID
     */
    private final List<String> orgIds = new ArrayList<>();
    /**
     * loadCostData replaces this list with an empty one when it is null or empty, before handing
     * it to the presenter.
     */
    private List<String> selectedOrgIds;
    private List<ManagerOrgBean> orgList;

    /**
     * 用于更新时间
     */
    private Calendar calendar;

    /**
     * 当前选中日期
     */
    private String selectedDate;

    public static void start(Context context, List<ManagerOrgBean> orgList) {
        Intent intent = new Intent(context, TeamCostActivity2.class);
        // The org list travels as a JSON string, and initData decodes it with a TypeToken for the
        // same element type.
        intent.putExtra(ORG_LIST, JsonUtil.getInstance().toJson(orgList));
        context.startActivity(intent);
    }

    @Override
    public int getContentView() {
        return R.layout.mine_activity_team_cost;
    }

    @Override
    public void initView() {
        CommonTitleBar mTitleBar = findViewById(R.id.ctb_cost);
        mTitleBar.setOnBackClickListener(v -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        RecyclerView mRecyclerView = findViewById(R.id.recyclerview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        itemAdapter = new TeamAnalysisAdapter();
        mRecyclerView.setAdapter(itemAdapter);

        presenter = new TeamCostPresenter(this);
        this.presenter.setDynamicClick(this);

        // The calendar starts at the current time; defaultMonth then moves it back.
        calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());

        // defaultMonth changes calendar itself, so calling it again would step further back.
        selectedDate = defaultMonth();
    }

    @Override
    public void initData() {
        String orgListStr = getIntent().getStringExtra(ORG_LIST);
        if (!TextUtils.isEmpty(orgListStr)) {
            orgList = JsonUtil.getInstance().fromJson(orgListStr, new com.google.gson.reflect.TypeToken<List<ManagerOrgBean>>() {
            }.getType());
        }
        // With a missing or empty list, only a toast is shown and nothing is loaded.
        if (CollectionUtils.isEmpty(orgList)) {
            ToastUtils.show("无部门数据");
            return;
        }
        orgIds.clear();
        for (int i = 0; i < orgList.size(); i++) {
            orgIds.add(orgList.get(i).getOrgId());
        }
        loadCostData();
    }

    private void loadCostData() {
        // 选中的是【全部主管部门】
        if (TextUtils.equals("全部主管部门", selectedOrgName)) {
            this.presenter.loadTeamCost(orgIds, "", selectedDate);
        } else {
            if (CollectionUtils.isEmpty(selectedOrgIds)) {
                selectedOrgIds = new ArrayList<>();
            }
            this.presenter.loadTeamCost(selectedOrgIds, selectedOrgId, selectedDate);
        }
    }

    @Override
    public void onDataSucceed(List<Item> items) {
        itemAdapter.updateItems(items);
    }

    @Override
    public void onDataFailed() {
        ToastUtils.show("无部门数据");
    }

    private String defaultMonth() {
        String day;
        // On day 18 or earlier, the default month is two months back; otherwise it is one month
        // back. Going back from an early month crosses into the previous year; for example, two
        // months back from January gives November. Months below 10 are padded with a zero, giving
        // year_MM.
        if (calendar.get(Calendar.DATE) <= 18) {
            // 设置为前两个月
            calendar.add(Calendar.MONTH, -2);
        } else {
            // 设置为前一个月
            calendar.add(Calendar.MONTH, -1);
        }
        if (calendar.get(Calendar.MONTH) + 1 > 9) {
            day = calendar.get(Calendar.YEAR) + "_" + (calendar.get(Calendar.MONTH) + 1);
        } else {
            day = calendar.get(Calendar.YEAR) + "_0" + (calendar.get(Calendar.MONTH) + 1);
        }
        return day;
    }

    @Override
    public void onDepartmentClick(int type, DepartmentBean dept) {
        // The presenter is told about the click before the selection fields change and the data
        // reloads.
        presenter.updateDepartments(type, dept);

        this.selectedOrgId = dept.getOrgId();
        this.selectedOrgName = dept.getName();

        loadCostData();
    }

    @Override
    public void onTimeChange(String currentDate) {
        this.selectedDate = currentDate;

        loadCostData();
    }

    @Override
    public void showLoading() {
        PermissionDialogHelper.showLoading(this);
    }

    @Override
    public void hideLoading() {
        PermissionDialogHelper.dismissLoading();
    }
}
