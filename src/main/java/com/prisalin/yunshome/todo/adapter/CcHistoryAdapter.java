package com.prisalin.yunshome.todo.adapter;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.prisalin.yunshome.todo.R;
import com.prisalin.yunshome.todo.bean.CCHistoryBean;

public class CcHistoryAdapter extends RecyclerArrayAdapter<CCHistoryBean.Gaozhisbean> {

    public CcHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new CcHistoryViewHolder(parent);
    }

    class CcHistoryViewHolder extends BaseViewHolder<CCHistoryBean.Gaozhisbean> {

        TextView defNameText;
        TextView ccNamesText;

        public CcHistoryViewHolder(ViewGroup parent) {
            super(parent, R.layout.todo_item_cc_history);
            defNameText = $(R.id.tv_def_name);
            ccNamesText = $(R.id.tv_cc_names);
        }

        @Override
        public void setData(CCHistoryBean.Gaozhisbean data) {
            super.setData(data);
            defNameText.setText(data.getGzactivitydefname());
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < data.getOaWorkflowGaozhixqViews().size(); i++) {
                CCHistoryBean.Gaozhisbean.OaWorkflowGaozhixqViewsbean bean =
                        data.getOaWorkflowGaozhixqViews().get(i);
                // A comma follows every name but the last, so names A, B, C give "A,B,C". One name
                // gives just that name, and an empty list leaves the text empty.
                if (i != data.getOaWorkflowGaozhixqViews().size() - 1) {
                    sb.append(bean.getEmpname() + ",");
                } else {
                    sb.append(bean.getEmpname());
                }
            }
            ccNamesText.setText(sb.toString());
        }
    }
}
