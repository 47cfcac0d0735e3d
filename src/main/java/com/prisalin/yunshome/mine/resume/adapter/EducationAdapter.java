/*
 * Lays out education records (EducationalBean) as a vertical timeline of rows with start and end
 * dates, school, major, degree and study form. getView inflates or recycles a row and refreshes
 * its holder. It then shows or hides the top and bottom connector lines by position, so the line
 * runs only between rows. The count used for the last-row check comes from getCount, which reads
 * the same items list.
 */
package com.prisalin.yunshome.mine.resume.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prisalin.yunshome.mine.R;
import com.prisalin.yunshome.mine.bean.resumebean.EducationalBean;

import java.util.ArrayList;

/**
 * Title: EducationAdapter
 * Description: 学历信息列表适配器
 **/
public class EducationAdapter<T> extends BaseAdapter {

    /**
     * 数据源集合
     */
    private ArrayList<T> items;

    private Context context;

    /**
     * Holds the caller's list by reference; getCount treats null as empty.
     */
    public EducationAdapter(Context context, ArrayList<T> baseInfoBeans) {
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
        EducationHolder holder = null;
        // The holder is stored as the tag on inflation and reused from getTag afterwards; its view
        // fields are reassigned on every bind below.
        if (convertView == null) {
            holder = new EducationHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.mine_item_resume_education_info_item, null);
            convertView.setTag(holder);
        } else {
            holder = (EducationHolder) convertView.getTag();
        }
        // Every element must be an EducationalBean at runtime, whatever T is, or this cast throws
        // ClassCastException.
        EducationalBean educationalBean = (EducationalBean) items.get(position);
        holder.topLineView = convertView.findViewById(R.id.view_item_education_line_top);
        holder.bottomLineView = convertView.findViewById(R.id.view_item_education_line_bottom);
        holder.startDateText = convertView.findViewById(R.id.tv_item_education_start_date);
        holder.endDateText = convertView.findViewById(R.id.tv_item_education_end_date);
        holder.schoolText = convertView.findViewById(R.id.tv_item_education_school);
        holder.majorText = convertView.findViewById(R.id.tv_item_education_major);
        holder.degreeText = convertView.findViewById(R.id.tv_item_education_degree);
        holder.typeText = convertView.findViewById(R.id.tv_item_education_type);
        // The top line is hidden only on the first row, so the timeline does not start above the
        // first entry.
        if (position == 0) {
            holder.topLineView.setVisibility(View.INVISIBLE);
        } else {
            holder.topLineView.setVisibility(View.VISIBLE);
        }
        // With three rows, position 0 shows only the bottom line, position 1 shows both lines and
        // position 2 shows only the top line; with a single row both lines are hidden.
        if (position == getCount() - 1 || getCount() == 1) {
            holder.bottomLineView.setVisibility(View.INVISIBLE);
        } else {
            holder.bottomLineView.setVisibility(View.VISIBLE);
        }
        holder.startDateText.setText(educationalBean.getC_EDCT_IN_DT());
        holder.endDateText.setText(educationalBean.getC_EDCT_OUT_DT());
        holder.schoolText.setText(educationalBean.getC_EDCT_SCHL());
        holder.majorText.setText(educationalBean.getC_EDCT_PRFN());
        holder.degreeText.setText(educationalBean.getC_EDCT_BAKG());
        holder.typeText.setText(educationalBean.getC_EDCT_LRNG_STYLE());
        return convertView;
    }

    class EducationHolder {
        //上顶线
        private View topLineView;
        //底线
        private View bottomLineView;
        //起始时间
        private TextView startDateText;
        //结束时间
        private TextView endDateText;
        //就读学校
        private TextView schoolText;
        //所学专业
        private TextView majorText;
        //学历
        private TextView degreeText;
        //学习形式
        private TextView typeText;
    }
}
