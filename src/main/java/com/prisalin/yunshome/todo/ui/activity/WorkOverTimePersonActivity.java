/*
 * Opens a screen that lists OverTimePerson records in a vertical RecyclerView. start turns the
 * list into a JSON string under timeListKey, and initData reads that same extra back and parses it
 * with a TypeToken, so both sides must keep using the one key and the Gson form. initView has to
 * run before initData, because it assigns the recyclerView that initData gives the adapter to.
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
import com.prisalin.yunshome.todo.bean.OverTimePerson;
import com.prisalin.yunshome.todo.adapter.OvertimePersonAdapter;

import java.util.ArrayList;
import java.util.List;

@Instrumented
public class WorkOverTimePersonActivity extends BaseMvpActivity implements View.OnClickListener {
    private RecyclerView recyclerView;
    /**
     * Shared by start and initData; the value stored under it is a JSON string, not the list
     * object itself.
     */
    private static String timeListKey = "time_list";

    /**
     * 启动页面，人员列表以 JSON 形式传递
     */
    public static void start(Context context, ArrayList<OverTimePerson> mList){
        Intent intent = new Intent(context, WorkOverTimePersonActivity.class);
        Bundle bundle = new Bundle();
        // The list goes through Gson rather than being put as a Serializable list, so
        // OverTimePerson only has to be mappable by Gson for this hand-off.
        bundle.putSerializable(timeListKey, new Gson().toJson(mList));
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    @Override
    public int getContentView() {
        return R.layout.todo_act_work_overtime_person;
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarColor(this, R.color.c_FABE00);
        recyclerView = ViewFinder.findView(this, R.id.rv_work_overtime_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ((CommonTitleBar) ViewFinder.findView(this, R.id.ctb_work_overtime)).setOnBackClickListener(this);
    }

    @Override
    public void initData() {
        // getString finds the value stored with putSerializable because the stored object is a
        // String; the TypeToken keeps the element type so Gson builds OverTimePerson items.
        String jsonStr =getIntent().getExtras().getString(timeListKey);
        List<OverTimePerson> list = new Gson().fromJson(jsonStr, new TypeToken<List<OverTimePerson>>(){}.getType());
        OvertimePersonAdapter workOverTimePersonAdapter = new OvertimePersonAdapter(this, list);
        recyclerView.setAdapter(workOverTimePersonAdapter);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        MethodInfo.onClickEventEnter(view, WorkOverTimePersonActivity.class);
        // Only the title bar's back view closes the screen; any other view just passes through the
        // tracking calls.
        if (view.getId() == R.id.fl_common_title_back) {
            finish();
        }
        MethodInfo.onClickEventEnd();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
