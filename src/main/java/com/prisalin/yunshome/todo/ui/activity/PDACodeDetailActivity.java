/*
 * Shows a list of PDA terminal entries passed in by the caller. start serializes the list to a
 * JSON string with Gson and puts it in the intent under "time_list". initData reads the same key
 * and parses it back into beans for the adapter. The title bar's back button closes the screen.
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
import com.prisalin.yunshome.todo.bean.PDATerminalBean;
import com.prisalin.yunshome.todo.adapter.PdaTerminalAdapter;

import java.util.ArrayList;
import java.util.List;

@Instrumented
public class PDACodeDetailActivity extends BaseMvpActivity implements View.OnClickListener {

    private RecyclerView recyclerView;

    public static void start(Context mContext, ArrayList<PDATerminalBean> mList) {
        Intent intent = new Intent(mContext, PDACodeDetailActivity.class);
        Bundle bundle = new Bundle();
        Gson gson = new Gson();
        // The whole list travels as one JSON string, so start and initData must use the same
        // "time_list" key.
        bundle.putSerializable("time_list", gson.toJson(mList));
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    @Override
    public int getContentView() {
        return R.layout.todo_act_pda_code;
    }

    @Override
    public void initView() {
        // Sets the status bar to c_FABE00 before the views are set up.
        StatusBarUtils.setStatusBarColor(this, R.color.c_FABE00);
        recyclerView = ViewFinder.findView(this, R.id.rv_holiday_affair_time_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        CommonTitleBar titleBar = ViewFinder.findView(this, R.id.ctb_work_overtime);
        titleBar.setOnBackClickListener(this);
    }

    @Override
    public void initData() {
        Bundle b = getIntent().getExtras();
        // Reads the JSON string that start wrote.
        String json = b.getString("time_list");
        Gson gson = new Gson();
        // The TypeToken keeps the generic element type, so Gson builds PDATerminalBean objects
        // instead of generic maps.
        List<PDATerminalBean> list = gson.fromJson(json, new TypeToken<List<PDATerminalBean>>() {
        }.getType());

        PdaTerminalAdapter holidayAffairTimeAdapter = new PdaTerminalAdapter(this, list);
        recyclerView.setAdapter(holidayAffairTimeAdapter);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only the title bar back button is handled, and each call still closes the analytics
        // event pair at the end.
        MethodInfo.onClickEventEnter(v, PDACodeDetailActivity.class);
        int id = v.getId();
        if (id == R.id.fl_common_title_back) {
            finish();
        }
        MethodInfo.onClickEventEnd();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
