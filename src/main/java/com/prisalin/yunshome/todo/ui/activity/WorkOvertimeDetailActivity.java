/*
 * Shows a list of attendance detail entries for an overtime record. start turns the list into one
 * JSON string under the key time_list, initView sets up the RecyclerView and the title bar, and
 * initData parses the string back into a list and hands it to the adapter. initData relies on the
 * RecyclerView from initView, so it must run after it.
 */
package com.prisalin.yunshome.todo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.mvp.BaseMvpActivity;
import com.prisalin.yunshome.common.ui.widgets.CommonTitleBar;
import com.prisalin.yunshome.common.utils.StatusBarUtils;
import com.prisalin.yunshome.todo.R;
import com.prisalin.yunshome.todo.bean.AttendanceDetailBean;
import com.prisalin.yunshome.todo.adapter.HolidayAffairAdapter;

import java.util.ArrayList;
import java.util.List;

@Instrumented
public class WorkOvertimeDetailActivity extends BaseMvpActivity implements View.OnClickListener {

    private RecyclerView recyclerView;

    // 详情
    public static void start(Context context, ArrayList<AttendanceDetailBean> mList) {
        Intent intent = new Intent(context, WorkOvertimeDetailActivity.class);
        Bundle bundle = new Bundle();
        // The JSON String is stored with putSerializable and read back with getString under the
        // same key, so the beans themselves need no Serializable or Parcelable support.
        bundle.putSerializable("time_list", new Gson().toJson(mList));
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public int getContentView() {
        return R.layout.todo_act_work_overtime_detail;
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarColor(this, R.color.c_FABE00);
        recyclerView = ViewFinder.findView(this, R.id.rv_holiday_affair_time_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        CommonTitleBar commonTitleBar = ViewFinder.findView(this, R.id.ctb_work_overtime);
        // Back clicks on the title bar are routed to this activity's onClick.
        commonTitleBar.setOnBackClickListener(this);
    }

    @Override
    public void initData() {
        // Precondition: the activity was started through start. A launch without extras makes
        // getExtras return null, and this line throws.
        String value = getIntent().getExtras().getString("time_list");
        List<AttendanceDetailBean> mList = new Gson().fromJson(value, new TypeToken<List<AttendanceDetailBean>>() {
        }.getType());
        HolidayAffairAdapter holidayAffairTimeAdapter = new HolidayAffairAdapter(this, mList);
        recyclerView.setAdapter(holidayAffairTimeAdapter);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, WorkOvertimeDetailActivity.class);
        // Clicks on other views skip finish but still pass through the tracking calls.
        if (v.getId() == R.id.fl_common_title_back) {
            finish();
        }
        MethodInfo.onClickEventEnd();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
