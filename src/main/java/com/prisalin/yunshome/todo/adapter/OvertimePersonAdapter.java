/*
 * Lists overtime staff as read-only rows, each numbered from one and showing the person's name and
 * ID plus three organisational fields taken from OverTimePerson. There is no click handling and no
 * way to replace the data. The list given to the constructor is the only source, and getItemCount
 * reads its size with no null guard, so that list must not be null.
 */
package com.prisalin.yunshome.todo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prisalin.yunshome.todo.R;
import com.prisalin.yunshome.todo.bean.OverTimePerson;

import java.util.List;

public class OvertimePersonAdapter extends RecyclerView.Adapter<OvertimePersonAdapter.OvertimePersonViewHolder> {
    private Context context;
    private List<OverTimePerson> personList;

    public OvertimePersonAdapter(Context mContext, List<OverTimePerson> mList) {
        this.context = mContext;
        this.personList = mList;
    }

    @Override
    public OvertimePersonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the constructor's context and passes the parent with attachToRoot false,
        // so the row gets the RecyclerView's layout params but is attached later by the
        // RecyclerView itself.
        View view = LayoutInflater.from(context).inflate(R.layout.todo_item_overtime_person, parent, false);

        return new OvertimePersonViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OvertimePersonViewHolder myViewHolder, int position) {

        // Numbering is one-based: position 0 shows "人员1" and position 4 shows "人员5".
        myViewHolder.holidayNumberView.setText("人员" + (position + 1));
        // Name and ID are joined with full-width parentheses, so name "A" with ID 12 shows
        // "A（12）".
        myViewHolder.nameView.setText(personList.get(position).getName()+"（"+personList.get(position).getId()+"）");
        myViewHolder.oneCenterView.setText(personList.get(position).getOneCenter());
        myViewHolder.twoPartView.setText(personList.get(position).getTwoPart());
        myViewHolder.threeGroupView.setText(personList.get(position).getThreeGroup());
    }

    @Override
    public int getItemCount() {
        // No null guard, so the list from the constructor must be non-null.
        return personList.size();
    }

    public class OvertimePersonViewHolder extends RecyclerView.ViewHolder {
        private TextView holidayNumberView;
        private TextView nameView;
        private TextView oneCenterView;
        private TextView twoPartView;
        private TextView threeGroupView;

        public OvertimePersonViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_overtime_name);
            oneCenterView = itemView.findViewById(R.id.tv_one_center);
            twoPartView = itemView.findViewById(R.id.tv_two_part);
            threeGroupView = itemView.findViewById(R.id.tv_three_group);
            holidayNumberView = itemView.findViewById(R.id.tv_holiday_affair_number);

        }
    }
}
