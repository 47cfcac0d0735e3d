/*
 * Shows a contact directory as one list with two sections: every employee first, then every
 * organization, each with its own layout and click callback. The constructor and setData store the
 * size of both lists in empCount and orgCount. getItemCount, getItemViewType and the org index
 * offset in onBindViewHolder all depend on these counts, so the lists should be replaced through
 * setData for the counts and the display to stay in step. Clicks report the bean rather than the
 * position, and they do nothing while the matching listener is unset.
 */
package com.prisalin.yunshome.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.prisalin.yunshome.base.util.CollectionUtils;
import com.prisalin.yunshome.base.util.ViewFinder.ViewFinder;
import com.prisalin.yunshome.mine.R;
import com.prisalin.yunshome.mine.bean.EmpBean;
import com.prisalin.yunshome.mine.bean.OrgBean;

import java.util.List;

public class ContactAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final String TAG = ContactAdapter.class.getSimpleName();
    private static final int TYPE_EMP = 1;
    private static final int TYPE_ORG = 2;
    private Context context;
    private List<EmpBean> empList;
    private List<OrgBean> orgList;
    /**
     * Number of employee rows. It is also the offset at which the organization rows begin.
     */
    private int empCount;
    private int orgCount;
    private OnEmpClickListener empClickListener;
    private OnOrgClickListener orgClickListener;

    public void setOnEmpClickListener(OnEmpClickListener listener) {
        this.empClickListener = listener;
    }

    public void setOnOrgClickListener(OnOrgClickListener listener) {
        this.orgClickListener = listener;
    }

    public ContactAdapter(Context context, List<EmpBean> empBeanList, List<OrgBean> orgBeanList) {
        this.context = context;
        this.empList = empBeanList;
        this.orgList = orgBeanList;

        // An empty list counts as zero rows, so a directory with only organizations starts them at
        // position 0.
        empCount = CollectionUtils.isEmpty(empBeanList) ? 0 : empList.size();
        orgCount = CollectionUtils.isEmpty(orgList) ? 0 : orgList.size();
    }

    public void setData(List<EmpBean> empBeanList, List<OrgBean> orgBeanList) {
        empList = empBeanList;
        orgList = orgBeanList;
        empCount = CollectionUtils.isEmpty(empList) ? 0 : empList.size();
        orgCount = CollectionUtils.isEmpty(orgList) ? 0 : orgList.size();
        // A full refresh is needed because the split point between the two sections can move when
        // the employee count changes.
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // Any type other than TYPE_ORG or TYPE_EMP yields a null holder. getItemViewType only ever
        // returns these two.
        if (viewType == TYPE_ORG) {
            View view = LayoutInflater.from(context).inflate(R.layout.mine_item_contact_department, viewGroup, false);
            viewHolder = new OrgViewHolder(view);
        } else if (viewType == TYPE_EMP) {
            View view = LayoutInflater.from(context).inflate(R.layout.mine_item_contact_person, viewGroup, false);
            viewHolder = new EmpViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        if (viewHolder instanceof OrgViewHolder) {
            // Organization rows follow the employees, so the position is shifted by empCount. For
            // example, with 3 employees and 2 organizations, position 4 maps to orgList index 1.
            final OrgBean orgBean = orgList.get(i - empCount);
            ((OrgViewHolder) viewHolder).nameText.setText(orgBean.getOrgName());

            // The OrgBean is captured at bind time, so a click reports the organization this row
            // was last bound to.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    MethodInfo.onClickEventEnter(view, ContactAdapter.class);
                    if (orgClickListener != null) {
                        orgClickListener.onOrgClick(orgBean);
                    }
                    MethodInfo.onClickEventEnd();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        } else if (viewHolder instanceof EmpViewHolder) {
            ((EmpViewHolder) viewHolder).nameText.setText(empList.get(i).getEmpName());
            //点击人员
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    MethodInfo.onClickEventEnter(view, ContactAdapter.class);
                    if (empClickListener != null) {
                        // The employee is looked up from empList at click time with the bound
                        // index, so it reflects whatever list is current at that moment.
                        empClickListener.onEmpClick(empList.get(i));
                    }
                    MethodInfo.onClickEventEnd();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return empCount + orgCount;
    }

    @Override
    public int getItemViewType(int position) {
        // With empCount 3, positions 0 to 2 are employees and every position from 3 onward is an
        // organization.
        if (position < empCount) {
            return TYPE_EMP;
        } else {
            return TYPE_ORG;
        }
    }

    class OrgViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;

        public OrgViewHolder(View itemView) {
            super(itemView);
            nameText = ViewFinder.findView(itemView, R.id.tv_contact_department_name);
        }
    }

    class EmpViewHolder extends RecyclerView.ViewHolder {

        TextView nameText;
        /**
         * Looked up here but not filled in during binding.
         */
        ImageView avatarImage;

        public EmpViewHolder(View itemView) {
            super(itemView);
            nameText = ViewFinder.findView(itemView, R.id.tv_contact_person_name);
            avatarImage = ViewFinder.findView(itemView, R.id.iv_contact_person_avatar);
        }
    }

    public interface OnEmpClickListener {
        void onEmpClick(EmpBean empBean);
    }

    public interface OnOrgClickListener {
        void onOrgClick(OrgBean orgBean);
    }
}
