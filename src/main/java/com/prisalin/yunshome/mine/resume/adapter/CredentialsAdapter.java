/*
 * Shows identity document records (ResumeCertificateBean) as list rows, each with document type,
 * number, start date and end date. getView inflates or recycles a row, keeps a CredentialsHolder
 * in its tag, looks up the row's views, picks colours by position and copies four bean values into
 * the text views. The first row is highlighted with a light background and dark text. Later rows
 * are white, with the type text in a lighter grey than the other three fields.
 */
package com.prisalin.yunshome.mine.resume.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisalin.yunshome.mine.R;
import com.prisalin.yunshome.mine.bean.resumebean.ResumeCertificateBean;

import java.util.ArrayList;

/**
 * Title: CredentialsAdapter
 * Description: 证件信息 listview适配器
 **/
public class CredentialsAdapter<T> extends BaseAdapter {
    /**
     * 数据源集合
     */
    private ArrayList<T> items;

    private Context context;

    /**
     * Keeps the caller's list by reference, so changes to it show after the list view refreshes.
     */
    public CredentialsAdapter(Context context, ArrayList<T> baseInfoBeans) {
        this.context = context;
        items = baseInfoBeans;
    }


    @Override
    public int getCount() {
        // A null list gives zero rows.
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CredentialsHolder holder = null;
        // A new row gets a new holder stored as its tag; a reused row returns the same holder from
        // getTag.
        if (convertView == null) {
            holder = new CredentialsHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.mine_item_resume_credentials_info_item, null);
            convertView.setTag(holder);
        } else {
            holder = (CredentialsHolder) convertView.getTag();
        }
        // These lookups run on every bind, so the holder always points at the views of the row
        // being filled.
        holder.rootLayout = convertView.findViewById(R.id.ll_item_credentials_root);
        holder.cardTypeText = convertView.findViewById(R.id.tv_item_credentials_card_type);
        holder.cardNumberText = convertView.findViewById(R.id.tv_item_credentials_card_number);
        holder.startDateText = convertView.findViewById(R.id.tv_item_credentials_start_date);
        holder.endDateText = convertView.findViewById(R.id.tv_item_credentials_end_date);
        // Elements must be ResumeCertificateBean at runtime, whatever T is, or this cast throws
        // ClassCastException.
        ResumeCertificateBean certificateBean = (ResumeCertificateBean) items.get(position);
        //第一条根布局设置背景色为淡橙色 后面的为白色
        if (position == 0) {
            // Both branches set every colour, since a recycled row would otherwise keep the
            // colours of its last position; for example, the view first drawn at position 0 and
            // reused for position 3 turns white again here.
            holder.rootLayout.setBackgroundColor(context.getResources().getColor(R.color.c_FEFCF5));
            holder.cardTypeText.setTextColor(context.getResources().getColor(R.color.c_1D1D1D));
            holder.cardNumberText.setTextColor(context.getResources().getColor(R.color.c_1D1D1D));
            holder.startDateText.setTextColor(context.getResources().getColor(R.color.c_1D1D1D));
            holder.endDateText.setTextColor(context.getResources().getColor(R.color.c_1D1D1D));
        } else {
            holder.rootLayout.setBackgroundColor(context.getResources().getColor(R.color.c_FFFFFF));
            holder.cardTypeText.setTextColor(context.getResources().getColor(R.color.c_AAAAAA));
            holder.cardNumberText.setTextColor(context.getResources().getColor(R.color.c_666666));
            holder.startDateText.setTextColor(context.getResources().getColor(R.color.c_666666));
            holder.endDateText.setTextColor(context.getResources().getColor(R.color.c_666666));
        }
        holder.cardTypeText.setText(certificateBean.getNATIONAL_ID_TYPE());
        holder.cardNumberText.setText(certificateBean.getNATIONAL_ID());
        holder.startDateText.setText(certificateBean.getC_NID_BDATE());
        holder.endDateText.setText(certificateBean.getC_NID_EDATE());
        return convertView;
    }

    class CredentialsHolder {
        //根布局
        LinearLayout rootLayout;
        //证件类型
        TextView cardTypeText;
        //证件号码
        TextView cardNumberText;
        //证件开始日期
        TextView startDateText;
        //证件结束日期
        TextView endDateText;
    }
}
