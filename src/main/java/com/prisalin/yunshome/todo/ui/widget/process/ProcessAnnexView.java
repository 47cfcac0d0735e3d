/*
 * An attachment form field that lists the component's files and, when allowed, lets the user pick
 * more through the system content picker. Either a host-based constructor or one of the init
 * methods must run before use. bindViews sets up the list, adapter and listeners, and the other
 * methods use the fields it sets. fileList is shared by reference with the adapter, and for some
 * beans it is also the bean's temp list, so setList and refresh change it in place and then notify
 * the adapter. The picker's result goes to the host activity or fragment under the bean's request
 * code.
 */
package com.prisalin.yunshome.todo.ui.widget.process;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.hjq.toast.ToastUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.prisalin.yunshome.base.util.CollectionUtils;
import com.prisalin.yunshome.base.util.ViewFinder.ViewFinder;
import com.prisalin.yunshome.common.bean.FileBean;
import com.prisalin.yunshome.common.event.EventPoster;
import com.prisalin.yunshome.common.dialog.PermissionDialogHelper;
import com.prisalin.yunshome.base.util.CollectionUtils;
import com.prisalin.yunshome.todo.R;
import com.prisalin.yunshome.todo.bean.ComponentBean;
import com.prisalin.yunshome.todo.bean.ProcessDetailNewItemBean;
import com.prisalin.yunshome.todo.util.ComponentHolder;
import com.prisalin.yunshome.todo.adapter.FileAdapter;

import java.util.List;

public class ProcessAnnexView extends LinearLayout implements ComponentHolder {

    private RecyclerView recyclerView;
    private ConstraintLayout addLayout;
    private TextView titleView;
    private ComponentBean componentBean;
    private FileAdapter adapter;
    private LinearLayout editLayout;
    private FragmentActivity activity;
    private Fragment fragment;
    private List<FileBean> fileList;
    /**
     * A state of 1 allows adding files. A state of 0 hides adding and shows the edit row instead,
     * when the bean is editable.
     */
    private int state = 1;

    public ProcessAnnexView(Context context) {
        this(context, null);
    }

    public ProcessAnnexView(FragmentActivity activity, ComponentBean componentBean) {
        this(activity, componentBean, 1);
    }

    public ProcessAnnexView(FragmentActivity activity, ComponentBean componentBean, int state) {
        this(activity);
        initWithActivity(activity, componentBean, state);
    }

    public ProcessAnnexView(Fragment fragment, ComponentBean componentBean) {
        this(fragment, componentBean, 1);
    }

    /**
     * The fragment must already have a context, because the chained constructor inflates with it.
     */
    public ProcessAnnexView(Fragment fragment, ComponentBean componentBean, int state) {
        this(fragment.getContext());
        initWithFragment(fragment, componentBean, state);
    }

