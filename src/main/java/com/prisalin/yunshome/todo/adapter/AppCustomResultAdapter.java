/*
 * Renders each custom result of a process as one HTML line, a grey label followed by its value,
 * using the EasyRecyclerView array adapter. The field name can carry a colour for the value after
 * a '#'.
 */
package com.prisalin.yunshome.todo.adapter;

import android.content.Context;
import android.text.Html;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.prisalin.yunshome.common.bean.ProcessBean;
import com.prisalin.yunshome.todo.R;

import java.util.List;

public class AppCustomResultAdapter extends RecyclerArrayAdapter<ProcessBean.AppCustomResult> {

    /**
     * Package-private, so only classes in this package can build it.
     */
    AppCustomResultAdapter(Context context, List<ProcessBean.AppCustomResult> list) {
        super(context, list);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new CustomResultHolder(parent);
    }

    static class CustomResultHolder extends BaseViewHolder<ProcessBean.AppCustomResult> {

        private TextView textView;

        CustomResultHolder(ViewGroup parent) {
            super(parent, R.layout.todo_small_item_layout);
            textView = $(R.id.text);
        }

        @Override
        public void setData(ProcessBean.AppCustomResult data) {
            super.setData(data);
            String fieldName;
            // A field name of "Amount#FF0000" splits into the label "Amount" and the value colour
            // #FF0000. The part after '#' must be non-empty, because split drops trailing empty
            // strings and index 1 would then be out of range. Without '#', the value uses the
            // fixed dark colour.
            if (data.getFieldName().contains("#")) {
                String[] nameAndColor = data.getFieldName().split("#");
                fieldName = "<font color='#868686'>" + nameAndColor[0] + "： </font><font color='#" + nameAndColor[1] + "'>" + data.getValue() + "</font>";
            } else {
                fieldName = "<font color='#868686'>" + data.getFieldName() + "： </font><font color='#29272B'>" + data.getValue() + "</font>";
            }
            // Html.fromHtml parses the value as well, so any markup in it is rendered rather than
            // shown as text.
            textView.setText(Html.fromHtml(fieldName));
        }
    }
}
