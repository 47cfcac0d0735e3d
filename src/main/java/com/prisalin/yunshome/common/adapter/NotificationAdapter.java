/*
 * Shows notification history rows with a title, a formatted date, the content text and a read
 * marker. readStatus "1" greys the title and "0" selects the icon. A null or any other value gives
 * a dark title and an unselected icon, because TextUtils.equals compares null without throwing.
 */
package com.prisalin.yunshome.common.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.prisalin.yunshome.common.R;
import com.prisalin.yunshome.common.bean.NotificationBean;
import com.prisalin.yunshome.common.utils.DateUtils;

import java.util.List;

/**
 * @description: 通知适配器
 */

public class NotificationAdapter extends RecyclerArrayAdapter<NotificationBean> {
    /**
     * Kept only to resolve the title colors.
     */
    private Context context;

    public NotificationAdapter(Context context, List<NotificationBean> list) {
        super(context, list);
        this.context = context;
    }

    @Override
    public BaseViewHolder<NotificationBean> OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new NotificationHolder(parent);
    }

    /**
     * Inner (non-static) class so it can reach the adapter's context for colors.
     */
    class NotificationHolder extends BaseViewHolder<NotificationBean> {
        TextView titleView = $(R.id.tv_title);
        TextView dateView = $(R.id.tv_date);
        TextView contentView = $(R.id.tv_content);
        ImageView iconView = $(R.id.iv_process_ic);

        public NotificationHolder(ViewGroup parent) {
            super(parent, R.layout.common_item_notification_history);
        }

        @Override
        public void setData(NotificationBean data) {
            super.setData(data);
            titleView.setText(data.getToappTitle());
            dateView.setText(DateUtils.formatDate(data.getCreateTime()));
            contentView.setText(data.getToappInfo());
            titleView.setTextColor(TextUtils.equals("1", data.getReadStatus())
                    ? context.getResources().getColor(R.color.c_B4B4B4)
                    : context.getResources().getColor(R.color.c_232323));
            iconView.setSelected(TextUtils.equals("0", data.getReadStatus()));
        }
    }
}
