/*
 * Lists the participants of the current process step, one row each, with the step name in
 * parentheses followed by the participant's name. The list and the click listener are both
 * supplied at construction and are never replaced. Tapping a row passes that row's participant to
 * the listener and then reports the click to the Sensors Data tracker.
 */
package com.prisalin.yunshome.todo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.prisalin.yunshome.base.util.ViewFinder.ViewFinder;
import com.prisalin.yunshome.todo.R;
import com.prisalin.yunshome.todo.bean.ProcessTalkNodeBean;

import java.util.List;

/**
 * 当前环节参与人
 */
public class ParticipantAdapter extends RecyclerView.Adapter<ParticipantAdapter.ParticipantViewHolder> {
    /**
     * May be null, in which case getItemCount reports no rows and no row is ever bound.
     */
    private List<ProcessTalkNodeBean.ParticipantBean> participants;
    private OnParticipantClickListener listener;

    public ParticipantAdapter(List<ProcessTalkNodeBean.ParticipantBean> participantBeans, OnParticipantClickListener l) {
        this.participants = participantBeans;
        this.listener = l;
    }

    @Override
    public ParticipantViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater comes from the parent's context, since this adapter keeps no Context of its
        // own.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.todo_item_node_info, parent, false);
        return new ParticipantViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ParticipantViewHolder holder, int position) {
        ProcessTalkNodeBean.ParticipantBean participantBean = participants.get(position);
        // (环节名称)参与人名称
        String nodeTxt = "(" + participantBean.getActivityInstName() + ")" + participantBean.getPartiName();
        holder.nameText.setText(nodeTxt);
        // The listener is called without a null check, so the constructor must be given a non-null
        // one.
        holder.itemView.setOnClickListener(view -> {
            listener.onParticipantClick(participantBean);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    @Override
    public int getItemCount() {
        return participants == null ? 0 : participants.size();
    }

    public static class ParticipantViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;

        private ParticipantViewHolder(View itemView) {
            super(itemView);
            nameText = ViewFinder.findView(itemView, R.id.tv_user_name);
        }
    }

    public interface OnParticipantClickListener {
        void onParticipantClick(ProcessTalkNodeBean.ParticipantBean participant);
    }
}
