/*
 * Shows one row per language entry, casting each item to LanguageBean and writing its sort and
 * certificate level into two text views. getView inflates a row or reuses the one passed in, finds
 * both views again and fills them. A null list counts as empty.
 */
package com.prisalin.yunshome.mine.resume.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prisalin.yunshome.mine.R;
import com.prisalin.yunshome.mine.bean.resumebean.LanguageBean;

import java.util.ArrayList;

/**
 *
 * 语言适配器
 */

public class LanguageAdapter<T> extends BaseAdapter {

    /**
     * Every element must be a LanguageBean, or the cast in getView fails.
     */
    private ArrayList<T> items;
    private Context context;

    public LanguageAdapter(Context context, ArrayList<T> items) {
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
        LanguageViewHolder languageViewHolder;
        if(null==convertView){//判断是否已经拿到了一个已经存在的东西,已经实例化过的，如果拿到了，直接复用，不再实例化了
            languageViewHolder = new LanguageViewHolder();
            // Rows are inflated without a parent; the holder set as the tag is read back when the
            // row is recycled.
            convertView = LayoutInflater.from(context).inflate(R.layout.mine_item_resume_language_info_item,null);
            convertView.setTag(languageViewHolder);
        }else{
            languageViewHolder = (LanguageViewHolder) convertView.getTag();
        }

        languageViewHolder.languageSort = convertView.findViewById(R.id.tv_item_employment_language);
        languageViewHolder.languageLevel = convertView.findViewById(R.id.tv_item_employment_language_level);

        // Both values are set on every call, so a recycled row never keeps the text of its
        // previous item.
        LanguageBean languageBean = (LanguageBean) items.get(position);
        languageViewHolder.languageSort.setText(languageBean.getC_LANG_SORT());
        languageViewHolder.languageLevel.setText(languageBean.getC_LANG_CERT_LEVEL());
        return convertView;
    }

    class LanguageViewHolder{
        TextView languageSort; //语言种类
        TextView languageLevel; //语言等级
    }
}
