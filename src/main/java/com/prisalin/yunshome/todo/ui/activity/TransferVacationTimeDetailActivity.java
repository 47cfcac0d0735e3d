/*
 * Shows a list of AttendanceDetailBean time entries passed in by the caller. start puts the list
 * into the Intent under "time_list", and initData reads it back under the same key and hands it to
 * TransferVacationAdapter. The title bar's back action closes the page.
 */
package com.prisalin.yunshome.todo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.mvp.BaseMvpActivity;
import com.prisalin.yunshome.common.ui.widgets.CommonTitleBar;
import com.prisalin.yunshome.common.utils.StatusBarUtils;
import com.prisalin.yunshome.todo.R;
import com.prisalin.yunshome.todo.bean.AttendanceDetailBean;
import com.prisalin.yunshome.todo.adapter.TransferVacationAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：空出时间，开放时间详情页面
 */
public class TransferVacationTimeDetailActivity extends BaseMvpActivity implements View.OnClickListener {

    private RecyclerView timeListView;

    /**
     * Takes an ArrayList so the list can travel as a Serializable extra; the "time_list" key must
     * match the one read in initData.
     */
    public static void start(Context context, ArrayList<AttendanceDetailBean> timeList) {
        Intent intent = new Intent(context, TransferVacationTimeDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("time_list", timeList);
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
        timeListView = ViewFinder.find(this, R.id.rv_holiday_affair_time_list);
        // The layout manager is set here, before initData attaches the adapter.
        timeListView.setLayoutManager(new LinearLayoutManager(this));
        CommonTitleBar ctbWorkOvertime = ViewFinder.find(this, R.id.ctb_work_overtime);
        ctbWorkOvertime.setOnBackClickListener(this);
    }

    @Override
    public void initData() {
        // Relies on the activity having been launched through start, which is what writes the
        // "time_list" extra.
        List<AttendanceDetailBean> timeList = (List<AttendanceDetailBean>) getIntent().getExtras().getSerializable("time_list");
        TransferVacationAdapter holidayAffairTimeAdapter = new TransferVacationAdapter(this, timeList);
        timeListView.setAdapter(holidayAffairTimeAdapter);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the title bar's back view is handled, and it closes the page.
        if (id == R.id.fl_common_title_back) {
            finish();
        }

    }
}
