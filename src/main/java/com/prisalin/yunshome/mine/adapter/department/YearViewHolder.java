/*
 * Holds the single HorizontalBgView of a year row. It is looked up once in the constructor and
 * kept in a public field for the binding code to fill.
 */
package com.prisalin.yunshome.mine.adapter.department;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.prisalin.yunshome.common.ui.widgets.HorizontalBgView;
import com.prisalin.yunshome.mine.R;

public class YearViewHolder extends RecyclerView.ViewHolder {

    public HorizontalBgView yearView;

    public YearViewHolder(View itemView) {
        super(itemView);
        bindViews(itemView);
    }

    private void bindViews(View itemView) {
        yearView = itemView.findViewById(R.id.hv_year_item);
    }
}
