/*
 * Shows a component's images in a three-column grid and, in the editing state, lets the user add
 * images from the camera or gallery and remove them by tapping. A bind method (called by the
 * Activity and Fragment constructors) must run before the view is used: it stores the host, bean
 * and state, then setupViews picks the list, builds the adapter and wires the listeners. In state
 * 1 the list usually ends with an empty FileBean placeholder that acts as the add tile; tapping it
 * opens the pick menu, tapping anything else removes it, and the counter leaves the placeholder
 * out. The gallery is launched with the bean's request code and the camera with that code plus
 * one, so the two requests differ. isValid, refresh and getImagePaths all work on the same
 * fileList instance the adapter displays.
 */
package com.prisalin.yunshome.todo.ui.widget.process;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.hjq.toast.ToastUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.prisalin.yunshome.base.util.ClickFilter;
import com.prisalin.yunshome.base.util.CollectionUtils;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.bean.FileBean;
import com.prisalin.yunshome.common.event.EventPoster;
import com.prisalin.yunshome.common.listener.ImageDeleteListener;
import com.prisalin.yunshome.common.ui.activity.ImageViewpagerActivity;
import com.prisalin.yunshome.common.utils.ImagePickerUtils;
import com.prisalin.yunshome.base.util.ListUtils;
import com.prisalin.yunshome.common.adapter.ImageSelectAdapter;
import com.prisalin.yunshome.common.dialog.BottomOptionDialog;
import com.prisalin.yunshome.common.dialog.PermissionDialogHelper;
import com.prisalin.yunshome.todo.R;
import com.prisalin.yunshome.todo.bean.ComponentBean;
import com.prisalin.yunshome.todo.bean.ProcessDetailNewItemBean;
import com.prisalin.yunshome.todo.util.ComponentHolder;

import java.util.ArrayList;
import java.util.List;


public class ProcessPictureView extends LinearLayout implements ComponentHolder {
    private static final String TAG = ProcessPictureView.class.getSimpleName();

    private Context context;
    /**
     * Only one of activity and fragment is set, by whichever bind method ran; code that needs a
     * host checks activity first and falls back to fragment.
     */
    private FragmentActivity activity;
    private Fragment fragment;
    private TextView titleView;
    private RecyclerView recyclerView;
    private TextView countView;

    private ComponentBean componentBean;

    private ImageSelectAdapter adapter;
    /**
     * Either the bean's own list or its temp copy, chosen in setupViews; the adapter holds this
     * same instance, so changes here show once notifyDataSetChanged is called.
     */
    private List<FileBean> fileList;

    private int maxCount;
    /**
     * 1 allows adding and removing, with a placeholder and counter; 0 shows the edit entry when
     * the bean is editable; any other value only previews. setupViews turns 1 into 2 for a
     * non-editable bean.
     */
    private int state = 1;
    private LinearLayout editLayout;

    public ProcessPictureView(Context context) {
        this(context, null);
    }

