/*
 * Lists employee search results, each row showing the name, organization and position. A row's
 * selected state is taken from the bean's select flag. Clicks go to OnItemClickListener with the
 * row view and its position, and the owner can read beans back by position through getPersons.
 * setPersons replaces the list and rebinds every row.
 */
package com.prisalin.yunshome.todo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.prisalin.yunshome.base.util.CollectionUtils;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.listener.OnItemClickListener;
import com.prisalin.yunshome.todo.R;
import com.prisalin.yunshome.todo.bean.SearchEmpResultBean;

import java.util.List;

public class PersonAdapter extends RecyclerView.Adapter<PersonAdapter.PersonViewHolder> {
    private Context context;
    private List<SearchEmpResultBean.EopsBean> persons;
    private OnItemClickListener itemClickListener;

    public PersonAdapter(Context context, List<SearchEmpResultBean.EopsBean> personList, OnItemClickListener listener) {
        this.context = context;
        this.persons = personList;
        this.itemClickListener = listener;
    }

    @Override
    public PersonViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.todo_item_select_person, viewGroup, false);
        return new PersonViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PersonViewHolder viewHolder, int position) {
        SearchEmpResultBean.EopsBean person = persons.get(position);
        viewHolder.nameView.setText(person.getEmpName());
        viewHolder.orgView.setText(person.getOrgFullName());
        viewHolder.positionView.setText(person.getPosiName());
        // The selected state is set on every bind, so a recycled row takes the current bean's flag
        // rather than keeping the previous one's.
        viewHolder.itemView.setSelected(person.isSelect());
        // The position captured here is the one at bind time. The listener receives it with the
        // row view and must be non-null.
        viewHolder.itemView.setOnClickListener(v -> {
            itemClickListener.onItemClick(viewHolder.itemView, position);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    public void setPersons(List<SearchEmpResultBean.EopsBean> persons) {
        this.persons = persons;
        notifyDataSetChanged();
    }

    /**
     * Returns the same list the adapter draws from; changes made through it show once the adapter
     * is notified.
     */
    public List<SearchEmpResultBean.EopsBean> getPersons() {
        return persons;
    }

    @Override
    public int getItemCount() {
        // Reports zero when CollectionUtils judges the list empty, otherwise the list's size.
        return CollectionUtils.isEmpty(persons) ? 0 : persons.size();
    }

    class PersonViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView positionView;
        TextView orgView;

        public PersonViewHolder(View itemView) {
            super(itemView);
            nameView = ViewFinder.findView(itemView, R.id.tv_person_name);
            positionView = ViewFinder.findView(itemView, R.id.tv_person_position);
            orgView = ViewFinder.findView(itemView, R.id.tv_person_org);
        }
    }
}
