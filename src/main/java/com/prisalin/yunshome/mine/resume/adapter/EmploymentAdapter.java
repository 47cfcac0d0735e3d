/*
 * Renders employment records (EmploymentBean) as list rows with the most recent and the first hire
 * dates. getView inflates or reuses a row through an EmploymentHolder tag and looks up the row's
 * views. It gives the first row a light background with dark text and the rest a white background
 * with grey text, then sets both dates.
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
import com.prisalin.yunshome.mine.bean.resumebean.EmploymentBean;

import java.util.ArrayList;

/**
 * Title: EmploymentAdapter
 * Description: 就业信息 listview适配器
 **/
public class EmploymentAdapter<T> extends BaseAdapter {
    /**
     * 数据源集合
     */
    private ArrayList<T> items;

    private Context context;

    /**
     * The list is kept by reference; getCount shows a null list as zero rows.
     */
    public EmploymentAdapter(Context context, ArrayList<T> baseInfoBeans) {
        this.context = context;
        items = baseInfoBeans;
    }

    @Override
    public int getCount() {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        EmploymentHolder holder = null;
        // Only new rows get a new holder as their tag; reused rows read it back with getTag.
        if (convertView == null) {
            holder = new EmploymentHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.mine_item_resume_employment_info_item, null);
            convertView.setTag(holder);
        } else {
            holder = (EmploymentHolder) convertView.getTag();
        }
        // Looked up on every bind, so the holder always refers to the current row's views.
        holder.rootLayout = convertView.findViewById(R.id.ll_item_employment_root);
        holder.recentlyHiredText = convertView.findViewById(R.id.tv_item_employment_recently_hired);
        holder.firstHiredText = convertView.findViewById(R.id.tv_item_employment_first_hired);
        //设置数据
        EmploymentBean baseInfoBean = (EmploymentBean) items.get(position);
        //第一条根布局设置背景色为淡橙色 后面的为白色
        if (position == 0) {
            // Colours are set in both branches because a recycled row keeps whatever colours it
            // had at its previous position.
            holder.rootLayout.setBackgroundColor(context.getResources().getColor(R.color.c_FEFCF5));
            holder.recentlyHiredText.setTextColor(context.getResources().getColor(R.color.c_1D1D1D));
            holder.firstHiredText.setTextColor(context.getResources().getColor(R.color.c_1D1D1D));
        } else {
            holder.rootLayout.setBackgroundColor(context.getResources().getColor(R.color.c_FFFFFF));
            holder.recentlyHiredText.setTextColor(context.getResources().getColor(R.color.c_666666));
            holder.firstHiredText.setTextColor(context.getResources().getColor(R.color.c_666666));
        }
        // Elements must be EmploymentBean at runtime for the cast above, whatever T is;
        // getC_lasthairedate feeds the recent hire field and getC_firsthairedate feeds the first
        // hire field.
        holder.recentlyHiredText.setText(baseInfoBean.getC_lasthairedate());
        holder.firstHiredText.setText(baseInfoBean.getC_firsthairedate());
        return convertView;
    }

    class EmploymentHolder {
        //根布局
        LinearLayout rootLayout;
        //最近一次受聘时间
        TextView recentlyHiredText;
        //首次受聘时间
        TextView firstHiredText;
    }
}