    /**
     * Only inflates the layout and finds the child views; a view made this way, e.g. from XML, has
     * no bean until bindActivity or bindFragment is called.
     */
    public ProcessPictureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View view = LayoutInflater.from(context)
                .inflate(R.layout.layout_process_select_pictures, this);
        recyclerView = ViewFinder.findView(view, R.id.rv_selected_img);
        titleView = ViewFinder.findView(view, R.id.tv_title);
        countView = ViewFinder.findView(view, R.id.tv_num);
        editLayout = ViewFinder.findView(view, R.id.ll_edit);
    }

    public ProcessPictureView(FragmentActivity activity, ComponentBean componentBean) {
        this(activity, componentBean, 1);
    }

    public ProcessPictureView(FragmentActivity activity, ComponentBean componentBean, int state) {
        this(activity);
        bindActivity(activity, componentBean, state);
    }

    public ProcessPictureView(Fragment fragment, ComponentBean componentBean) {
        this(fragment, componentBean, 1);
    }

    /**
     * Uses fragment.getContext(), so the fragment must already be attached when this runs.
     */
    public ProcessPictureView(Fragment fragment, ComponentBean componentBean, int state) {
        this(fragment.getContext());
        bindFragment(fragment, componentBean, state);
    }

    /**
     * maxCount is set before setupViews because addPlaceholderFile and the adapter read it.
     * Binding again builds a fresh adapter and list.
     */
    public void bindActivity(FragmentActivity activity, ComponentBean componentBean, int state) {
        this.activity = activity;
        this.componentBean = componentBean;
        this.state = state;
        maxCount = componentBean.getMaxLength();
        setupViews();
    }

    public void bindFragment(Fragment fragment, ComponentBean componentBean, int state) {
        this.fragment = fragment;
        this.componentBean = componentBean;
        this.state = state;
        maxCount = componentBean.getMaxLength();
        setupViews();
    }

    private void setupViews() {
        // The placeholder goes into the bean's own list before the list is chosen, so a temp copy
        // taken below includes it.
        if (state == 1) {
            if (componentBean.isEditable()) {
                addPlaceholderFile();
            } else {
                state = 2;
            }
        }
        countView.setVisibility(state == 1 ? View.VISIBLE
                : View.GONE);
        editLayout.setVisibility(state == 0
                && componentBean.isEditable() ? View.VISIBLE : View.GONE);
        // Components without a parent view model that are not detail items edit the bean's list in
        // place; the rest get a fresh copy on every bind, which discards earlier edits to the temp
        // list.
        if (TextUtils.isEmpty(componentBean.getParentVModel()) && !(componentBean instanceof ProcessDetailNewItemBean)) {
            fileList = componentBean.getFileList();
        } else {
            componentBean.setTempFileList(ListUtils.copyOf(componentBean.getFileList()));
            fileList = componentBean.getTempFileList();
        }// 使用副本，以防在文件新增或删除时改变原集合
        updateListVisibility();
        updateCountText();
        adapter = new ImageSelectAdapter(context, fileList, state, maxCount);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        // Without this check, each rebind would stack another spacing decoration and widen the
        // gaps.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new SpaceItemDecoration(12));
        }
        recyclerView.setAdapter(adapter);
        editLayout.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, ProcessPictureView.class);
                // The edit entry only posts an event id with no payload; whatever listens for it
                // shows the dialog.
                EventPoster.post(R.id.extra_show_edit_dialog, null);
                MethodInfo.onClickEventEnd();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        adapter.setListener(new ImageDeleteListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Ignores repeated taps that come too quickly, so one tap cannot remove two images
                // or open two menus.
                if (ClickFilter.isFastClick(v)) {
                    return;
                }
                if (state == 1) {
                    // The add tile is recognised as the last entry having neither a local nor a
                    // remote path, and the tap must land on it.
                    if (TextUtils.isEmpty(fileList.get(fileList.size() - 1).getLocalPath()) &&
                            TextUtils.isEmpty(fileList.get(fileList.size() - 1).getFilePath())
                        && position == fileList.size() - 1) { // 最后一张，显示添加图片
                        showPickMenu();
                    } else {
                        fileList.remove(position);
                        // Reads as size 0, or (size is maxCount - 1 and the last entry is a real
                        // image), meaning the list was full with no placeholder. Example with
                        // maxCount 3: [a,b,c] remove b gives [a,c], size 2 with real last, so a
                        // placeholder is added; [a,b,+] remove a gives [b,+], and nothing is
                        // added.
                        if (fileList.size() == 0 || fileList.size() == (maxCount - 1) && (
                                !TextUtils.isEmpty(fileList.get(fileList.size() - 1).getLocalPath())
                                        || !TextUtils.isEmpty(fileList.get(fileList.size() - 1).getFilePath())
                        )) {
                            fileList.add(new FileBean());
                        }
                        adapter.notifyDataSetChanged();
                        updateCountText();
                    }
                } else {
                    // Outside state 1 a tap opens the full-screen viewer at that position; the
                    // last argument is true here and false in onPreview.
                    ImageViewpagerActivity.start(context, (ArrayList<FileBean>) fileList, position,
                            true);
                }
            }

            @Override
            public void onPreview(int pos) {
                List<FileBean> realList;
                if (TextUtils.isEmpty(fileList.get(fileList.size() - 1).getLocalPath())
                        && TextUtils.isEmpty(fileList.get(fileList.size() - 1).getFilePath())) {// 去除最后一张显示添加按钮的图片，如果有
                    // The placeholder is always last, so copying all but the final entry keeps pos
                    // pointing at the same image.
                    realList = new ArrayList<>();
                    for (int i = 0; i < fileList.size() - 1; i++) {
                        realList.add(fileList.get(i));
                    }
                } else {
                    realList = (ArrayList<FileBean>) fileList;
                }
                ImageViewpagerActivity.start(context, (ArrayList<FileBean>) realList, pos, false);
            }
        });
        // Falls back to a fixed title when the bean has no label.
        titleView.setText(TextUtils.isEmpty(componentBean.getLabel()) ? "图片" : componentBean.getLabel());
    }

    private void updateListVisibility() {
        if (CollectionUtils.isEmpty(fileList)) {
            recyclerView.setVisibility(GONE);
        } else {
            recyclerView.setVisibility(VISIBLE);
        }
    }

    private void updateCountText() {
        // The counter is only visible in state 1, so other states skip the work.
        if (countView.getVisibility() == GONE) {
            return;
        }
        int count = fileList.size();

        // Here the placeholder is detected by an empty file name, not by empty paths as elsewhere.
        // Example: [a,b,+] with maxCount 9 shows "2/9".
        if (TextUtils.isEmpty(fileList.get(count - 1).getFileName())) {
            count--;// 添加图片的占位图不计算在内
        }

        countView.setText(count + "/" + maxCount);
    }

    /**
     * 当显示在编辑页面时，自动在最后添加一个图片占位图
     */
    private void addPlaceholderFile() {
        // An empty list gets just the placeholder; getFileList must not return null here.
        if (CollectionUtils.isEmpty(componentBean.getFileList())) {
            componentBean.getFileList().add(new FileBean());
        } else {
            int count = componentBean.getFileList().size();
            FileBean lastFile = componentBean.getFileList().get(count - 1);
            // Only adds after a named file and while under the limit, so a list already at
            // maxCount keeps no add tile. Example: maxCount 3 with 3 files adds nothing; with 2
            // files it adds the third entry as the placeholder.
            if (!TextUtils.isEmpty(lastFile.getFileName()) && count < maxCount) {
                componentBean.getFileList().add(new FileBean());
            }
        }
    }

    private void showPickMenu() {
        hideKeyboard();
        String[] options;
        // A view model containing "only_photograph" offers the camera alone; positions still mean
        // 0 for camera and 1 for gallery.
        if (componentBean!=null&&componentBean.getVModel()!=null&&componentBean.getVModel().contains("only_photograph")){
            options = new String[]{"拍照上传"};
        }else{
             options = new String[]{"拍照上传", "相册选择"};
        }

        BottomOptionDialog dialog = BottomOptionDialog.create(context,
                new BottomOptionDialog.OnOptionClickListener() {
                    @Override
                    public void onOptionSelected(BottomOptionDialog dialog, int position) {
                        switch (position) {
                            case 0:
                                takePhoto();
                                break;
                            case 1:
                                if (activity != null) {
                                    // The placeholder takes one list entry, so the number of free
                                    // slots is maxCount - size + 1. Example: maxCount 9 with
                                    // [a,b,+] allows 9 - 3 + 1 = 7 more.
                                    ImagePickerUtils.pickImageFromActivity(activity,
                                            maxCount - fileList.size() + 1,
                                            componentBean.getRequestCode());
                                } else {
                                    ImagePickerUtils.pickImageFromFragment(fragment,
                                            maxCount - fileList.size() + 1,
                                            componentBean.getRequestCode());
                                }
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
        dialog.setOptions(options);
        dialog.show();
    }

    /**
     * 启动相机拍照
     */
    @SuppressLint("CheckResult")
    public void takePhoto() {
        // RxPermissions asks for both permissions and emits one boolean that is true only when all
        // are granted; the camera request uses the bean's code plus one so it differs from the
        // gallery request.
        FragmentActivity activity = this.activity != null ? this.activity : fragment.getActivity();
        RxPermissions rxPermissions = new RxPermissions(activity);
        rxPermissions
                .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        if (this.activity != null) {
                            ImagePickerUtils.takePhotoFromActivity(this.activity,
                                    componentBean.getRequestCode()
                                            + 1);
                        } else {
                            ImagePickerUtils.takePhotoFromFragment(this.fragment,
                                    componentBean.getRequestCode()
                                            + 1);
                        }
                    } else {
                        // On refusal the user gets a dialog naming both permissions, and no camera
                        // is opened.
                        PermissionDialogHelper.showPermissionDeniedDialog(context,
                                "相机", "外部存储");
                    }
                });
    }

    protected void hideKeyboard() {
        // Returns quietly when the fragment has no activity. Hiding the keyboard before the bottom
        // menu keeps it from covering the options.
        FragmentActivity host = activity != null ? activity : fragment.getActivity();
        if (host == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) host.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(host.getWindow().getDecorView()
                    .getWindowToken(), 0);
        }
    }

    @Override
    public boolean isValid() {
        // A hidden field always passes, so hidden components never block submission.
        if (getVisibility() != VISIBLE) {
            return true;
        }

        // Fails when the only entry has neither a local nor a remote path, which means just the
        // placeholder is left.
        if (componentBean.isRequired() && (fileList.size() == 1 && TextUtils.isEmpty(fileList.get(0).getLocalPath())
                && TextUtils.isEmpty(fileList.get(0).getFilePath()))) {
            ToastUtils.show("请选择图片");
            return false;
        }
        return true;
    }

    @Override
    public void refresh() {
        // A read-only field keeps its images. Otherwise the list, which may be the bean's own
        // list, is emptied down to a single placeholder, so the counter reads 0/max.
        if (!componentBean.isEditable()) {
            return;
        }
        fileList.clear();
        fileList.add(new FileBean());
        adapter.notifyDataSetChanged();
        updateCountText();
    }

    /**
     * Returns the live list, which in state 1 can still end with the empty placeholder.
     */
    public List<FileBean> getImagePaths() {
        return fileList;
    }

    @Override
    public ComponentBean getComponentBean() {
        return componentBean;
    }

    /**
     * Adds spacing above every cell and a left offset that grows by column, matching the
     * three-column grid. Example with spacing 12: columns 0, 1 and 2 get left offsets of 0, 12 and
     * 24 pixels.
     */
    public static class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int spacing;

        public SpaceItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                @NonNull RecyclerView parent,
                @NonNull RecyclerView.State state) {

            outRect.top = spacing;

            if (parent.getChildAdapterPosition(view) % 3 == 0) {
                outRect.left = 0;
            } else if (parent.getChildAdapterPosition(view) % 3 == 1) {
                outRect.left = spacing;
            } else if (parent.getChildAdapterPosition(view) % 3 == 2) {
                outRect.left = spacing * 2;
            } else {
                outRect.left = spacing * 3;
            }

        }
    }

}
