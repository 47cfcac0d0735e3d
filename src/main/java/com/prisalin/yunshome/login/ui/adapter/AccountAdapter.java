/*
 * Lists AccountBean entries in a RecyclerView, with one row per bean showing its employee id, name
 * and full organisation name. The caller supplies the list and the click listener. A tap on a row
 * reports the row view and its position to that listener, and getItemCount returns 0 for a null
 * list.
 */
package com.prisalin.yunshome.login.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.listener.OnItemClickListener;
import com.prisalin.yunshome.login.R;
import com.prisalin.yunshome.login.bean.AccountBean;

import java.util.List;

public class AccountAdapter extends RecyclerView.Adapter<AccountAdapter.AccountViewHolder> {

    private Context context;
    private List<AccountBean> accounts;
    private OnItemClickListener listener;

    public AccountAdapter(Context context, List<AccountBean> list, OnItemClickListener listener) {
        this.context = context;
        // The caller's list is kept by reference, so later changes to it appear only after the
        // adapter is notified.
        this.accounts = list;
        this.listener = listener;
    }

    @Override
    public AccountViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.login_item_select_account, viewGroup, false);
        return new AccountViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final AccountViewHolder myViewHolder, final int i) {
        AccountBean account = accounts.get(i);
        myViewHolder.empIdText.setText(account.getEmpId());
        myViewHolder.empNameText.setText(account.getEmpName());
        myViewHolder.orgText.setText(account.getOrgFullname());
        // The position captured here is the one at bind time. If the list changes without a new
        // bind, a click reports the old position.
        myViewHolder.itemView.setOnClickListener(v -> {
                    listener.onItemClick(myViewHolder.itemView, i);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
        );
    }

    @Override
    public int getItemCount() {
        return accounts == null ? 0 : accounts.size();
    }

    class AccountViewHolder extends RecyclerView.ViewHolder {

        TextView empIdText;
        TextView empNameText;
        TextView orgText;

        public AccountViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder and reused on every bind.
            empIdText = ViewFinder.findChildView(itemView, R.id.tv_account_emp_id);
            empNameText = ViewFinder.findChildView(itemView, R.id.tv_account_emp_name);
            orgText = ViewFinder.findChildView(itemView, R.id.tv_account_emp_org);

        }
    }

}
