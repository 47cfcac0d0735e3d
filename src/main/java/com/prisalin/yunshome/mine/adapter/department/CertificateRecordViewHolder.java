/*
 * Holds the views of one certificate record row: date, type, reason, divider and root layout.
 * bindViews runs once from the constructor and stores each view in a public field, so the binding
 * code can set text and visibility on them directly.
 */
package com.prisalin.yunshome.mine.adapter.department;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prisalin.yunshome.mine.R;

public class CertificateRecordViewHolder extends RecyclerView.ViewHolder {

    public TextView dateView;
    public TextView typeView;
    public TextView reasonView;
    public View dividerView;
    public LinearLayout rootLayout;

    public CertificateRecordViewHolder(View itemView) {
        super(itemView);
        bindViews(itemView);
    }

    private void bindViews(View itemView) {
        dateView = itemView.findViewById(R.id.tv_certificate_record_date);
        typeView = itemView.findViewById(R.id.tv_certificate_record_type);
        reasonView = itemView.findViewById(R.id.tv_certificate_record_reason);
        dividerView = itemView.findViewById(R.id.view_certificate_item_divider);
        rootLayout = itemView.findViewById(R.id.ll_item_apply_history_root);
    }
}
