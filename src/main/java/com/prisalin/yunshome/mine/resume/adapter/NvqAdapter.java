/*
 * Lists qualification certificates, one row per VocationalBean, showing name, grade, certificate
 * number and date. getView inflates or recycles a row and looks its views up. It then styles the
 * row by position before filling the text: the first row gets its own background and text color,
 * and every other row gets a second set. A null list counts as empty.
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
import com.prisalin.yunshome.mine.bean.resumebean.VocationalBean;

import java.util.ArrayList;

/**
 *
 * 获得资质适配器
 */

public class NvqAdapter<T> extends BaseAdapter {
    /**
     * Elements must be VocationalBean for the cast in getView to succeed.
     */
    private ArrayList<T> items;
    private Context context;

    public NvqAdapter(Context context, ArrayList<T> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        NvqViewHolder nvqViewHolder;
        if (null == convertView) {
            nvqViewHolder = new NvqViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.mine_item_resume_nvq_info_item, null);
            convertView.setTag(nvqViewHolder);
        } else {
            nvqViewHolder = (NvqViewHolder) convertView.getTag();
        }

        // Views are found again on every call, so the holder only serves as the tag object.
        nvqViewHolder.root = convertView.findViewById(R.id.ll_item_nvq_root);
        nvqViewHolder.name = convertView.findViewById(R.id.tv_item_nvq_name);
        nvqViewHolder.degree = convertView.findViewById(R.id.tv_item_nvq_degree);
        nvqViewHolder.number = convertView.findViewById(R.id.tv_item_nvq_number);
        nvqViewHolder.getDate = convertView.findViewById(R.id.tv_item_nvq_get_date);
        VocationalBean vocationalBean = (VocationalBean) items.get(position);
        // Both branches set the background and all four text colors because a recycled row may
        // have been the first row before: the view that showed row 0, if reused for row 5, must
        // lose the first-row colors.
        if (position == 0) {
            nvqViewHolder.root.setBackgroundColor(context.getResources().getColor(R.color.c_FEFCF5));
            nvqViewHolder.name.setTextColor(context.getResources().getColor(R.color.c_1D1D1D));
            nvqViewHolder.degree.setTextColor(context.getResources().getColor(R.color.c_1D1D1D));
            nvqViewHolder.number.setTextColor(context.getResources().getColor(R.color.c_1D1D1D));
            nvqViewHolder.getDate.setTextColor(context.getResources().getColor(R.color.c_1D1D1D));
        } else {
            nvqViewHolder.root.setBackgroundColor(context.getResources().getColor(R.color.c_FFFFFF));
            nvqViewHolder.name.setTextColor(context.getResources().getColor(R.color.c_666666));
            nvqViewHolder.degree.setTextColor(context.getResources().getColor(R.color.c_666666));
            nvqViewHolder.number.setTextColor(context.getResources().getColor(R.color.c_666666));
            nvqViewHolder.getDate.setTextColor(context.getResources().getColor(R.color.c_666666));
        }
        // Text is filled after styling and on every call, replacing whatever a recycled row still
        // showed.
        nvqViewHolder.name.setText(vocationalBean.getC_VQ_NAME());
        nvqViewHolder.degree.setText(vocationalBean.getC_CERT_GRADE());
        nvqViewHolder.number.setText(vocationalBean.getC_LANG_CERT_NUM());
        nvqViewHolder.getDate.setText(vocationalBean.getC_LANG_CERT_DATE());
        return convertView;
    }

    class NvqViewHolder{
        LinearLayout root;
        TextView name;//名称
        TextView degree;//等级
        TextView number;//证书编号
        TextView getDate;//获得日期
    }
}