    public ProcessAnnexView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.todo_layout_process_annex, this);
        recyclerView = ViewFinder.findView(view, R.id.rl_annex);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        addLayout = ViewFinder.findView(view, R.id.cl_add_annex);
        titleView = ViewFinder.findView(view, R.id.tv_title);
        editLayout = ViewFinder.findView(view, R.id.ll_edit);
    }

    /**
     * This is public so a view can be bound or rebound. Each call builds a new adapter and
     * attaches new listeners.
     */
    public void initWithActivity(FragmentActivity activity, ComponentBean componentBean, int state) {
        this.activity = activity;
        this.componentBean = componentBean;
        this.state = state;
        bindViews();
    }

    public void initWithFragment(Fragment fragment, ComponentBean componentBean, int state) {
        this.fragment = fragment;
        this.componentBean = componentBean;
        this.state = state;
        bindViews();
    }

    @SuppressLint("CheckResult")
    private void bindViews() {
        //是否有添加按钮
        boolean isEnable = state == 1 && componentBean.isEditable();

        //根据待办状态进行显隐
        editLayout.setVisibility(state == 0 && componentBean.isEditable() ? VISIBLE : GONE);
        // The add row is clickable only in state 1 on an editable bean; the adapter also gets the
        // same flag as mode 1 or 0.
        addLayout.setEnabled(isEnable);
        //保存在缓存中，与原文件列表区别开
        if (!TextUtils.isEmpty(componentBean.getParentVModel()) || componentBean instanceof ProcessDetailNewItemBean) {
            // Beans with a parent view model, and ProcessDetailNewItemBean beans, work on a fresh
            // copy held as their temp list, so changes here leave getFileList's list as it was.
            // Other beans are edited directly.
            componentBean.setTempFileList(CollectionUtils.copyList(componentBean.getFileList()));
            fileList = componentBean.getTempFileList();
        } else {
            fileList = componentBean.getFileList();
        }
        updateListVisibility();
        // The adapter needs an activity, so it falls back to the fragment's activity when no
        // activity was given.
        adapter = new FileAdapter(fileList, activity == null ? fragment.getActivity() : activity, isEnable ? 1 : 0);
        recyclerView.setAdapter(adapter);
        adapter.setOnFileClickListener(new FileAdapter.OnFileClickListener() {
        });
        editLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                MethodInfo.onClickEventEnter(view, ProcessAnnexView.class);
                // This posts the edit-dialog event with no payload; whoever listens opens the
                // dialog.
                EventPoster.post(R.id.extra_show_edit_dialog, null);
                MethodInfo.onClickEventEnd();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // An empty label falls back to the default "附件" title.
        titleView.setText(TextUtils.isEmpty(componentBean.getLabel()) ? "附件" : componentBean.getLabel());
        if (componentBean.isEditable()) {
            // 申请权限
            FragmentActivity finalActivity = activity != null ? activity : fragment.getActivity();
            addLayout.setOnClickListener((view) -> {
                RxPermissions rxPermission = new RxPermissions(finalActivity);
                rxPermission.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(granted -> {
                            if (granted) {
                                //  基于已选择的条目，取得最大可选条目数
                                if (fileList.size() >= componentBean.getMaxLength()) {
                                    ToastUtils.show("最多只能添加" +componentBean.getMaxLength()+"个附件");
                                    return;
                                }

                                // The picker accepts any MIME type and may return several files at
                                // once.
                                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                                intent.setType("*/*");
                                // 是否允许多选
                                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                                if (activity != null) {
                                    // The request code comes from the bean, so the host can tell
                                    // which attachment field the result belongs to.
                                    activity.startActivityForResult(intent, componentBean.getRequestCode());
                                } else {
                                    fragment.startActivityForResult(intent, componentBean.getRequestCode());
                                }
                            } else {
                                PermissionDialogHelper.showPermissionDeniedDialog(finalActivity, "外部存储");
                            }
                        });
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
        }
    }

    public List<FileBean> getList() {
        return fileList;
    }

    @Override
    public ComponentBean getComponentBean() {
        return componentBean;
    }

    public void setList(List<FileBean> fileBeans) {
        // The list is cleared and refilled in place, so the adapter and any bean holding this list
        // see the new files without being handed a new reference.
        fileList.clear();
        fileList.addAll(fileBeans);
        adapter.notifyDataSetChanged();
        updateListVisibility();
    }

    public void updateListVisibility() {
        // The list view is hidden when there are no files.
        recyclerView.setVisibility(CollectionUtils.isNotEmpty(fileList) ? VISIBLE : GONE);
    }

    @Override
    public boolean isValid() {
        if (getVisibility() != View.VISIBLE) {
            return true;
        }

        // A hidden field always passes. A visible required field fails when the list is empty or
        // null.
        if (componentBean.isRequired() && CollectionUtils.isEmpty(fileList)) {
            ToastUtils.show("请添加附件");
            return false;
        }
        return true;
    }

    /**
     * 刷新组件
     */
    @Override
    public void refresh() {
        // Read-only fields keep their files. Otherwise the shared list is emptied in place and the
        // list view is hidden.
        if (!componentBean.isEditable()) {
            return;
        }
        fileList.clear();
        adapter.notifyDataSetChanged();
        updateListVisibility();
    }
}
