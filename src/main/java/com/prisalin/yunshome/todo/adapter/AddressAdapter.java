/*
 * Shows a list of address entries, each row with a name and a check icon, and reports taps on rows
 * that are not yet selected to an OnItemClickListener along with the row position. Selection is
 * read from each AddressItemBean's isSelect flag at bind time. To move the mark, the caller
 * changes those flags and refreshes, for example through setAddresses, which swaps the held list
 * and redraws every row. getAddresses returns that same held list, and a null list shows no rows.
 */
package com.prisalin.yunshome.todo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.listener.OnItemClickListener;
import com.prisalin.yunshome.todo.R;
import com.prisalin.yunshome.todo.bean.AddressItemBean;

import java.util.List;

public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.AddressViewHolder> {

    /**
     * Held by reference, not copied; may be null, in which case getItemCount reports zero rows.
     */
    private List<AddressItemBean> addressList;

    private OnItemClickListener clickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    public AddressAdapter(List<AddressItemBean> list, Context context) {
        addressList = list;
    }

    @Override
    public AddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.todo_item_address, parent, false);
        return new AddressViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AddressViewHolder holder, int position) {
        AddressItemBean addressItemBean = addressList.get(position);
        // Falls back to the townships name when the area name is null or empty, so an entry with
        // area "" and township "X" shows "X".
        holder.nameView.setText(TextUtils.isEmpty(addressItemBean.getAreaName()) ? addressItemBean.getTownshipsName() : addressItemBean.getAreaName());
        // The selected state goes on the whole row view, while the check icon below is shown or
        // removed from layout; both are set on every bind because recycled holders keep the
        // previous row's state.
        holder.itemView.setSelected(addressItemBean.isSelect());
        holder.selectView.setVisibility(addressItemBean.isSelect() ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The MethodInfo enter and end calls bracket the handler body, and the analytics
                // call after them records every tap, forwarded or not.
                MethodInfo.onClickEventEnter(v, AddressAdapter.class);
                // Nothing is forwarded while no listener is set, and a tap on the already selected
                // entry is ignored, so reselecting the current address does nothing; the position
                // sent is the one this row was bound with.
                if (clickListener != null) {
                    if(!addressItemBean.isSelect())
                        clickListener.onItemClick(holder.itemView, position);
                }
                MethodInfo.onClickEventEnd();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public void setAddresses(List<AddressItemBean> list) {
        this.addressList = list;
        // Reports a full data change, so every visible row is rebound from the new list.
        notifyDataSetChanged();
    }

    public List<AddressItemBean> getAddresses() {
        return addressList;
    }

    @Override
    public int getItemCount() {
        return addressList == null ? 0 : addressList.size();
    }


    public static class AddressViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        ImageView selectView;

        private AddressViewHolder(View itemView) {
            super(itemView);
            nameView = ViewFinder.findView(itemView, R.id.tv_address);
            selectView = ViewFinder.findView(itemView, R.id.iv_address_select);
        }
    }
}
