/*
 * Base class for team list rows. It keeps the item view's Context for subclasses and routes bind
 * to the abstract onBind that each subclass implements. It is also a click listener, so subclasses
 * can register it on their own views.
 */
package com.prisalin.yunshome.mine.adapter.department;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.prisalin.yunshome.mine.bean.teamanalysis.Item;

@Instrumented
public abstract class TeamItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    protected Context context;
    public TeamItemViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
    }

    public void bind(Item data) {
        onBind(data);
    }

    public abstract void onBind(Item data);

}
