/*
 * Shows a titled list of DetailRecycleBean items whose data arrives through an event bus rather
 * than the intent. start puts the title and subtitle in the intent and posts the list as a sticky
 * event keyed by R.id.process_sub_detail before launching. The activity registers with EventBus in
 * onResume and unregisters in onPause. onEvent runs on the main thread and builds a new
 * DetailRecycleAdapter when the key matches. initView sets both titles and gives the list a
 * background built from the employee's name and id.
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
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.event.EventPoster;
import com.prisalin.yunshome.common.event.MessageEvent;
import com.prisalin.yunshome.common.mvp.BaseMvpActivity;
import com.prisalin.yunshome.common.ui.widgets.CommonTitleBar;
import com.prisalin.yunshome.common.ui.widgets.ShapeDrawableBuilder;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.todo.R;
import com.prisalin.yunshome.todo.bean.DetailRecycleBean;
import com.prisalin.yunshome.todo.adapter.DetailRecycleAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Instrumented
public class DetailRecycleActivity extends BaseMvpActivity implements View.OnClickListener {
    private RecyclerView recyclerView;

    public static void start(Context context, String title, String twoTitle, ArrayList<DetailRecycleBean> detailRecycleBeanArrayList) {
        Intent intent = new Intent(context, DetailRecycleActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("twotitle", twoTitle);
        // Posted before the activity starts; being sticky, the event is held until a subscriber
        // registers, so it is not lost while onEvent is not yet listening.
        EventPoster.postSticky(R.id.process_sub_detail, detailRecycleBeanArrayList);
        context.startActivity(intent);
    }

    /**
     * Sticky with MAIN mode: a held event is delivered when the subscriber registers, and always
     * on the main thread, where setting an adapter is allowed.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        //回到主线程
        if (messageEvent.key == R.id.process_sub_detail) {
            List<DetailRecycleBean> detailRecycleBeanList = (List<DetailRecycleBean>) messageEvent.data;
            DetailRecycleAdapter detailRecycleAdapter = new DetailRecycleAdapter(this, detailRecycleBeanList);
            // Uses recyclerView from initView; each delivery replaces any earlier adapter with a
            // fresh one.
            recyclerView.setAdapter(detailRecycleAdapter);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration lasts only between onResume and onPause, so events reach onEvent only while
        // the screen is resumed.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getContentView() {
        return R.layout.todo_act_detail_recycle;
    }

    @Override
    public void initView() {
        recyclerView = ViewFinder.Companion.find(this, R.id.rv_holiday_affair_time_list);
        // Further down, the same RecyclerView is looked up again by its id, so the built
        // background sits behind the list items.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ((CommonTitleBar) ViewFinder.Companion.find(this, R.id.ctb_title)).setOnBackClickListener(this);
        ((CommonTitleBar) ViewFinder.Companion.find(this, R.id.ctb_title)).setTitle(getIntent().getStringExtra("title"));
        ((TextView) ViewFinder.Companion.find(this, R.id.tv_two_title)).setText(getIntent().getStringExtra("twotitle"));
        // background drawn with the employee's name and id
        ViewFinder.Companion.find(this, R.id.rv_holiday_affair_time_list).setBackground(ShapeDrawableBuilder.create()
                .fillColor(0xfff2f1ee).strokeColor(0xfff8f8f8).build(this, PrefUtils.getEmpName() + " " + PrefUtils.getEmpId()));
    }

    @Override
    public void initData() {
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        MethodInfo.onClickEventEnter(view, DetailRecycleActivity.class);
        int id = view.getId();
        if (id == R.id.fl_common_title_back) {
            finish();
        }
        MethodInfo.onClickEventEnd();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
