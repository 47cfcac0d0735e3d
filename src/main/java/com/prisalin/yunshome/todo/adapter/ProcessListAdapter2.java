package com.prisalin.yunshome.todo.adapter;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.prisalin.yunshome.common.bean.ProcessBean;
import com.prisalin.yunshome.todo.R;
import com.prisalin.yunshome.todo.ui.activity.ProcessSendedActivity;

public class ProcessListAdapter2 extends RecyclerArrayAdapter<ProcessBean> {

    /**
     * Read on every bind. setSelectable does not notify the adapter, so a change only shows on
     * rows bound afterwards.
     */
    private boolean mSelectable;
    /**
     * Used for resources, for the ProcessSendedActivity check and for building the nested layout
     * manager and adapter. The super constructor receives the same context.
     */
    private Context mContext;

    public ProcessListAdapter2(Context context, boolean selectable) {
        super(context);
        mContext = context;
        mSelectable = selectable;
    }

    public void setSelectable(boolean selectable) {
        mSelectable = selectable;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProcessViewHolder(parent);
    }

    class ProcessViewHolder extends BaseViewHolder<ProcessBean> {
        private TextView nameText;
        private FrameLayout checkImage;
        private EasyRecyclerView recyclerView;
        private TextView stateText;

        public ProcessViewHolder(ViewGroup parent) {
            super(parent, R.layout.todo_item_things2);
            nameText = $(R.id.name_text);
            checkImage = $(R.id.check_image);
            recyclerView = $(R.id.recycler_view);
            stateText = $(R.id.process_state);
        }

        @Override
        public void setData(ProcessBean data) {
            super.setData(data);

            // Hidden marks use GONE, so they take no space in the row.
            if (mSelectable) {
                checkImage.setVisibility(View.VISIBLE);
            } else {
                checkImage.setVisibility(View.GONE);
            }

            // The mark's selected state is taken from the bean on every bind, so a recycled row
            // never shows the previous bean's selection. Writing the same value back leaves the
            // bean as it was.
            if (!data.getSelectStatus()) {
                checkImage.setSelected(false);
                data.setSelectStatus(false);
            } else {
                checkImage.setSelected(true);
                data.setSelectStatus(true);
            }

            // Condition codes "1" to "8" each set a fixed label. Codes 1, 2 and 6 use c_969696, 3,
            // 4, 7 and 8 use c_3C96FF, and 5 uses c_F65E62. Any other code leaves the text and
            // color the recycled view last had.
            if (mContext instanceof ProcessSendedActivity) {
                String condition = data.getCondition();
                // The switch dereferences the condition string, so the bean's condition must be
                // non-null here.
                switch (condition) {
                    case "1":
                        stateText.setText("未提交");
                        stateText.setTextColor(mContext.getResources().getColor(R.color.c_969696));
                        break;
                    case "2":
                        stateText.setText("未审批");
                        stateText.setTextColor(mContext.getResources().getColor(R.color.c_969696));
                        break;
                    case "3":
                        stateText.setText("审批中");
                        stateText.setTextColor(mContext.getResources().getColor(R.color.c_3C96FF));
                        break;
                    case "4":
                        stateText.setText("已同意");
                        stateText.setTextColor(mContext.getResources().getColor(R.color.c_3C96FF));
                        break;
                    case "5":
                        stateText.setText("未同意");
                        stateText.setTextColor(mContext.getResources().getColor(R.color.c_F65E62));
                        break;
                    case "6":
                        stateText.setText("已结束");
                        stateText.setTextColor(mContext.getResources().getColor(R.color.c_969696));
                        break;
                    case "7":
                        stateText.setText("沟通中");
                        stateText.setTextColor(mContext.getResources().getColor(R.color.c_3C96FF));
                        break;
                    case "8":
                        stateText.setText("已核销");
                        stateText.setTextColor(mContext.getResources().getColor(R.color.c_3C96FF));
                        break;
                }
            }

            // The nested list is rebuilt when there are results and emptied otherwise. Its layout
            // manager refuses vertical scrolling, so vertical drags go to the outer list.
            if (data.getAppCustomResult().size() > 0) {
                // A fresh layout manager and nested adapter are made on every bind, so a recycled
                // row never keeps the previous bean's results.
                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };
                recyclerView.setLayoutManager(layoutManager);
                AppCustomResultAdapter resultAdapter = new AppCustomResultAdapter(mContext, data.getAppCustomResult());
                // The outer listener gets the row's adapter position minus the header count, and
                // the nested item's own position is dropped. For example, with one header the row
                // at adapter position 3 reports index 2.
                recyclerView.setAdapterWithProgress(resultAdapter);
                // a click on a nested item is reported as a click on this row
                resultAdapter.setOnItemClickListener(position -> ProcessListAdapter2.this.mItemClickListener.onItemClick(
                        getAdapterPosition() - ProcessListAdapter2.this.headers.size()));
            } else {
                recyclerView.getRecyclerView().setAdapter(null);
            }
            // The name is set last, after the nested list, and always from getAppler.
            nameText.setText(data.getAppler());
        }
    }
}
