/*
 * Lists time-off-in-lieu entries from AttendanceDetailBean rows. Each row is numbered and shows a
 * start and end time, then a normal overtime block, a support overtime block or both, chosen by a
 * type code. Code "1" shows only the normal block and code "2" only the support block. Any other
 * value shows both and labels the row as mixed. The list from the constructor is the only data,
 * and getItemCount reads its size directly, so it must not be null.
 */
package com.prisalin.yunshome.todo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prisalin.yunshome.todo.R;
import com.prisalin.yunshome.todo.bean.AttendanceDetailBean;

import java.util.List;

public class TransferVacationAdapter extends RecyclerView.Adapter<TransferVacationAdapter.VacationViewHolder> {
    private Context context;
    private List<AttendanceDetailBean> vacationList;
    /**
     * Keeps only the most recently inflated row view; each onCreateViewHolder call overwrites it.
     */
    private View currentView;

    public TransferVacationAdapter(Context mContext, List<AttendanceDetailBean> mList) {
        this.vacationList = mList;
        this.context = mContext;
    }

    @Override
    public VacationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        currentView = LayoutInflater.from(context).inflate(R.layout.todo_item_trandfer_vacation_time, parent, false);

        return new VacationViewHolder(currentView);
    }

    @Override
    public void onBindViewHolder(VacationViewHolder myViewHolder, int position) {
        AttendanceDetailBean attendanceDetailBean = vacationList.get(position);
        // Numbering is one-based: position 0 shows "调休1" and position 2 shows "调休3".
        myViewHolder.holidayNumberView.setText("调休" + (position + 1));
        myViewHolder.startTimeView.setText(attendanceDetailBean.getTXSTART());
        myViewHolder.endTimeView.setText(attendanceDetailBean.getTXEND());
       /* 1    普通加班调休	2	支援加班调休 其他 混合 */
        if (vacationList.get(position).getXQTXTYPE2().equals("1")) {
            // Reached only when the code equals "1" exactly; only the normal total is filled,
            // since the support block is hidden.
            myViewHolder.transferTypeView.setText("普通加班调休");
            myViewHolder.normalView.setText(attendanceDetailBean.getDXTOTALTIME());
            // Each branch sets both blocks' visibility because recycled holders keep the previous
            // row's layout state.
            myViewHolder.helpLayout.setVisibility(View.GONE);
            myViewHolder.normalLayout.setVisibility(View.VISIBLE);
        } else if (vacationList.get(position).getXQTXTYPE2().equals("2")) {
            // Code "2" fills only the support hours and hides the normal block.
            myViewHolder.transferTypeView.setText("支援加班调休");
            myViewHolder.supportView.setText(attendanceDetailBean.getSUPTXTIME());
            myViewHolder.helpLayout.setVisibility(View.VISIBLE);
            myViewHolder.normalLayout.setVisibility(View.GONE);
        } else {

            // Any other code, for example "3" or "", counts as mixed: both totals are filled and
            // both blocks are shown.
            myViewHolder.transferTypeView.setText("混合");
            myViewHolder.normalView.setText(attendanceDetailBean.getDXTOTALTIME());
            myViewHolder.supportView.setText(attendanceDetailBean.getSUPTXTIME());
            myViewHolder.helpLayout.setVisibility(View.VISIBLE);
            myViewHolder.normalLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return vacationList.size();
    }

    public class VacationViewHolder extends RecyclerView.ViewHolder {
        private TextView holidayNumberView;
        private TextView startTimeView;
        private TextView endTimeView;
        private TextView transferTypeView;
        private TextView normalView;
        private TextView supportView;
        private LinearLayout helpLayout;
        private LinearLayout normalLayout;

        public VacationViewHolder(View itemView) {
            super(itemView);
            holidayNumberView = itemView.findViewById(R.id.tv_holiday_affair_number);
            startTimeView = itemView.findViewById(R.id.tv_start_time);
            endTimeView = itemView.findViewById(R.id.tv_end_time);
            transferTypeView = itemView.findViewById(R.id.tv_transfer_vacation_type);
            normalView = itemView.findViewById(R.id.tv_transfer_normal);
            supportView = itemView.findViewById(R.id.tv_transfer_support);
            helpLayout = itemView.findViewById(R.id.ll_help);
            normalLayout = itemView.findViewById(R.id.ll_nomal);

        }
    }
}
