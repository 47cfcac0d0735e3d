/*
 * Binds a list of AccountBean records into ListView rows, one row per record, showing the account,
 * the opening bank and the line number. getCount sizes the list from the shared items list, and
 * getView inflates or recycles a row, tags it with a BankAccountHolder, then colours and fills it.
 * The first row gets a light background with dark text, and every other row gets a white
 * background with grey text. Both branches set all four colours because a recycled row keeps the
 * colours of its previous position.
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
import com.prisalin.yunshome.mine.bean.resumebean.AccountBean;

import java.util.ArrayList;

/**
 * 银行账户信息列表适配器
 */
public class BankAccountAdapter<T> extends BaseAdapter {
    /**
     * 数据源集合
     */
    private ArrayList<T> items;

    private Context context;

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to it show on the next
     * refresh of the list view.
     */
    public BankAccountAdapter(Context context,ArrayList<T> baseInfoBeans) {
        this.context = context;
        items = baseInfoBeans;
    }

    @Override
    public int getCount() {
        // A null list reads as zero rows, so the list view draws nothing.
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
        BankAccountHolder holder = null;
        // The holder is created only with a new row and stored as its tag; a recycled row gives
        // the holder back through getTag.
        if (convertView == null) {
            holder = new BankAccountHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.mine_item_resume_bank_account_info_item, null);
            convertView.setTag(holder);
        } else {
            holder = (BankAccountHolder) convertView.getTag();
        }
        // Views are looked up again on every call, so each bind points the holder at the views of
        // the row being filled.
        holder.rootLayout = convertView.findViewById(R.id.ll_item_back_account_root);
        holder.accountText = convertView.findViewById(R.id.tv_item_bank_account);
        holder.depositText = convertView.findViewById(R.id.tv_item_bank_deposit);
        holder.lineNumberText = convertView.findViewById(R.id.tv_item_bank_line_number);
        // Every element must be an AccountBean at runtime whatever T is, or this cast throws
        // ClassCastException.
        AccountBean accountBean = (AccountBean) items.get(position);
        //第一条设置背景色为淡橙色 其他为白色
        if (position == 0) {
            holder.rootLayout.setBackgroundColor(context.getResources().getColor(R.color.c_FEFCF5));
            holder.accountText.setTextColor(context.getResources().getColor(R.color.c_1D1D1D));
            holder.depositText.setTextColor(context.getResources().getColor(R.color.c_1D1D1D));
            holder.lineNumberText.setTextColor(context.getResources().getColor(R.color.c_1D1D1D));
        } else {
            holder.rootLayout.setBackgroundColor(context.getResources().getColor(R.color.c_FFFFFF));
            holder.accountText.setTextColor(context.getResources().getColor(R.color.c_666666));
            holder.depositText.setTextColor(context.getResources().getColor(R.color.c_666666));
            holder.lineNumberText.setTextColor(context.getResources().getColor(R.color.c_666666));
        }
        holder.accountText.setText(accountBean.getACCOUNT_EC_ID());
        holder.depositText.setText(accountBean.getBANK_KHH_DESC());
        holder.lineNumberText.setText(accountBean.getBANK_LH_ID());
        return convertView;
    }

    class BankAccountHolder {
        //根布局
        private LinearLayout rootLayout;
        //账户
        private TextView accountText;
        //开户行
        private TextView depositText;
        //联行号
        private TextView lineNumberText;
    }
}
