/*
 * Shows a certificate application as a RecyclerView list of label/value rows, each inflated from
 * the apply-info layout. The owner passes a click listener to the constructor and then hands over
 * the rows through setApplyBeans, which redraws the whole list. Binding styles each row by its
 * label text and sets a click handler that reports the row position to the listener only for the
 * row whose label is the time category text.
 */
package com.prisalin.yunshome.mine.certificate.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.prisalin.yunshome.base.util.CollectionUtils;
import com.prisalin.yunshome.mine.R;
import com.prisalin.yunshome.mine.bean.resumebean.CerApplyBean;
import com.prisalin.yunshome.mine.util.listener.PositionListener;
import com.prisalin.yunshome.mine.adapter.department.CertificateApplyViewHolder;

import java.util.ArrayList;

public class CertificateApplyAdapter extends RecyclerView.Adapter<CertificateApplyViewHolder> {
    /**
     * Held by reference and not copied. It stays null until setApplyBeans is called, and
     * getItemCount treats that as zero rows.
     */
    private ArrayList<CerApplyBean> applyBeans;

    private Context context;

    private PositionListener clickListener;

    private final LayoutInflater inflater;

    public CertificateApplyAdapter(Context context, PositionListener clickListener) {
        this.context = context;
        this.clickListener = clickListener;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Swaps in the new list and redraws every row. Passing null or an empty list empties the view,
     * because getItemCount then reports zero.
     */
    public void setApplyBeans(ArrayList<CerApplyBean> applyBeans) {
        this.applyBeans = applyBeans;
        notifyDataSetChanged();
    }

    @Override
    public CertificateApplyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CertificateApplyViewHolder(inflater.inflate(R.layout.mine_item_certificate_apply_info, parent, false));
    }

    @Override
    public void onBindViewHolder(CertificateApplyViewHolder holder, int position) {
        CerApplyBean applyBean = applyBeans.get(position);
        // The last row hides its divider. INVISIBLE rather than GONE keeps that row the same
        // height as the others.
        if (position == applyBeans.size() - 1) {
            holder.dividerView.setVisibility(View.INVISIBLE);
        } else {
            holder.dividerView.setVisibility(View.VISIBLE);
        }
        // Rows are matched on their exact label text. Only the time category row shows the arrow
        // icon and the dark value colour, and every other row gets the grey colour. Both branches
        // must set both properties, because recycled holders keep the styling from their last
        // bind.
        if ("时间类别".equals(applyBean.getText())) {
            holder.enterIcon.setVisibility(View.VISIBLE);
            holder.valueView.setTextColor(context.getResources().getColor(R.color.c_1D1D1D));
        } else {
            holder.enterIcon.setVisibility(View.INVISIBLE);
            holder.valueView.setTextColor(context.getResources().getColor(R.color.c_A9A9A9));
        }
        holder.titleView.setText(applyBean.getText());
        holder.valueView.setText(applyBean.getValue());
        holder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                MethodInfo.onClickEventEnter(view, CertificateApplyAdapter.class);
                // Only the time category row reacts to clicks
                if ("时间类别".equals(applyBean.getText()) && null != clickListener) {
                    // The position passed on is the one captured when this row was bound, not one
                    // looked up at click time.
                    clickListener.onPositionChanged(position);
                }
                MethodInfo.onClickEventEnd();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both count as zero rows, so onBindViewHolder is not asked
        // to read from a null list.
        return CollectionUtils.isEmpty(applyBeans) ? 0 : applyBeans.size();
    }

}
