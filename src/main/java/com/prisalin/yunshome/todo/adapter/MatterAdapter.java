package com.prisalin.yunshome.todo.adapter;

import android.content.Context;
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
import com.prisalin.yunshome.todo.bean.MatterBean;

import java.util.List;

public class MatterAdapter extends RecyclerView.Adapter<MatterAdapter.MatterViewHolder> {

    private Context context;
    /**
     * Must be non-null whenever the RecyclerView asks for the count, since getItemCount calls
     * size() on it directly.
     */
    private List<MatterBean> matters;
    private OnItemClickListener listener;

    public MatterAdapter(Context mContext, List<MatterBean> mList, OnItemClickListener onItemClickListener) {
        this.context = mContext;
        this.matters = mList;
        this.listener = onItemClickListener;
    }


    @Override
    public MatterViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false so RecyclerView adds the row itself, while the parent's layout
        // params still apply to the inflated root.
        View view = LayoutInflater.from(context).inflate(R.layout.todo_item_select_matter, viewGroup, false);
        return new MatterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MatterViewHolder myViewHolder, final int i) {
        MatterBean matterBean = matters.get(i);

        // Comparing from the literal side means a null code hides the icon; GONE rather than
        // INVISIBLE lets the row drop the icon's space.
        if ("1".equals(matterBean.getZzxbm())) {
            myViewHolder.iconView.setVisibility(View.VISIBLE);
        } else {
            myViewHolder.iconView.setVisibility(View.GONE);
        }

        myViewHolder.nameView.setText(matterBean.getZxmms());

        // A new listener replaces the old one on every bind, so a recycled row reports the
        // position it was last bound at.
        myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, MatterAdapter.class);
                listener.onItemClick(v, i);
                MethodInfo.onClickEventEnd();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public List<MatterBean> getMatters() {
        return this.matters;
    }

    /**
     * notifyDataSetChanged rebinds every visible row because nothing tells which items changed.
     */
    public void setMatters(List<MatterBean> matterBeanList) {
        this.matters = matterBeanList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return matters.size();
    }

    public class MatterViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        ImageView iconView;

        /**
         * Views are looked up once here and reused on each rebind.
         */
        public MatterViewHolder(View itemView) {
            super(itemView);
            nameView = ViewFinder.findView(itemView, R.id.tv_matter_name);
            iconView = ViewFinder.findView(itemView, R.id.iv);
        }
    }
}
