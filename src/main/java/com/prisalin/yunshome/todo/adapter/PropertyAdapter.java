/*
 * Lists property items with a single row type, showing each item's zcmingcheng value on the first
 * line and its zcunittext value on the second.
 */
package com.prisalin.yunshome.todo.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.prisalin.yunshome.todo.R;
import com.prisalin.yunshome.todo.bean.PropertyItemBean;

public class PropertyAdapter extends RecyclerArrayAdapter<PropertyItemBean> {
    public PropertyAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same holder, since there is only one row layout.
        return new PropertyViewHolder(parent);
    }

    class PropertyViewHolder extends BaseViewHolder<PropertyItemBean> {

        TextView nameView;
        TextView orgView;

        public PropertyViewHolder(ViewGroup parent) {
            super(parent, R.layout.todo_item_select_property);
            nameView = $(R.id.tv_emp_name);
            orgView = $(R.id.tv_emp_org_full);
        }

        @Override
        public void setData(PropertyItemBean data) {
            // The base setData runs first, then the two text views are filled from the bean.
            super.setData(data);
            nameView.setText(data.getZcmingcheng());
            orgView.setText(data.getZcunittext());
        }
    }
}
