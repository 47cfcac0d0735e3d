/*
 * Lower half of the team attendance screen: a list of org and employee summary rows under a
 * breadcrumb of the org levels the user has drilled into. It is driven by EventBus: summary beans
 * arriving on the main thread refill the list, and an org list event is cached for later. Tapping
 * an org row appends it to orgPath, redraws the breadcrumb and posts the org id. Tapping an
 * earlier crumb posts either a reset or that level's id, then trims orgPath back to that level.
 * orgPath is the state shared by the list click handler and refreshOrgTree.
 */
package com.prisalin.yunshome.mine.ui.fragment;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.prisalin.yunshome.base.util.ClickFilter;
import com.prisalin.yunshome.base.util.DensityUtils;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.event.EventPoster;
import com.prisalin.yunshome.common.event.MessageEvent;
import com.prisalin.yunshome.common.mvp.BaseMvpFragment;
import com.prisalin.yunshome.mine.R;
import com.prisalin.yunshome.mine.adapter.AttendanceSummaryAdapter;
import com.prisalin.yunshome.mine.bean.AttendanceSummaryBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TeamAttendanceBottomFragment extends BaseMvpFragment {
    private static final String TAG = TeamAttendanceBottomFragment.class.getSimpleName();
    private RecyclerView summaryRecycler;
    private LinearLayout orgTreeLayout;
    //当前团队考勤的层级
    private List<AttendanceSummaryBean.OrgDataBean> orgPath = new ArrayList<>();
    private AttendanceSummaryAdapter adapter;
    private ImageView orgTreeIcon;
    HorizontalScrollView scrollView;
    /**
     * Holds the last org list received under attendance_org_list, which is posted again when the
     * root crumb is tapped. It is still null if no such event has arrived.
     */
    private List<String> orgList;

    /**
     * Runs on the main thread, so showSummary can touch views directly. The casts assume each
     * event code carries its matching data type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        int code = messageEvent.code;
        if (code == R.id.attendance_summary_bean) {
            AttendanceSummaryBean attendanceSummaryBean = (AttendanceSummaryBean) messageEvent.data;
            showSummary(attendanceSummaryBean);
        } else if (code == R.id.attendance_org_list) {
            orgList = (List<String>) messageEvent.data;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_frag_team_attendance_bottom;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initView(View view) {
        EventBus.getDefault().register(this);
        summaryRecycler = ViewFinder.findView(view, R.id.rv_summary);
        orgTreeLayout = ViewFinder.findView(view, R.id.ll_org_tree);
        orgTreeIcon = ViewFinder.findView(view, R.id.iv_org_tree);
        scrollView = ViewFinder.findView(view, R.id.hsv);

        //初始化组织树根节点
        orgPath.add(new AttendanceSummaryBean.OrgDataBean());
        // With only the root in orgPath, this draws the default icon, black root text and no
        // arrow.
        refreshOrgTree();
    }

    @Override
    public void initData() {

    }

    private void showSummary(AttendanceSummaryBean attendanceSummaryData) {
        // Org rows go first and employee rows after them, in one list. A part that is null is
        // simply skipped.
        List<Object> list = new ArrayList<>();
        if (attendanceSummaryData.getOrgData() != null) {
            list.addAll(attendanceSummaryData.getOrgData());
        }
        if (attendanceSummaryData.getEmpData() != null) {
            list.addAll(attendanceSummaryData.getEmpData());
        }
        // The adapter and layout manager are created on the first summary only; later summaries
        // just replace the items.
        if (adapter == null) {
            adapter = new AttendanceSummaryAdapter(getContext(), list);
            summaryRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
            summaryRecycler.setAdapter(adapter);
        } else {
            adapter.setItems(list);
        }
        // The listener is set again on every call, so a clicked position indexes into the list
        // built by this call, which is the one just handed to the adapter.
        adapter.setOnItemClickListener((view, position) -> {
            Object dataBean = list.get(position);
            //点击列表,进入下一层级的汇总
            AttendanceSummaryBean.OrgDataBean orgDataBean = (AttendanceSummaryBean.OrgDataBean) dataBean;
            //记录点击的层级
            orgPath.add((AttendanceSummaryBean.OrgDataBean) dataBean);
            refreshOrgTree();
            //传递点击层级的组织id,刷新汇总信息
            EventPoster.post(R.id.attendance_parent_id, orgDataBean.getOrgId());
        });
    }


    private void refreshOrgTree() {
        // The whole breadcrumb is rebuilt from orgPath on every call rather than patched.
        orgTreeLayout.removeAllViews();
        int size = orgPath.size();
        //组装组织树
        for (int i = 0; i < orgPath.size(); i++) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.mine_view_org_tree, null);
            TextView tvOrgName = ViewFinder.findView(view, R.id.tv_org_name);
            ImageView ivOrgTreeArrow = ViewFinder.findView(view, R.id.iv_org_tree_arrow);
            // The root crumb always shows the fixed label. When it is the only level it is drawn
            // as the current one; otherwise it is drawn in the link colour. The header icon
            // follows the same choice.
            if (i == 0) {
                tvOrgName.setText("全部主管部门");
                if (size == 1) {
                    orgTreeIcon.setImageResource(R.drawable.mine_ic_attendance_org_default);
                    tvOrgName.setTextColor(getResources().getColor(R.color.c_000000));
                    ivOrgTreeArrow.setVisibility(View.GONE);
                } else {

                    orgTreeIcon.setImageResource(R.drawable.mine_ic_attendance_org_blue);
                    tvOrgName.setTextColor(getResources().getColor(R.color.c_39A1FF));
                }
            } else {
                AttendanceSummaryBean.OrgDataBean orgDataBean = orgPath.get(i);
                tvOrgName.setText(orgDataBean.getOrgName());
                // The last crumb is the current level: it has no arrow, grey text, and a 68dp
                // right margin that leaves space after it once the row scrolls right.
                if (i == orgPath.size() - 1) {
                    ivOrgTreeArrow.setVisibility(View.GONE);
                    tvOrgName.setTextColor(getResources().getColor(R.color.c_9A9A9A));
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.rightMargin = DensityUtils.dipToPx(getContext(), 68.0F);
                    view.setLayoutParams(params);
                } else {
                    tvOrgName.setTextColor(getResources().getColor(R.color.c_39A1FF));
                }
            }
            //处理点击事件
            int finalI = i;
            // Only crumbs before the current one get a listener. With the root alone, nothing is
            // clickable.
            if (size > 1 && i != size - 1) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        MethodInfo.onClickEventEnter(view, TeamAttendanceBottomFragment.class);
                        // A fast repeat tap returns before anything changes, but it still makes
                        // the two closing tracking calls.
                        if (ClickFilter.isFastClick(view)) {
                            MethodInfo.onClickEventEnd();
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                            return;
                        }
                        //刷新汇总信息
                        if (finalI == 0) {
                            EventPoster.post(R.id.attendance_init_summary, new Object());
                            EventPoster.post(R.id.attendance_org_list, orgList);
                        } else {
                            EventPoster.post(R.id.attendance_parent_id, orgPath.get(finalI).getOrgId());
                        }
                        //移除下层分级，即去掉orgPath.subList(finalI+1,size)
                        orgPath.removeAll(orgPath.subList(finalI + 1, size));
                        //刷新组织树信息
                        refreshOrgTree();
                        MethodInfo.onClickEventEnd();
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
            }

            orgTreeLayout.addView(view);
        }
        //延迟100ms自动滚动到最右边
        new Handler().postDelayed(() -> scrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT), 100);
    }
}
