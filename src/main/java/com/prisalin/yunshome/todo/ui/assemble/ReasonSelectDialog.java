/*
 * A bottom-anchored, full-width dialog that lists selectable reasons in a RecyclerView and offers
 * ensure and cancel buttons. The constructor shows the caller's list through a ReasonAdapter and
 * stores a copy of every element made with copyDesc. Ensure dismisses and keeps any changes made
 * through the adapter. Cancel first puts the copies back into the caller's own list, then
 * dismisses. The caller keeps a live view of the selection because the dialog, the adapter and the
 * caller all hold the same list instance.
 */
package com.prisalin.yunshome.todo.ui.assemble;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.prisalin.yunshome.todo.R;
import com.prisalin.yunshome.todo.bean.TypeGroupDesc;
import com.prisalin.yunshome.todo.adapter.ReasonAdapter;

import java.util.ArrayList;
import java.util.List;

@Instrumented
public class ReasonSelectDialog extends Dialog implements View.OnClickListener {
    /**
     * Snapshot of the reasons as they were when the dialog was built; it is taken once, in the
     * constructor, so cancel always returns to that state.
     */
    private List<TypeGroupDesc.Desc> reasonsBackup;
    /**
     * The same list instance passed in by the caller, not a copy; cancel changes its contents in
     * place.
     */
    private List<TypeGroupDesc.Desc> reasons;


    public ReasonSelectDialog(@NonNull Context context, List<TypeGroupDesc.Desc> reasonDescList) throws CloneNotSupportedException {
        super(context);
        Window win = this.getWindow();
        // Window features have to be requested before setContentView, or Android throws, so all
        // window setup comes before the layout is inflated.
        win.requestFeature(Window.FEATURE_NO_TITLE);
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.windowAnimations = R.style.BottomInAndOutStyle;
        lp.gravity = Gravity.BOTTOM;
        win.setAttributes(lp);
        // A transparent window background lets the layout's own background and shape show at the
        // edges instead of the default dialog frame.
        win.setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.layout_reason_popup_window);

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        findViewById(R.id.ensure).setOnClickListener(this);
        findViewById(R.id.cancel).setOnClickListener(this);

        LinearLayoutManager manager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(manager);

        // Assigned before the backup loop, and shared with the adapter created next, so the list
        // the adapter edits is the list cancel restores.
        reasons = reasonDescList;
        ReasonAdapter listTabAdapter = new ReasonAdapter(context, reasonDescList);
        recyclerView.setAdapter(listTabAdapter);

        // 备份原始选择，取消时恢复
        reasonsBackup = new ArrayList<>();
        // Each element is copied with copyDesc rather than by reference, so later edits to the
        // shown items do not also change the snapshot.
        for (TypeGroupDesc.Desc desc : reasonDescList) {
            reasonsBackup.add(desc.copyDesc());
        }
    }

    @SensorsDataInstrumented
    @Override

    public void onClick(View v) {
        // Enter and End bracket the click handling for the Welvilio agent and must stay paired on
        // every path.
        MethodInfo.onClickEventEnter(v, ReasonSelectDialog.class);
        // An id that matches neither button does nothing apart from the tracking calls around it.
        int id = v.getId();
        if (id == R.id.ensure) {
            dismiss();
        } else if (id == R.id.cancel) {
            // Swaps the contents rather than the list, so the instance held by the adapter and the
            // caller stays the same; restored before the dismiss, whose listener shows the reasons.
            // Ensure just keeps whatever was changed.
            reasons.clear();
            reasons.addAll(reasonsBackup);
            dismiss();
        }
        MethodInfo.onClickEventEnd();

        /**
         * @SensorsDataInstrumented Sensor Autotrack Inserted Method
         */
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
