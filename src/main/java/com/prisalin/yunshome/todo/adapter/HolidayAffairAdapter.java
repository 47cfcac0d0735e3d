/*
 * Shows attendance detail records in a RecyclerView, one row per record with a sequence label, a
 * start date, an end date and a day count. The adapter keeps the list it is given by reference and
 * has no setter, so later edits to that list only appear once the caller notifies the adapter.
 * onCreateViewHolder inflates the row and the holder looks up its four text views once, and
 * onBindViewHolder fills them from the record at the bound position.
 */
package com.prisalin.yunshome.todo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prisalin.yunshome.base.util.CollectionUtils;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.todo.R;
import com.prisalin.yunshome.todo.bean.AttendanceDetailBean;

import java.util.List;

public class HolidayAffairAdapter extends RecyclerView.Adapter<HolidayAffairAdapter.HolidayAffairViewHolder> {

    private Context context;
    /**
     * The same list object passed to the constructor. Rows are read from it at bind time.
     */
    private List<AttendanceDetailBean> attendanceDetails;

    public HolidayAffairAdapter(Context context, List<AttendanceDetailBean> attendanceDetailBeanList) {
        this.context = context;
        this.attendanceDetails = attendanceDetailBeanList;
    }

    @Override
    public HolidayAffairViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.todo_item_holiday_affair_time, viewGroup, false);
        return new HolidayAffairViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HolidayAffairViewHolder viewHolder, int position) {
        AttendanceDetailBean attendanceDetailBean = attendanceDetails.get(position);
        // The label is the fixed prefix followed by the 1-based position, so position 0 shows the
        // prefix with 1 and position 4 shows it with 5.
        viewHolder.numberText.setText("假务" + (position + 1));
        viewHolder.startTimeText.setText(attendanceDetailBean.getJWSTARTDATE());
        viewHolder.endTimeText.setText(attendanceDetailBean.getJWENDDATE());
        // The day count is joined to a day suffix by string concatenation, so whatever the getter
        // returns is shown as text before the suffix.
        viewHolder.totalDaysText.setText(attendanceDetailBean.getQJNUMBER() + "天");
    }

    @Override
    public int getItemCount() {
        // When CollectionUtils reports the list empty, zero rows are reported, so onBindViewHolder
        // is never asked to index into it.
        return CollectionUtils.isEmpty(attendanceDetails) ? 0 : attendanceDetails.size();
    }


    class HolidayAffairViewHolder extends RecyclerView.ViewHolder {

        /**
         * 编号
         */
        TextView numberText;
        /**
         * 开始时间
         */
        TextView startTimeText;
        /**
         * 结束时间
         */
        TextView endTimeText;
        /**
         * 共几天
         */
        TextView totalDaysText;

        public HolidayAffairViewHolder(View itemView) {
            super(itemView);
            // Each view is looked up once per holder, and the holder is then reused for other
            // rows.
            numberText = ViewFinder.findView(itemView, R.id.tv_holiday_affair_number);
            startTimeText = ViewFinder.findView(itemView, R.id.tv_holiday_affair_start_time);
            endTimeText = ViewFinder.findView(itemView, R.id.tv_holiday_affair_end_time);
            totalDaysText = ViewFinder.findView(itemView, R.id.tv_holiday_affair_total_days);
        }
    }
}
