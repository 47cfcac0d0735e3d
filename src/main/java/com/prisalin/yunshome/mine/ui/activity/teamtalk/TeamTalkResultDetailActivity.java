/*
 * Shows one employee's team talk result to a leader. start() packs the leader id, a code and the
 * employee id into the intent, and initView reads them back and binds the views. initData creates
 * the presenter and asks it for the leader's results by leader id and code. The presenter calls
 * back through showLoading, hideLoading and getTeamTalkResultSuccess, where the employee id picks
 * which entry to display. The back view in the title bar closes the screen.
 */
package com.prisalin.yunshome.mine.ui.activity.teamtalk;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.dialog.PermissionDialogHelper;
import com.prisalin.yunshome.common.mvp.BaseMvpActivity;
import com.prisalin.yunshome.common.ui.widgets.CommonTitleBar;
import com.prisalin.yunshome.common.utils.StatusBarUtils;
import com.prisalin.yunshome.mine.R;
import com.prisalin.yunshome.mine.view.TeamTalkResultView;
import com.prisalin.yunshome.mine.bean.TeamTalkResultBean;
import com.prisalin.yunshome.mine.presenter.TeamTalkDetailResultPresenter;

import java.util.ArrayList;

/**
 * 团队谈心谈话结果详情
 */
@Instrumented
public class TeamTalkResultDetailActivity extends BaseMvpActivity<TeamTalkDetailResultPresenter> implements View.OnClickListener, TeamTalkResultView {

    /**
     * Read from the intent in initView. The first two are sent with the load request, while emplId
     * is used only to filter the returned list.
     */
    private String leaderEmplId;
    private String prCode;
    private String emplId;

    private CommonTitleBar titleBar;
    private RelativeLayout orgLevelLayout;
    private TextView resultLevelView;
    private TextView resultNumView;
    private TextView deptView;
    private TextView talkLeaderView;
    private TextView nameView;
    private TextView positionView;
    private TextView leaderView;
    private TextView adviceView;

    /**
     * Created in initData and given this activity, which implements TeamTalkResultView, as the
     * target of the loading and result callbacks.
     */
    private TeamTalkDetailResultPresenter mPresenter;

    /**
     * The extras are read back in initView under these same keys, so renaming one here means
     * renaming it there too.
     */
    public static void start(Context context,String leaderemplid,String prcode,String emplid) {
        Intent intent = new Intent(context, TeamTalkResultDetailActivity.class);
        intent.putExtra("leaderemplid",leaderemplid);
        intent.putExtra("prcode",prcode);
        intent.putExtra("emplid",emplid);

        context.startActivity(intent);
    }

    @Override
    public int getContentView() {
        return R.layout.mine_act_team_talk_result_detail;
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBarColor(this, R.color.c_FFFFFF);
        titleBar = ViewFinder.findView(this, R.id.ctb_team_talk_result_detail_title);
        orgLevelLayout = findViewById(R.id.rl_org_level);
        resultLevelView = findViewById(R.id.tv_talk_result_level);
        resultNumView = findViewById(R.id.tv_detail_result_num);
        deptView = findViewById(R.id.tv_detail_result_dept);
        talkLeaderView = findViewById(R.id.tv_detail_result_talk_leader);
        nameView = findViewById(R.id.tv_detail_result_name);
        positionView = findViewById(R.id.tv_detail_result_position);
        leaderView = findViewById(R.id.tv_detail_result_leader);
        adviceView = findViewById(R.id.tv_detail_result_advice);
        // Routes the back tap to onClick, which finishes the activity when the id is the title
        // bar's back view.
        titleBar.setOnBackClickListener(this);

        Intent intent = getIntent();
        // getExtras() is used without a null check, so the activity must be started with extras,
        // as start() does. A missing key then reads as an empty string rather than null.
        leaderEmplId = intent.getExtras().getString("leaderemplid","");
        prCode = intent.getExtras().getString("prcode","");
        emplId = intent.getExtras().getString("emplid","");
    }

    @Override
    public void initData() {
        // Relies on initView having already filled leaderEmplId and prCode, since both go straight
        // into the request.
        mPresenter = new TeamTalkDetailResultPresenter(this);
        mPresenter.loadTeamTalkDetailResult(leaderEmplId,prCode);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The enter/end pair and the tracking call bracket every click. Any early return added
        // here must make the two closing calls first, as the fragments' click handlers do.
        MethodInfo.onClickEventEnter(v, TeamTalkResultDetailActivity.class);
        if (v.getId() == R.id.fl_common_title_back) {
            finish();
        }
        MethodInfo.onClickEventEnd();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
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
    public void getTeamTalkResultSuccess(ArrayList<TeamTalkResultBean> teamTalkBeans) {
        // A null list and an empty list both leave the views unchanged. Of the leader's results,
        // only the one of the employee whose row was tapped is shown.
        if(null==teamTalkBeans) return;
        // The loop does not stop at the first match. If several entries carry the same emplid, the
        // values of the last one are the ones left on screen.
        for(TeamTalkResultBean teamTalkResultBean : teamTalkBeans){
            if(!TextUtils.equals(emplId, teamTalkResultBean.getEmplid())) continue;
            nameView.setText(teamTalkResultBean.getEmpname());
            resultLevelView.setText(teamTalkResultBean.getResulttypeid());
            resultNumView.setText(teamTalkResultBean.getEmplid());
            positionView.setText(teamTalkResultBean.getEmppostname());
            deptView.setText(teamTalkResultBean.getOrgname());
            talkLeaderView.setText(teamTalkResultBean.getLeaderempname());
            leaderView.setText(teamTalkResultBean.getLeaderempname());
            adviceView.setText(teamTalkResultBean.getHpimprvdesc());
        }
    }
}
