/*
 * Feeds a sectioned list of certificate issue history. Each CategoryGroup becomes a header showing
 * its category name, followed by its items as record rows, with no footers. SectionedAdapter lays
 * out the list by asking for section and item counts and then calling the create and bind hooks
 * here. setSections replaces the group list and redraws. Tapping a record row reports its section
 * index and its position within that section to the RangeListener.
 */
package com.prisalin.yunshome.mine.certificate.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.prisalin.yunshome.base.util.CollectionUtils;
import com.prisalin.yunshome.mine.R;
import com.prisalin.yunshome.mine.bean.CerIssueHistoryBean;
import com.prisalin.yunshome.mine.custom.CategoryGroup;
import com.prisalin.yunshome.mine.custom.SectionedAdapter;
import com.prisalin.yunshome.mine.util.listener.RangeListener;
import com.prisalin.yunshome.mine.adapter.department.CertificateHeaderViewHolder;
import com.prisalin.yunshome.mine.adapter.department.CertificateRecordViewHolder;

import java.util.ArrayList;

public class CertificateRecordAdapter extends SectionedAdapter<CertificateHeaderViewHolder, CertificateRecordViewHolder, RecyclerView.ViewHolder> {
    /**
     * Null until setSections is called. getSectionCount treats null or empty as zero sections.
     */
    private ArrayList<CategoryGroup> sections;

    private Activity activity;

    private RangeListener clickListener;

    private LayoutInflater inflater;

    public CertificateRecordAdapter(Activity activity, RangeListener clickListener) {
        this.activity = activity;
        this.clickListener = clickListener;
        inflater = LayoutInflater.from(activity);
    }

    /**
     * Stores the caller's list itself, not a copy, and refreshes the whole list. Headers and rows
     * are rebuilt from it on the next layout.
     */
    public void setSections(ArrayList<CategoryGroup> records) {
        this.sections = records;
        notifyDataSetChanged();
    }

    @Override
    protected int getSectionCount() {
        return CollectionUtils.isEmpty(sections) ? 0 : sections.size();
    }

    @Override
    protected int getSectionItemCount(int section) {
        // Returns zero when the group's item list is null or empty, and otherwise returns the
        // group's own size. bindItemViewHolder indexes into getItems, so that size has to equal
        // the item list's length.
        return CollectionUtils.isEmpty(sections.get(section).getItems()) ? 0 : sections.get(section).size();
    }

    @Override
    protected boolean hasFooter(int section) {
        // Footers are turned off for every section. The footer create and bind hooks below return
        // null or do nothing.
        return false;
    }

    @Override
    protected CertificateHeaderViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
        return new CertificateHeaderViewHolder(inflater.inflate(R.layout.mine_item_certificate_record_header, parent, false));
    }

    @Override
    protected RecyclerView.ViewHolder createFooterViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected CertificateRecordViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new CertificateRecordViewHolder(inflater.inflate(R.layout.mine_item_certificate_record_item, parent, false));
    }

    @Override
    protected void bindHeaderViewHolder(CertificateHeaderViewHolder holder, int section) {
        // The header shows only the group's category name. Its items are bound separately through
        // bindItemViewHolder.
        holder.headerTitle.setText(sections.get(section).getCategoryName());
    }

    @Override
    protected void bindFooterViewHolder(RecyclerView.ViewHolder holder, int section) {

    }

    @Override
    protected void bindItemViewHolder(CertificateRecordViewHolder holder, int section, int position) {
        // Items come out of the group untyped and are cast here. Every item in a group must be a
        // CerIssueHistoryBean, or binding throws ClassCastException.
        CerIssueHistoryBean certificateBean = (CerIssueHistoryBean) sections.get(section).getItems().get(position);
        holder.dateView.setText(certificateBean.getLastupddttm());
        holder.typeView.setText(certificateBean.getFileNmae());
        holder.reasonView.setText(certificateBean.getC_Reason());
        // The last row of each section hides its divider. For example, in a group of three items,
        // position 2 hides it while positions 0 and 1 show it, and the next section's header
        // follows directly.
        if (position == sections.get(section).getItems().size() - 1) {
            holder.dividerView.setVisibility(View.INVISIBLE);
        } else {
            holder.dividerView.setVisibility(View.VISIBLE);
        }
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                MethodInfo.onClickEventEnter(view, CertificateRecordAdapter.class);
                if (null != clickListener) {
                    // Both indices are the values captured at bind time. Section is the group
                    // index, and position counts from zero within that group's items, not counting
                    // the header.
                    clickListener.onRangeChanged(section, position);
                }
                MethodInfo.onClickEventEnd();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

}
