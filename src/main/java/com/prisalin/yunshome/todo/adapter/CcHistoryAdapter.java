package com.prisalin.yunshome.todo.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.b.e;
import com.prisalin.yunshome.todo.R;
import com.prisalin.yunshome.todo.bean.CCHistoryBean;

public class CcHistoryAdapter extends e<CCHistoryBean.Gaozhisbean> {

    public CcHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    public com.jude.easyrecyclerview.b.a_2 h(ViewGroup parent, int viewType) {
        return new CcHistoryViewHolder(parent);
    }

    class CcHistoryViewHolder extends com.jude.easyrecyclerview.b.a_2<CCHistoryBean.Gaozhisbean> {

        TextView defNameText;
        TextView ccNamesText;

        public CcHistoryViewHolder(ViewGroup parent) {
            super(parent, R.layout.todo_item_cc_history);
            defNameText = (TextView) a(R.id.tv_def_name);
            ccNamesText = (TextView) a(R.id.tv_cc_names);
        }

        @Override
        public void f(CCHistoryBean.Gaozhisbean data) {
            super.f(data);
            defNameText.setText(data.getGzactivitydefname());
            StringBuffer sb = new StringBuffer();
            // Names are joined with "," and no space, with nothing after the last one. For
            // example, ["A","B"] gives "A,B", and an empty list gives "". The list must be
            // non-null.
            for (int i = 0; i < data.getOaWorkflowGaozhixqViews().size(); i++) {
                CCHistoryBean.Gaozhisbean.OaWorkflowGaozhixqViewsbean bean =
                        data.getOaWorkflowGaozhixqViews().get(i);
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
