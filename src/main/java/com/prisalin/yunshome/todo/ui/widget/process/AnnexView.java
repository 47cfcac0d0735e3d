/*
 * Shows a form's attachment field: a titled row whose tap asks for storage permissions and opens
 * the system file picker with multiple selection allowed, plus a list of the chosen files. One of
 * the init methods must run before anything else touches the list, because refreshView binds the
 * ComponentBean, picks the list the adapter shows and wires the click handlers. The host receives
 * the picker result and passes its Intent to handleSelectedFiles, which caps additions at the
 * bean's max length. setList, refresh and adapter deletes all work on that same list, and each is
 * followed by updateEmptyState; isValid and refresh answer the ComponentHolder checks.
 */
package com.prisalin.yunshome.todo.ui.widget.process;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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

import com.hjq.toast.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.prisalin.yunshome.base.util.CollectionUtils;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.bean.FileBean;
import com.prisalin.yunshome.common.event.EventPoster;
import com.prisalin.yunshome.common.dialog.PermissionDialogHelper;
import com.prisalin.yunshome.common.utils.FileUtils2;
import com.prisalin.yunshome.base.util.ListUtils;
import com.prisalin.yunshome.todo.R;
import com.prisalin.yunshome.todo.adapter.AnnexAdapter;
import com.prisalin.yunshome.todo.bean.ComponentBean;
import com.prisalin.yunshome.todo.bean.ProcessDetailNewItemBean;
import com.prisalin.yunshome.todo.util.ComponentHolder;

import java.util.ArrayList;
import java.util.List;

public class AnnexView extends LinearLayout implements ComponentHolder {
    private Context context;
    private RecyclerView annexRecycler;
    private TextView requiredView;
    private ConstraintLayout addAnnexLayout;
    private View bottomLine;
    private TextView titleView;
    private LinearLayout addAnnexContainer;
    private LinearLayout editLayout;
    private AnnexAdapter adapter;
    private List<FileBean> fileList;
    private FragmentActivity activity;
    private Fragment fragment;
    /**
     * Mode set by the constructors and init methods: with an editable bean, 1 shows the add row
     * and 0 shows the edit row instead; any other value shows neither.
     */
    private int state = 1;
    private ComponentBean componentBean;

    public AnnexView(Context context) {
        this(context, null);
    }

