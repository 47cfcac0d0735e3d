/*
 * Lets the user pick one participant to mention from a list passed in by the caller; the picked
 * participant is posted as an event under select_at_emp and the screen closes. The list arrives as
 * a Serializable extra under "list", which initView reads and hands to the adapter. The title
 * bar's back button also closes the screen. initData has nothing to do, since all setup happens in
 * initView.
 */
package com.prisalin.yunshome.todo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.prisalin.yunshome.base.util.ClickFilter;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.event.EventPoster;
import com.prisalin.yunshome.common.mvp.BaseMvpActivity;
import com.prisalin.yunshome.common.ui.widgets.CommonTitleBar;
import com.prisalin.yunshome.common.utils.StatusBarUtils;
import com.prisalin.yunshome.todo.R;
import com.prisalin.yunshome.todo.bean.ProcessTalkNodeBean.ParticipantBean;
import com.prisalin.yunshome.todo.adapter.ParticipantAdapter2;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述: 从参与人中选择要@的人员Activity
 */
@Instrumented
public class SelectAtEmpActivity extends BaseMvpActivity implements View.OnClickListener{

    /**
     * Same list that was given to the adapter; the item click handler indexes into it.
     */
    private List<ParticipantBean> participants;
    private EasyRecyclerView participantList;

    private ParticipantAdapter2 atEmpAdapter;

    /**
     * Takes an ArrayList rather than a List because putSerializable needs a Serializable value,
     * which ArrayList is.
     */
    public static void start(Context context, ArrayList<ParticipantBean> participants) {
        Intent intent = new Intent(context, SelectAtEmpActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("list", participants);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public int getContentView() {
        return R.layout.todo_act_select_at_emp;
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarColor(this, R.color.c_FABE00);
        participantList = ViewFinder.findView(this, R.id.erv_select_at_emp);
        CommonTitleBar titleBar = ViewFinder.findView(this, R.id.ctb_select_at_emp);
        titleBar.setOnBackClickListener(this);
        // Assumes the activity was opened through start, which puts the "list" extra; the cast is
        // unchecked, so the extra must hold ParticipantBean items.
        participants =  (List<ParticipantBean>)getIntent().getExtras().getSerializable("list");

        participantList.setLayoutManager(new LinearLayoutManager(this));
        atEmpAdapter = new ParticipantAdapter2(this);
        // Registers the layout the adapter uses for its error state.
        atEmpAdapter.setError(R.layout.common_view_error);
        participantList.setAdapterWithProgress(atEmpAdapter);
        // Fills the adapter from the same list object that the click handler later indexes.
        atEmpAdapter.addAll(participants);
        atEmpAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Indexing participants by the adapter position works because the adapter received
                // exactly these items, in this order, through addAll.
                ParticipantBean participant = participants.get(position);
                EventPoster.post(R.id.select_at_emp, participant);
                finish();
            }
        });
    }

    @Override
    public void initData() {
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // The enter call is matched by onClickEventEnd and click tracking on both the fast-click
        // return path and the normal path.
        MethodInfo.onClickEventEnter(v, SelectAtEmpActivity.class);
        if (ClickFilter.isFastClick(v)) {
            MethodInfo.onClickEventEnd();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        int id = v.getId();
        // Only the title bar's back button is handled; any other id falls through to the tracking
        // calls.
        if (id == R.id.fl_common_title_back) {
            finish();
        }
        MethodInfo.onClickEventEnd();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
