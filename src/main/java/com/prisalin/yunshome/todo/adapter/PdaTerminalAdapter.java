/*
 * Lists PDA terminals, one row each. A row shows a 1-based label, the device code, the model and a
 * yes/no flag for the ISFPHONE field. Rows reuse an overtime-style layout, so the values land in
 * views whose ids name start time, end time and time.
 */
package com.prisalin.yunshome.todo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prisalin.yunshome.todo.R;
import com.prisalin.yunshome.todo.bean.PDATerminalBean;

import java.util.List;

public class PdaTerminalAdapter extends RecyclerView.Adapter<PdaTerminalAdapter.PdaTerminalViewHolder> {

    private Context context;
    private List<PDATerminalBean> terminals;

    public PdaTerminalAdapter(Context mContext, List<PDATerminalBean> mList) {
        this.context = mContext;
        this.terminals = mList;
    }

    @Override
    public PdaTerminalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.todo_item_pda_terminal, parent, false);
        return new PdaTerminalViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PdaTerminalViewHolder myViewHolder, int position) {
        // The label comes from the position, so position 0 shows "终端1", position 1 shows "终端2",
        // and so on.
        myViewHolder.numberView.setText("终端" + (position + 1));
        myViewHolder.startTimeView.setText(terminals.get(position).getPDACODE());
        myViewHolder.endTimeView.setText(terminals.get(position).getPDAMODEL());
        // Only "0" shows 否 (no); any other value, null included, shows 是 (yes).
        if ("0".equals(terminals.get(position).getISFPHONE())){
            myViewHolder.timeView.setText("否");
        }else {
            myViewHolder.timeView.setText("是");
        }
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, since size is called on it directly.
        return terminals.size();
    }

    public class PdaTerminalViewHolder extends RecyclerView.ViewHolder {
        private TextView startTimeView;
        private TextView endTimeView;
        private TextView timeView;
        private TextView dateView;
        private TextView numberView;


        public PdaTerminalViewHolder(View itemView) {
            super(itemView);
            // The code goes in the start-time view, the model in the end-time view and the flag in
            // the time view.
            this.startTimeView = itemView.findViewById(R.id.tv_overtime_start_time);
            this.endTimeView = itemView.findViewById(R.id.tv_overtime_end_time);
            this.timeView = itemView.findViewById(R.id.tv_overtime_time);
            this.dateView = itemView.findViewById(R.id.tv_overtime_date);
            this.numberView = itemView.findViewById(R.id.tv_holiday_affair_number);
        }
    }
}
