/*
 * Lists the participants of a process step, each as a row with a name and a second line taken from
 * the participant's activity instance name. EasyRecyclerView's RecyclerArrayAdapter holds the
 * items. OnCreateViewHolder creates a holder for each row, and the library passes each item to
 * setData.
 */
package com.prisalin.yunshome.todo.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.prisalin.yunshome.todo.R;
import com.prisalin.yunshome.todo.bean.ProcessTalkNodeBean;

/**
 * 流程页面指定参与人适配器
 *
 */
public class ParticipantAdapter2 extends RecyclerArrayAdapter<ProcessTalkNodeBean.ParticipantBean> {

    public ParticipantAdapter2(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ParticipantViewHolder(parent);
    }

    class ParticipantViewHolder extends BaseViewHolder<ProcessTalkNodeBean.ParticipantBean> {

        TextView nameText;
        TextView orgText;

        public ParticipantViewHolder(ViewGroup parent) {
            // The base constructor inflates the row layout into the parent, so the $ lookups below
            // can find views in it.
            super(parent, R.layout.todo_item_select_emp);
            nameText = $(R.id.tv_emp_name);
            orgText = $(R.id.tv_emp_org_full);
        }

        @Override
        public void setData(ProcessTalkNodeBean.ParticipantBean data) {
            // Calls the base setData first, so the base holder's own handling of the item is kept
            // before the text views are filled.
            super.setData(data);

            nameText.setText(data.getPartiName());
            // The second text view shows the activity instance name, not an organisation name.
            orgText.setText(data.getActivityInstName());

        }
    }
}
