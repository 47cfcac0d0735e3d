package com.prisalin.yunshome.todo.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.b.a_2;
import com.jude.easyrecyclerview.b.e;
import com.prisalin.yunshome.todo.R;
import com.prisalin.yunshome.todo.bean.PropertyItemBean;

/**
 * Lists PropertyItemBean rows, with zcmingcheng on the name line and zcunittext on the org line.
 */
public class PropertyAdapter extends e<PropertyItemBean> {
    public PropertyAdapter(Context context) {
        super(context);
    }

    @Override
    public a_2 h(ViewGroup parent, int viewType) {
        // viewType is ignored. Every row uses the same holder.
        return new PropertyViewHolder(parent);
    }

    class PropertyViewHolder extends a_2<PropertyItemBean> {

        TextView nameView;
        TextView orgView;

        public PropertyViewHolder(ViewGroup parent) {
            super(parent, R.layout.todo_item_select_property);
            nameView = (TextView) a(R.id.tv_emp_name);
            orgView = (TextView) a(R.id.tv_emp_org_full);
        }

        @Override
        public void f(PropertyItemBean data) {
            super.f(data);
            nameView.setText(data.getZcmingcheng());
            orgView.setText(data.getZcunittext());
        }
    }
}
