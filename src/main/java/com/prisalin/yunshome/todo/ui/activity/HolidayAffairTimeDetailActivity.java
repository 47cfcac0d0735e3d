/*
 * Shows a read-only list of AttendanceDetailBean time entries handed over by the caller. start
 * serializes the list to a JSON string with Gson and puts it in the intent, and initData parses it
 * back and hands it to HolidayAffairAdapter. The only click handled is the title bar's back
 * action, which closes the screen.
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
public class HolidayAffairTimeDetailActivity extends BaseMvpActivity implements View.OnClickListener {
    private RecyclerView recyclerView;

    public static void start(Context context, ArrayList<AttendanceDetailBean> attendanceDetailBeanList) {
        Intent intent = new Intent(context, HolidayAffairTimeDetailActivity.class);
        Bundle bundle = new Bundle();
        // Storing the Gson output as a String is what lets initData read it with getString under
        // the same "time_list" key.
        bundle.putSerializable("time_list", new Gson().toJson(attendanceDetailBeanList));
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public int getContentView() {
        return R.layout.todo_act_holiday_affair_time_detail;
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarColor(this, R.color.c_FABE00);
        recyclerView = ViewFinder.Companion.find(this, R.id.rv_holiday_affair_time_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ((CommonTitleBar) ViewFinder.Companion.find(this, R.id.ctb_holiday_affair_times)).setOnBackClickListener(this);
    }

    @Override
    public void initData() {
        String json = getIntent().getExtras().getString("time_list");
        // The TypeToken carries the generic element type so Gson builds AttendanceDetailBean
        // objects; a JSON array with no entries gives an empty list.
        List<AttendanceDetailBean> attendanceDetailBeanList = new Gson().fromJson(json, new TypeToken<List<AttendanceDetailBean>>() {
        }.getType());
        HolidayAffairAdapter holidayAffairTimeAdapter = new HolidayAffairAdapter(this, attendanceDetailBeanList);

        // The layout manager was set in initView, before this adapter is attached.
        recyclerView.setAdapter(holidayAffairTimeAdapter);

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        MethodInfo.onClickEventEnter(view, HolidayAffairTimeDetailActivity.class);
        int id = view.getId();
        // Only the back id is acted on; any other id just passes through the tracking hooks.
        if (id == R.id.fl_common_title_back) {
            finish();
        }
        MethodInfo.onClickEventEnd();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
