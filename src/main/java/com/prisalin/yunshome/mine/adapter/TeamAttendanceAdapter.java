/*
 * Shows exactly three static rows: a head, a middle and a bottom layout. Because each position is
 * its own view type, each row gets its own layout and no holder is reused for a different row.
 */
package com.prisalin.yunshome.mine.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prisalin.yunshome.mine.R;

public class TeamAttendanceAdapter extends RecyclerView.Adapter {
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type equals the position, so 0, 1 and 2 choose the head, middle and bottom
        // layouts.
        switch (viewType) {
            case 0:
                return new AttendanceViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mine_item_team_attendance_head, parent, false));
            case 1:
                return new AttendanceViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mine_item_team_attendance_middle, parent, false));
            case 2:
                return new AttendanceViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.mine_item_team_attendance_bottom, parent, false));
        }
        return null;
    }

    /**
     * Left empty because the three layouts carry their content in the XML and nothing is filled in
     * from data.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes each of the three rows a distinct type.
        return position;
    }

    /**
     * A plain holder with no view lookups, since nothing is bound.
     */
    public static class AttendanceViewHolder extends RecyclerView.ViewHolder {
        public AttendanceViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
