/*
 * Draws one horizontal bar per HorizontalBean through a HorizontalBgView. Each bean supplies the
 * color resource, maximum, label, count and progress. The list is set through setBeans and stays
 * empty until then. The percent label of the last row is computed so that all the labels together
 * add up to 100.
 */
package com.prisalin.yunshome.mine.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.prisalin.yunshome.common.ui.widgets.HorizontalBgView;
import com.prisalin.yunshome.mine.R;
import com.prisalin.yunshome.mine.bean.HorizontalBean;
import com.prisalin.yunshome.mine.adapter.department.YearViewHolder;

import java.util.ArrayList;

public class ManagerMemberAnalysisAdapter extends RecyclerView.Adapter<YearViewHolder> {
    private Activity activity;
    private ArrayList<HorizontalBean> beans;

    public ManagerMemberAnalysisAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setBeans(ArrayList<HorizontalBean> beans) {
        this.beans = beans;
        notifyDataSetChanged();
    }

    @Override
    public YearViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new YearViewHolder(
            LayoutInflater.from(activity).inflate(R.layout.mine_item_manager_member_analysis, parent, false));
    }

    @Override
    public void onBindViewHolder(YearViewHolder holder, int position) {
        HorizontalBean bean = beans.get(position);
        HorizontalBgView yearView = holder.yearView;
        // getColor returns a resource id, which is resolved to a color value here and used for
        // both the bar and its circle.
        yearView.setProgressColor(activity.getResources().getColor(bean.getColor()));
        yearView.setCircleColor(activity.getResources().getColor(bean.getColor()));
        yearView.setMax(bean.getMax());
        yearView.setYearText(bean.getText());
        yearView.setYearCount(bean.getCount());
        yearView.setProgress(bean.getProgress());
        // The last row shows the remainder of 100 after subtracting the percentages of all earlier
        // rows. For example, with earlier rows at 33.3 and 33.3 it shows "33.4%". A single row
        // shows "100.0%".
        if (position == (beans.size() - 1)) {
            float percent = 100;
            for (int i = 0; i < beans.size() - 1; i++) {
                percent -= beans.get(i).getPercent();
            }
            holder.yearView.setPercent(String.format("%.1f", percent) + "%");
        } else {
            // The other rows print their percentage as it is, without the one-decimal formatting
            // used for the last row.
            holder.yearView.setPercent(bean.getPercent() + "%");
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows until setBeans is called.
        return beans == null ? 0 : beans.size();
    }
}
