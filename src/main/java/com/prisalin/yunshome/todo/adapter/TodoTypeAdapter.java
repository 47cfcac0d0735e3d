package com.prisalin.yunshome.todo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.todo.R;
import com.prisalin.yunshome.todo.bean.ProcessTypeBean;
import com.prisalin.yunshome.todo.bean.TodoProcessTypeBean;

import java.util.List;

public class TodoTypeAdapter extends RecyclerView.Adapter<TodoTypeAdapter.TypeViewHolder> {
    private Context context;
    private List<TodoProcessTypeBean> types;
    private OnSubItemClickListener listener;

    public TodoTypeAdapter(Context mContext, List<TodoProcessTypeBean> mList, OnSubItemClickListener listener) {
        this.context = mContext;
        this.types = mList;
        this.listener = listener;
    }

    /**
     * Replaces the list reference and calls notifyDataSetChanged, so every visible row is bound
     * again with a new nested adapter.
     */
    public void updateTypes(List<TodoProcessTypeBean> types) {
        this.types = types;
        notifyDataSetChanged();
    }

    @Override
    public TypeViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.todo_item_type_list,
                viewGroup, false);
        return new TypeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TypeViewHolder myViewHolder, int i) {
        final TodoProcessTypeBean todoProcessTypeBean = types.get(i);
        // Each bind builds a new layout manager and nested adapter, so a recycled row shows only
        // the current group's entries.
        ProcessTypeAdapter todoTypeListItemAdapter = new ProcessTypeAdapter(context, todoProcessTypeBean.getTypeResult(),
                listener);
        myViewHolder.subTypeList.setLayoutManager(new LinearLayoutManager(context));
        myViewHolder.subTypeList.setAdapter(todoTypeListItemAdapter);
        myViewHolder.typeSystemText.setText(todoProcessTypeBean.getTypeName());
    }

    @Override
    public int getItemCount() {
        // size() is called directly on the list, so types must be non-null.
        return types.size();
    }

    public class TypeViewHolder extends RecyclerView.ViewHolder {
        RecyclerView subTypeList;
        TextView typeSystemText;

        public TypeViewHolder(View view) {
            super(view);
            subTypeList = ViewFinder.findView(view, R.id.rv_sub_type_list);
            typeSystemText = ViewFinder.findView(view, R.id.tv_type_system);
        }
    }

    /**
     * The same instance is passed unchanged into each ProcessTypeAdapter. Its callback carries the
     * clicked view and the sub-item's ProcessTypeBean rather than a position.
     */
    public interface OnSubItemClickListener {
        void onItemClick(View view, ProcessTypeBean processTypeBean);
    }
}
