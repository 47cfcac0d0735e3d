/*
 * Shows a read-only list of asset entries under a fixed title. start serializes the entries to
 * JSON in the "time_list" intent extra, and initData parses them back into a List of AssetsBean
 * and binds them to an AssetsAdapter on a vertical RecyclerView. It reuses the overtime detail
 * layout and sets both title texts in code. The back button finishes the activity.
 */
package com.prisalin.yunshome.todo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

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
import com.prisalin.yunshome.todo.bean.AssetsBean;
import com.prisalin.yunshome.todo.adapter.AssetsAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 资产信息展示
 */
@Instrumented
public class AssetsActivity extends BaseMvpActivity implements View.OnClickListener {
    private RecyclerView listView;
    private CommonTitleBar titleBar;
    private TextView titleText;

    /**
     * 跳转至资产信息页
     *
     * @param context   上下文对象
     * @param mList     数据列表
     */
    public static void start(Context context, ArrayList<AssetsBean> mList) {
        Intent intent = new Intent(context, AssetsActivity.class);
        Gson gson = new Gson();
        String timeListJson = gson.toJson(mList); //用Gson将data转换成json字符串，放入Intent内传递
        intent.putExtra("time_list", timeListJson);
        context.startActivity(intent);
    }

    @Override
    public int getContentView() {
        return R.layout.todo_act_work_overtime_detail;
    }

    @Override
    public void initView() {
        // The status bar colour is set before the views are looked up and bound.
        StatusBarUtils.setStatusBarColor(this, R.color.c_FABE00);

        listView = ViewFinder.findView(this, R.id.rv_holiday_affair_time_list);
        titleBar = ViewFinder.findView(this, R.id.ctb_work_overtime);
        titleText = ViewFinder.findView(this, R.id.tv_title_two);
        titleBar.setTitle("离职申请流程");

        titleText.setText("资产信息");
        listView.setLayoutManager(new LinearLayoutManager(this));

        // The back click is routed to onClick below.
        titleBar.setOnBackClickListener(this);
    }

    @Override
    public void initData() {
        // The key must match the one used in start; Gson returns null for a null string, so a
        // missing extra gives the adapter a null list.
        String json = getIntent().getStringExtra("time_list");
        Gson gson = new Gson();
        // The anonymous TypeToken subclass carries the generic element type that erasure would
        // otherwise drop, so the items come back as AssetsBean.
        List<AssetsBean> mList = gson.fromJson(json, new TypeToken<List<AssetsBean>>() {
        }.getType());

        AssetsAdapter quitAssetsAdapter = new AssetsAdapter(this, mList);
        listView.setAdapter(quitAssetsAdapter);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, AssetsActivity.class);
        int id = v.getId();
        // Only the title bar's back button is routed here, and it closes the page.
        if (id == R.id.fl_common_title_back) {
            finish();
        }
        MethodInfo.onClickEventEnd();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
