/*
 * Shows a vertical list of attachment entries, an add button that opens the system file chooser,
 * and a bottom divider that is visible only while the list has items. The constructor inflates the
 * layout into this view and binds an adapter built from the annexes list. addAnnexes and
 * clearAnnexes change that list in place, then notify the adapter and refresh the divider.
 * openFilePicker only arms the button, and the chosen files come back through the host activity's
 * onActivityResult under the given request code.
 */
package com.prisalin.yunshome.todo.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prisalin.yunshome.base.util.ListUtils;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.todo.R;
import com.prisalin.yunshome.todo.bean.ProcessExtraBean;
import com.prisalin.yunshome.todo.feature.adapter.AnnexAdapter;

import java.util.ArrayList;
import java.util.List;

public class ProcessExtraView extends LinearLayout
{

    //Views
    private FrameLayout addAnnexButton;
    private RecyclerView annexRecycler;
    private View bottomLine;

    //Adapters
    private AnnexAdapter adapter;

    //domain
    private List<ProcessExtraBean> annexes = new ArrayList<>();

    public ProcessExtraView(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.todo_view_annex, this);
        initView(view);
    }

    private void initView(View view)
    {
        annexRecycler = (RecyclerView) ViewFinder.findView(view, R.id.rl_annex);
        annexRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        addAnnexButton = (FrameLayout) ViewFinder.findView(view, R.id.fl_add_annex);
        bottomLine = ViewFinder.findView(view, R.id.v_line_bottom);
        // The adapter is built once here; addAnnexes and clearAnnexes change annexes in place and
        // call notifyDataSetChanged on it afterwards.
        adapter = new AnnexAdapter(annexes, getContext());
        annexRecycler.setAdapter(adapter);
    }

    /**
     * 点击添加附件时跳转到选取文件页面
     */
    public void openFilePicker(Activity activity, int requestCode)
    {
        // A tap does nothing until this is called; calling it again replaces the listener, so the
        // latest activity and request code are used.
        addAnnexButton.setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            // Lets the chooser return several files in one result.
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            activity.startActivityForResult(intent, requestCode);
        });
    }

    public void addAnnexes(List<ProcessExtraBean> paths)
    {
        // Appends in the given order with no duplicate check; a null argument throws from addAll.
        annexes.addAll(paths);
        adapter.notifyDataSetChanged();
        refreshBottomLineVisibility();
    }

    public List<ProcessExtraBean> getList()
    {
        // Returns the live list, so changes made by a caller skip both the adapter notification
        // and the divider refresh.
        return annexes;
    }

    public void clearAnnexes()
    {
        annexes.clear();
        adapter.notifyDataSetChanged();
        refreshBottomLineVisibility();
    }

    public void refreshBottomLineVisibility()
    {
        // With one or more items the divider shows; after clearAnnexes the list is empty and it
        // becomes GONE.
        if (ListUtils.isNotEmpty(annexes)) {
            bottomLine.setVisibility(VISIBLE);
        } else {
            bottomLine.setVisibility(GONE);
        }
    }
}
