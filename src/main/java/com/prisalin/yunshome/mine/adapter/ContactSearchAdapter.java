/*
 * Lists employees returned by a contact search, showing each employee's name and getPosiName text.
 * A tap hands the bound EmpBean to the listener set with setOnEmpClickListener. setData swaps in a
 * new result list and redraws everything. A null list shows as empty.
 */
package com.prisalin.yunshome.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.prisalin.yunshome.base.util.ViewFinder.ViewFinder;
import com.prisalin.yunshome.mine.R;
import com.prisalin.yunshome.mine.bean.EmpBean;

import java.util.List;

public class ContactSearchAdapter extends RecyclerView.Adapter<ContactSearchAdapter.ContactSearchViewHolder> {
    private static final String TAG = ContactSearchAdapter.class.getSimpleName();
    private Context context;
    private List<EmpBean> empList;
    private OnSearchEmpClickListener clickListener;

    public void setOnEmpClickListener(OnSearchEmpClickListener listener) {
        this.clickListener = listener;
    }

    public ContactSearchAdapter(Context context, List<EmpBean> empBeanList) {
        this.context = context;
        this.empList = empBeanList;
    }

    public void setData(List<EmpBean> empBeanList) {
        empList = empBeanList;
        // Search results can change completely, so the whole list is refreshed rather than
        // individual rows.
        this.notifyDataSetChanged();
    }

    @Override
    public ContactSearchViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.mine_item_contact_search_person, viewGroup, false);
        return new ContactSearchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ContactSearchViewHolder contactPersonViewHolder, final int i) {
        // The bean is captured here so that a click reports the row as it was bound, even if
        // empList is replaced later.
        final EmpBean empBean = empList.get(i);
        contactPersonViewHolder.nameText.setText(empBean.getEmpName());
        contactPersonViewHolder.orgText.setText(empBean.getPosiName());
        contactPersonViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                MethodInfo.onClickEventEnter(view, ContactSearchAdapter.class);
                // Taps are ignored while no listener is set.
                if (clickListener != null) {
                    clickListener.onSearchEmpClick(empBean);
                }
                MethodInfo.onClickEventEnd();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be created before any search has
        // run.
        return empList == null ? 0 : empList.size();
    }

    class ContactSearchViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        TextView orgText;

        public ContactSearchViewHolder(View itemView) {
            super(itemView);
            nameText = ViewFinder.findView(itemView, R.id.tv_contact_name);
            orgText = ViewFinder.findView(itemView, R.id.tv_contact_org);
        }
    }

    public interface OnSearchEmpClickListener {
        void onSearchEmpClick(EmpBean empBean);
    }
}
