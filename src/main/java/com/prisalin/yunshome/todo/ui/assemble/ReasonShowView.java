/*
 * Inflates a reason layout directly into this LinearLayout and puts the given reason text in its
 * text view; this constructor is the only way the view is built.
 */
package com.prisalin.yunshome.todo.ui.assemble;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisalin.yunshome.todo.R;

public class ReasonShowView extends LinearLayout {

    public ReasonShowView(Context context, String reason) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_reason_show_view, this);
        TextView reasonTitle = view.findViewById(R.id.text);
        reasonTitle.setText(reason);
    }

}
