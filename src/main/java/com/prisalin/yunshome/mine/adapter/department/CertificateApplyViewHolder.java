/*
 * Holds the views of one certificate-apply row: title, value, divider, enter arrow and root
 * layout. The constructor looks them all up once through bindViews and keeps them in public
 * fields, so the binding code can fill them directly without repeating the lookups.
 */
package com.prisalin.yunshome.mine.adapter.department;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prisalin.yunshome.mine.R;

public class CertificateApplyViewHolder extends RecyclerView.ViewHolder {

    public TextView titleView;
    public TextView valueView;
    public View dividerView;
    public ImageView enterIcon;
    public LinearLayout rootLayout;

    public CertificateApplyViewHolder(View itemView) {
        super(itemView);
        bindViews(itemView);
    }

    private void bindViews(View itemView) {
        titleView = itemView.findViewById(R.id.tv_item_certificate_text);
        valueView = itemView.findViewById(R.id.tv_item_certificate_value);
        dividerView = itemView.findViewById(R.id.view_item_cer_apply_divider);
        enterIcon = itemView.findViewById(R.id.iv_item_apply_enter);
        rootLayout = itemView.findViewById(R.id.ll_item_apply_root);
    }
}
