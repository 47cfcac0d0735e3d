/*
 * Lists the employees in a team talk detail. Each row shows a short name badge, the full name, the
 * post, and a result line. A tap reports the row position through CountListener. setDetailBeans
 * replaces the list and redraws every row.
 */
package com.prisalin.yunshome.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.prisalin.yunshome.base.util.CollectionUtils;
import com.prisalin.yunshome.mine.R;
import com.prisalin.yunshome.mine.bean.TeamTalkDetailListBean;
import com.prisalin.yunshome.mine.adapter.department.TeamTalkDetailViewHolder;
import com.prisalin.yunshome.mine.util.listener.CountListener;

import java.util.ArrayList;

public class TeamTalkDetailAdapter extends RecyclerView.Adapter<TeamTalkDetailViewHolder> {
    private LayoutInflater inflater;
    private ArrayList<TeamTalkDetailListBean> detailBeans;
    private CountListener clickListener;

    public TeamTalkDetailAdapter(Context context, CountListener clickListener) {
        this.inflater = LayoutInflater.from(context);
        this.clickListener = clickListener;
    }

    public void setDetailBeans(ArrayList<TeamTalkDetailListBean> detailBeans) {
        this.detailBeans = detailBeans;
        this.notifyDataSetChanged();
    }

    @Override
    public TeamTalkDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TeamTalkDetailViewHolder(
            inflater.inflate(R.layout.mine_item_manager_team_talk_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(TeamTalkDetailViewHolder holder, final int position) {
        TeamTalkDetailListBean detailBean = detailBeans.get(position);
        // The badge shows at most the last two characters of the name. For example, a
        // five-character name "ABCDE" shows "DE", and a two-character name is shown whole. An
        // empty name leaves the badge text as it was.
        if (!TextUtils.isEmpty(detailBean.getEmpname())) {
            if (detailBean.getEmpname().length() > 2) {
                holder.imageView.setText(
                    detailBean.getEmpname().substring(detailBean.getEmpname().length() - 2));
            } else {
                holder.imageView.setText(detailBean.getEmpname());
            }
        }

        holder.nameView.setText(detailBean.getEmpname());
        holder.positionView.setText(detailBean.getEmppostname());
        // An empty result id shows a fixed "not finished" label. Otherwise the id is appended to a
        // fixed prefix.
        if (TextUtils.isEmpty(detailBean.getResulttypeid())) {
            holder.resultView.setText("未完成");
        } else {
            holder.resultView.setText("面谈结果 " + detailBean.getResulttypeid());
        }
        // The divider on the last row is hidden with INVISIBLE, which keeps the row height. The
        // else branch restores it on recycled holders.
        if (position == detailBeans.size() - 1) {
            holder.dividerView.setVisibility(View.INVISIBLE);
        } else {
            holder.dividerView.setVisibility(View.VISIBLE);
        }
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, TeamTalkDetailAdapter.class);
                // Taps on rows are ignored while no listener is set.
                if (null != clickListener) {
                    clickListener.onCountChanged(position);
                }
                MethodInfo.onClickEventEnd();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows until setDetailBeans is called.
        return CollectionUtils.isEmpty(detailBeans) ? 0 : detailBeans.size();
    }
}