    /**
     * Only inflates the layout and finds its views; activity, fragment and componentBean are still
     * null here, so the view stays unbound until an init method runs.
     */
    public AnnexView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        View view = LayoutInflater.from(context).inflate(R.layout.todo_view_annex, this);
        requiredView = ViewFinder.findView(view, R.id.tv_required);
        annexRecycler = ViewFinder.findView(view, R.id.rl_annex);
        annexRecycler.setLayoutManager(new LinearLayoutManager(activity));
        addAnnexLayout = ViewFinder.findView(view, R.id.cl_add_annex);
        bottomLine = ViewFinder.findView(view, R.id.v_line_bottom);
        titleView = ViewFinder.findView(view, R.id.tv_title);
        addAnnexContainer = ViewFinder.findView(view, R.id.ll_add_annex);
        editLayout = ViewFinder.findView(view, R.id.ll_edit);
    }

    public AnnexView(FragmentActivity activity, ComponentBean componentBean) {
        this(activity, componentBean, 1);
    }

    public AnnexView(FragmentActivity activity, ComponentBean componentBean, int state) {
        this(activity);
        initWithActivity(activity, componentBean, state);
    }

    public AnnexView(Fragment fragment, ComponentBean componentBean) {
        this(fragment, componentBean, 1);
    }

    public AnnexView(Fragment fragment, ComponentBean componentBean, int state) {
        this(fragment.getContext());
        initWithFragment(fragment, componentBean, state);
    }

    /**
     * 以给定的请求码创建默认的附件组件
     */
    public void initForRequest(FragmentActivity activity, int requestCode) {
        // Keeps the current state, so with the default 1 the add row shows if the bean is
        // editable; only tag status and request code are set on the fresh bean.
        this.activity = activity;
        ComponentBean componentBean = new ComponentBean();
        this.componentBean = componentBean;
        componentBean.setTagStatus("1");
        componentBean.setRequestCode(requestCode);
        refreshView();
    }

    public void initWithActivity(FragmentActivity activity, ComponentBean componentBean, int state) {
        this.activity = activity;
        this.componentBean = componentBean;
        this.state = state;
        refreshView();
    }

    public void initWithFragment(Fragment fragment, ComponentBean componentBean, int state) {
        this.fragment = fragment;
        this.componentBean = componentBean;
        this.state = state;
        refreshView();
    }

    @SuppressLint("CheckResult")
    private void refreshView() {
        // Adding needs both state 1 and an editable bean; the same flag picks adapter mode 1 over
        // 0 below.
        boolean editable = state == 1 && componentBean.isEditable();
        addAnnexContainer.setVisibility(editable ? VISIBLE : GONE);
        editLayout.setVisibility(state == 0 && componentBean.isEditable() ? VISIBLE : GONE);
        addAnnexLayout.setEnabled(editable);

        // A bean with no parent view model that isn't a ProcessDetailNewItemBean is edited in
        // place through its own file list; otherwise the view works on the temp file list, filled
        // from ListUtils.copy of the file list, so additions and clears land there and not in the
        // list getFileList() returns.
        if (TextUtils.isEmpty(componentBean.getParentVModel()) && !(componentBean instanceof ProcessDetailNewItemBean)) {
            fileList = componentBean.getFileList();
        } else {
            componentBean.setTempFileList(ListUtils.copy(componentBean.getFileList()));
            fileList = componentBean.getTempFileList();
        }
        // Runs before the adapter exists so the recycler and bottom line match the starting list.
        updateEmptyState();

        // Each refreshView builds a new adapter over fileList, taking the activity from the
        // fragment when no activity was given.
        adapter = new AnnexAdapter(fileList, activity != null ? activity : fragment.getActivity(), editable ? 1 : 0);
        annexRecycler.setAdapter(adapter);
        adapter.setOnDeleteListener(new AnnexAdapter.OnAnnexDeleteListener() {
            @Override
            public void onDelete(View view, int pos) {
                // Only the empty state is updated here; any change to the list on delete is left
                // to the adapter.
                updateEmptyState();
            }
        });

        editLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // 通知显示编辑弹窗
                EventPoster.post(R.id.extra_show_edit_dialog, null);
            }
        });

        requiredView.setVisibility(componentBean.isRequired() ? VISIBLE : GONE);
        titleView.setText(TextUtils.isEmpty(componentBean.getLabel()) ? "附件" : componentBean.getLabel());
        // The handler is attached only for an editable bean; with state 0 the row is also disabled
        // by setEnabled above, so taps on it do nothing.
        if (componentBean.isEditable()) {
            FragmentActivity finalActivity = activity != null ? activity : fragment.getActivity();
            addAnnexLayout.setOnClickListener(v -> {
                // Read and write storage are requested together, and granted is true only when
                // both are granted.
                RxPermissions rxPermissions = new RxPermissions(finalActivity);
                rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(granted -> {
                            if (granted) {
                                // The count is checked when the row is tapped, before the picker
                                // opens, and again in handleSelectedFiles for a multiple pick.
                                if (fileList.size() >= componentBean.getMaxLength()) {
                                    ToastUtils.show("最多只能添加" + componentBean.getMaxLength() + "个附件");
                                    return;
                                }
                                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                                intent.setType("*/*");//无类型限制
                                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                                // Starting from whichever host is set means that host's
                                // onActivityResult gets the result under the bean's request code;
                                // handleSelectedFiles then takes its Intent.
                                if (activity != null) {
                                    activity.startActivityForResult(intent, componentBean.getRequestCode());
                                } else {
                                    fragment.startActivityForResult(intent, componentBean.getRequestCode());
                                }
                            } else {
                                PermissionDialogHelper.showPermissionDeniedDialog(finalActivity, "外部存储");
                            }
                        });
            });
        }
    }

    public void handleSelectedFiles(Intent data) {
        if (data == null) {
            return;
        }
        List<FileBean> fileBeans = new ArrayList<>();
        // A single pick arrives in getData and several arrive in ClipData; a Uri whose path
        // FileUtils2 resolves to an empty string is dropped.
        if (data.getData() != null) {
            // Any exception while resolving the single Uri is caught, and the pick adds nothing.
            try {
                Uri uri = data.getData();
                if (!TextUtils.isEmpty(FileUtils2.getFilePath(context, uri))) {
                    FileBean fileBean = new FileBean(FileUtils2.getFileName(context, uri),
                            FileUtils2.getFilePath(context, uri));
                    fileBeans.add(fileBean);
                }
            } catch (Exception e) {
            }
        } else {
            ClipData clipData = data.getClipData();
            if (clipData != null) {
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    Uri uri = item.getUri();
                    if (!TextUtils.isEmpty(FileUtils2.getFilePath(context, uri))) {
                        FileBean fileBean = new FileBean(FileUtils2.getFileName(context, uri),
                                FileUtils2.getFilePath(context, uri));
                        fileBeans.add(fileBean);
                    }
                }
            }
        }
        // Example: max length 5 with 3 files gives remaining 2, so picking 4 shows the toast and
        // keeps only the first 2. Math.max holds remaining at 0 when setList has already pushed
        // the list past the limit, since subList with a negative end would throw.
        int remaining = Math.max(0, componentBean.getMaxLength() - fileList.size());
        if (fileBeans.size() > remaining) {
            ToastUtils.show("最多只能添加" + componentBean.getMaxLength() + "个附件");
            fileBeans = fileBeans.subList(0, remaining);
        }
        fileList.addAll(fileBeans);
        // A full notify, because the picker may add several files at once.
        adapter.notifyDataSetChanged();
        updateEmptyState();
    }

    public List<FileBean> getList() {
        return fileList;
    }

    @Override
    public ComponentBean getComponentBean() {
        return componentBean;
    }

    public void setList(List<FileBean> fileList) {
        // Cleared and refilled in place rather than replaced, so the adapter and the bean keep
        // sharing the object fileList refers to.
        this.fileList.clear();
        this.fileList.addAll(fileList);
        adapter.notifyDataSetChanged();
        updateEmptyState();
    }

    public void updateEmptyState() {
        // The line goes INVISIBLE and keeps its space, while the empty recycler goes GONE.
        bottomLine.setVisibility(CollectionUtils.isNotEmpty(fileList) ? VISIBLE : INVISIBLE);
        annexRecycler.setVisibility(CollectionUtils.isNotEmpty(fileList) ? VISIBLE : GONE);
    }

    @Override
    public boolean isValid() {
        // A hidden field never blocks submission, whatever its required flag says.
        if (getVisibility() != VISIBLE) {
            return true;
        }
        if (componentBean.isRequired() && CollectionUtils.isEmpty(fileList)) {
            ToastUtils.show("请添加附件");
            return false;
        }
        return true;
    }

    @Override
    public void refresh() {
        // Read-only fields keep their files; editable ones are emptied in place through the shared
        // list.
        if (!componentBean.isEditable()) {
            return;
        }
        fileList.clear();
        adapter.notifyDataSetChanged();
        updateEmptyState();
    }
}
