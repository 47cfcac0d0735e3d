/*
 * Holds the title view of a certificate record header row. It is found once in the constructor and
 * kept in a public field for the binding code to set.
 */
package com.prisalin.yunshome.mine.adapter.department;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prisalin.yunshome.mine.R;

public class CertificateHeaderViewHolder extends RecyclerView.ViewHolder {

    public TextView headerTitle;

    public CertificateHeaderViewHolder(View itemView) {
        super(itemView);
        bindViews(itemView);
    }

    private void bindViews(View itemView) {
        headerTitle = itemView.findViewById(R.id.tv_certificate_record_header_title);
    }
}
