/*
 * Shows a component's pictures in a four-column grid and, when the component is editable, lets the
 * user add images from the camera or the gallery and delete them by tapping, up to the component's
 * max length. One of the bind methods stores the host activity or fragment and the ComponentBean,
 * then refreshView builds the list, adapter and click listeners from them. An editable list keeps
 * an empty FileBean at its end as the add tile, and every edit keeps that tile only while the list
 * is below the cap. The host must pass camera and gallery results back through onPhotoCaptured or
 * onAlbumResult, which can watermark images before adding them to the list.
 */
package com.prisalin.yunshome.todo.ui.widget.process;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Environment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.prisalin.yunshome.base.util.ClickFilter;
import com.prisalin.yunshome.base.util.CollectionUtils;
import com.prisalin.yunshome.base.util.ViewFinder.ViewFinder;
import com.prisalin.yunshome.common.adapter.ImageSelectAdapter2;
import com.prisalin.yunshome.common.bean.FileBean;
import com.prisalin.yunshome.common.dialog.BottomOptionDialog;
import com.prisalin.yunshome.common.dialog.PermissionDialogHelper;
import com.prisalin.yunshome.common.event.EventPoster;
import com.prisalin.yunshome.common.listener.ImageDeleteListener;
import com.prisalin.yunshome.common.ui.activity.ImageViewpagerActivity;
import com.prisalin.yunshome.common.utils.BitmapUtils;
import com.prisalin.yunshome.common.utils.DateUtils;
import com.prisalin.yunshome.common.utils.ImagePickerUtils;
import com.prisalin.yunshome.base.util.ListUtils;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.common.utils.ScreenUtil;
import com.prisalin.yunshome.todo.R;
import com.prisalin.yunshome.todo.bean.ComponentBean;
import com.prisalin.yunshome.todo.bean.ProcessDetailNewItemBean;
import com.prisalin.yunshome.todo.util.ComponentHolder;
import com.prisalin.yunshome.todo.ui.activity.ApplyOAProcessActivity;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import io.reactivex.functions.Consumer;

/**
 * 图片选择控件 支持展示拍照、相册模式
 */
public class SelectPictureView extends LinearLayout implements ComponentHolder
{
    private static final String TAG = SelectPictureView.class.getSimpleName();

    private RecyclerView recyclerView;
    private TextView requiredView;
    private TextView titleView;
    private TextView countView;
    private LinearLayout editLayout;
    private View dividerView;

    /**
     * The list the adapter shows: either the bean's own file list or its temp copy, so edits here
     * go straight into whichever one refreshView picked.
     */
    private List<FileBean> fileList;

    /**
     * Display mode. refreshView treats 1 as editable, with the counter and the add tile. It turns
     * 1 into 2 for a non-editable component, and shows the edit entry only for 0 on an editable
     * component.
     */
    private int state = 1;
    private Context context;
    private ImageSelectAdapter2 adapter;
    private int maxCount;
    private ComponentBean componentBean;

    private FragmentActivity activity;
    private Fragment fragment;

    /**
     * Path returned when the camera is launched, kept until the host reports the result through
     * onPhotoCaptured.
     */
    private String cameraPhotoPath;

    public SelectPictureView(Context context) {
        this(context, null);
    }

    public SelectPictureView(FragmentActivity activity, ComponentBean componentBean) {
        this(activity, componentBean, 1);
    }

    public SelectPictureView(FragmentActivity activity, ComponentBean componentBean, int state) {
        // Chains through the two-argument constructor so the layout is inflated before binding,
        // because refreshView uses the child views.
        this(activity);
        this.bindActivity(activity, componentBean, state);
    }

    public SelectPictureView(Fragment fragment, ComponentBean componentBean) {
        this(fragment, componentBean, 1);
    }

    public SelectPictureView(Fragment fragment, ComponentBean componentBean, int state) {
        this(fragment.getContext());
        this.bindFragment(fragment, componentBean, state);
    }

    public SelectPictureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        // Inflates into this layout itself, so the child views found below live inside this view.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_oa_select_pictures, this);

        recyclerView = ViewFinder.findView(view, R.id.rv_selected_img);
        requiredView = ViewFinder.findView(view, R.id.tv_required);
        titleView = ViewFinder.findView(view, R.id.tv_title);
        countView = ViewFinder.findView(view, R.id.tv_num);
        editLayout = ViewFinder.findView(view, R.id.ll_edit);
        dividerView = ViewFinder.findView(view, R.id.v_divider);
    }

    /**
     * 初始化弹出拍照/相机列表功能
     *
     * @param activity    宿主activity
     * @param requestCode 识别是拍照还是相机的请求码
     */
    public void initForActivity(FragmentActivity activity, int requestCode) {
        this.activity = activity;
        // Builds its own bean with status "1", a cap of 8 pictures and the caller's request code.
        // The gallery uses that code as is and the camera uses it plus one.
        componentBean = new ComponentBean();
        componentBean.setRequestCode(requestCode);
        componentBean.setTagStatus("1");
        componentBean.setMaxLength(8);
        maxCount = componentBean.getMaxLength();
        refreshView();
    }

    /**
     * Can be called again on the same view; refreshView then builds a new adapter and listeners
     * from the new bean.
     */
    public void bindActivity(FragmentActivity activity, ComponentBean componentBean, int state) {
        this.activity = activity;
        this.componentBean = componentBean;
        this.state = state;
        this.maxCount = componentBean.getMaxLength();
        refreshView();

    }

    public void bindFragment(Fragment fragment, ComponentBean componentBean,
        int state) {
        this.fragment = fragment;
        this.componentBean = componentBean;
        this.state = state;
        this.maxCount = componentBean.getMaxLength();
        refreshView();
    }

    private void refreshView() {
        // Only an editable component in mode 1 gets the add tile. It is appended to the bean's
        // list before the copy below, so the copy ends with the tile too.
        if (this.state == 1) {
            if (this.componentBean.isEditable()) {
                this.addPlaceholderFile();
            } else {
                this.state = 2;
            }
        }
        countView.setVisibility(state == 1 ? VISIBLE : GONE);
        editLayout.setVisibility(state == 0 && componentBean.isEditable() ? VISIBLE : GONE);
        // Components with a parent model, and detail items, edit a copy stored as the bean's temp
        // list, so edits here leave the bean's own file list unchanged.
        if (!TextUtils.isEmpty(componentBean.getParentVModel()) || componentBean instanceof ProcessDetailNewItemBean) {
            // 使用文件列表的副本
            componentBean.setTempFileList(ListUtils.copy(componentBean.getFileList()));
            fileList = componentBean.getTempFileList();
        } else {
            fileList = componentBean.getFileList();
        }

        updateListVisibility();
        updateCountText();

        adapter = new ImageSelectAdapter2(context, fileList,
            state == 1 ? 1 : 0, maxCount);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        // Stops a re-bind from stacking a second spacing decoration on the same RecyclerView.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new SpaceItemDecoration(10));
        }
        recyclerView.setAdapter(adapter);

        editLayout.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v) {
                EventPoster.post(R.id.extra_show_edit_dialog, null);
            }
        });

        adapter.setListener(new ImageDeleteListener()
        {
            @Override
            public void onPreview(int position) {
                ArrayList<FileBean> fileList;
                // A trailing item with neither a local nor a remote path is the add tile, so the
                // viewer gets a new list without it; otherwise the live list is passed as it is.
                if (TextUtils.isEmpty(SelectPictureView.this.fileList.get(SelectPictureView.this.fileList.size() - 1).getLocalPath())
                    && TextUtils.isEmpty(SelectPictureView.this.fileList.get(SelectPictureView.this.fileList.size() - 1).getFilePath())) {
                    // 去掉底部用于点击拍照按钮的扩展项
                    fileList = new ArrayList<>();
                    for (int i = 0; i < SelectPictureView.this.fileList.size() - 1; i++) {
                        fileList.add(SelectPictureView.this.fileList.get(i));
                    }
                } else {
                    fileList = (ArrayList<FileBean>) SelectPictureView.this.fileList;
                }

                ImageViewpagerActivity.start(context, fileList, position, false);
            }

            @Override
            public void onItemClick(View v, int position) {
                // Returns early on a tap that ClickFilter flags as too fast, so one quick double
                // tap does not remove two pictures.
                if (ClickFilter.isFastClick(v)) {
                    return;
                }

                if (state == 1) { //可编辑状态
                    if (TextUtils.isEmpty(SelectPictureView.this.fileList.get(SelectPictureView.this.fileList.size() - 1).getLocalPath())
                        && TextUtils.isEmpty(SelectPictureView.this.fileList.get(SelectPictureView.this.fileList.size() - 1).getFilePath())
                        && position == SelectPictureView.this.fileList.size() - 1) { //点击的是最后一个未选择状态的Item
                        showSourceDialog();
                    } else {
                        // In editable mode, tapping any real picture deletes it rather than
                        // previewing it.
                        SelectPictureView.this.fileList.remove(position);
                        // Restores the add tile when the list becomes empty, or when it was full
                        // without a tile. Example with maxCount 8: eight pictures, one removed,
                        // leaves seven whose last is real, so a tile is appended and the counter
                        // reads 7/8.
                        if (SelectPictureView.this.fileList.size() == 0
                            || (SelectPictureView.this.fileList.size() == maxCount - 1
                            && (!TextUtils.isEmpty(SelectPictureView.this.fileList.get(SelectPictureView.this.fileList.size() - 1).getLocalPath())
                            || !TextUtils.isEmpty(SelectPictureView.this.fileList.get(SelectPictureView.this.fileList.size() - 1).getFilePath())))) {
                            SelectPictureView.this.fileList.add(new FileBean());
                        }

                        adapter.notifyDataSetChanged();
                        updateCountText();
                    }
                } else {
                    // In read-only modes a tap opens the viewer at the tapped picture.
                    ImageViewpagerActivity.start(context, (ArrayList<FileBean>) fileList,
                        position, true);
                }
            }
        });

        requiredView.setVisibility(componentBean.isRequired() ? VISIBLE : GONE);
        // Uses a fixed title when the component has no label.
        titleView.setText(TextUtils.isEmpty(componentBean.getLabel()) ?
            "图片" : componentBean.getLabel());
    }

    /**
     * Called only from refreshView, so later additions or deletions do not change these
     * visibilities.
     */
    private void updateListVisibility() {
        if (CollectionUtils.isEmpty(fileList)) {
            // 为空时隐藏RecyclerView
            recyclerView.setVisibility(GONE);
            dividerView.setVisibility(INVISIBLE);
        } else {
            recyclerView.setVisibility(VISIBLE);
            dividerView.setVisibility(VISIBLE);
        }
    }

    private void updateCountText() {
        if (countView.getVisibility() == GONE) {
            return;
        }
        // Leaves out the trailing tile, which has no file name. Example: three pictures plus the
        // tile is size 4, shown as "3/8" when maxCount is 8.
        int count = fileList.size();
        if (TextUtils.isEmpty(fileList.get(count - 1).getFileName())) {
            count--;
        }
        countView.setText(count + "/" + maxCount);
    }

    /**
     * Adds the tile to an empty list, or after a last item that has a file name while the list is
     * below the cap. With maxCount 8, a list of eight named files gets no tile.
     */
    private void addPlaceholderFile() {
        if (CollectionUtils.isEmpty(componentBean.getFileList())) {
            componentBean.getFileList().add(new FileBean());
        } else {
            int count = componentBean.getFileList().size();
            if (!TextUtils.isEmpty(componentBean.getFileList().get(count - 1).getFileName()) && count < maxCount) {
                componentBean.getFileList().add(new FileBean());
            }
        }
    }

    private void showSourceDialog() {
        hideKeyboard();

        String[] options;
        // A model containing "only_photograph" offers the camera only, so position 1 can never be
        // chosen.
        if (componentBean != null
            && componentBean.getVModel() != null
            && componentBean.getVModel().contains("only_photograph")) {
            options = new String[]{"拍照上传"};
        } else {
            options = new String[]{"拍照上传", "相册选择"};
        }

        BottomOptionDialog dialog = BottomOptionDialog.create(context, new BottomOptionDialog.OnOptionClickListener()
        {
            @Override public void onOptionSelected(BottomOptionDialog dialog, int position) {
                if (position == 0) { // 拍照
                    takePhoto();
                } else if (position == 1) { // 相册
                    if (activity != null) {
                        // The list size counts the tile, hence the plus one. Example: maxCount 8
                        // with three pictures plus the tile gives 8 - 4 + 1 = 5 more picks.
                        ImagePickerUtils.pickImageFromActivity(activity,
                            maxCount - fileList.size() + 1, componentBean.getRequestCode());
                    } else {
                        ImagePickerUtils.pickImageFromFragment(fragment,
                            maxCount - fileList.size() + 1, componentBean.getRequestCode());
                    }
                }
            }

            @Override public void onCancel() {

            }
        });
        dialog.setOptions(options);
        dialog.show();
    }

    @SuppressLint("CheckResult")
    public void takePhoto() {
        // Prefers the bound activity and otherwise uses the fragment's host activity for the
        // permission request.
        final FragmentActivity activity = this.activity != null ? this.activity : fragment.getActivity();
        // RxPermissions' request emits true only when both permissions are granted.
        new RxPermissions(activity).request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .subscribe(new Consumer<Boolean>()
            {
                @Override
                public void accept(Boolean grant) {
                    if (grant) {
                        if (SelectPictureView.this.activity != null) {
                            // Request code plus one marks a camera result, so the host can tell it
                            // apart from a gallery result, which uses the plain code.
                            cameraPhotoPath = ImagePickerUtils.takePhotoFromActivity(
                                SelectPictureView.this.activity,
                                componentBean.getRequestCode() + 1);
                        } else {
                            cameraPhotoPath = ImagePickerUtils.takePhotoFromFragment(fragment,
                                componentBean.getRequestCode() + 1);
                        }
                    } else {
                        PermissionDialogHelper.showPermissionDeniedDialog(context, "相机", "外部存储");
                    }
                }

            });
    }

    /**
     * Expects takePhoto to have set cameraPhotoPath and the last item to be the tile, which this
     * replaces with the photo.
     */
    public void onPhotoCaptured() {
        FileBean bean = new FileBean(ImagePickerUtils.getFileName(cameraPhotoPath), cameraPhotoPath);
        // 将最后一个未选择状态的item替换为所选择的图片
        this.fileList.set(this.fileList.size() - 1, bean);

        // 没到最大图片数量，就在后面加一个未选择状态的item
        if (this.fileList.size() != maxCount) {
            // Example with maxCount 8: seven pictures plus the tile are eight items, the photo
            // takes the tile's place, the size equals the cap and no new tile is added.
            this.fileList.add(new FileBean());
        }

        if (componentBean != null
            && componentBean.getVModel() != null
            && componentBean.getVModel().contains("watermark")) {
            // Passes false, so the captured file is overwritten in place with the watermarked
            // image.
            addWatermark(bean, false);
        }

        adapter.notifyDataSetChanged();
        updateCountText();
    }

    private void addWatermark(FileBean fileBean, boolean updateDb) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_image_watermark, null);
        TextView addressView = ViewFinder
            .findView(view, R.id.tv_address);
        TextView dateView = ViewFinder.findView(view, R.id.tv_date);
        TextView dayOfWeekView = ViewFinder.findView(view, R.id.tv_day_of_week);
        TextView dateTimeView = ViewFinder.findView(view, R.id.tv_date_time);
        TextView nameView = ViewFinder.findView(view, R.id.tv_user_name);
        TextView userNumView = ViewFinder.findView(view, R.id.tv_user_number);

        // Only an ApplyOAProcessActivity host supplies an address; a fragment host or any other
        // activity gets the fallback text.
        if (this.activity != null && this.activity instanceof ApplyOAProcessActivity) {
            String address = ((ApplyOAProcessActivity) this.activity).getAddress();
            addressView.setText(TextUtils.isEmpty(address) ? "未获取到地理位置" : address);
        } else {
            addressView.setText("未获取到地理位置");
        }
        Date date = new Date();
        dateView.setText(DateUtils.formatDate(date).replace("-", "."));
        dayOfWeekView.setText(DateUtils.getDayOfWeek(date));
        // Keeps the part after the first space of the formatted date-time, the time shown under
        // the date.
        String[] dateTimes = DateUtils.formatDateTime(date).split(" ");
        dateTimeView.setText(dateTimes[1]);
        nameView.setText(PrefUtils.getEmpName());
        userNumView.setText(PrefUtils.getEmpId());

        // The watermark view is rendered at the scaled photo's width so the overlay spans the
        // whole image.
        Bitmap rawBitmap = BitmapUtils.loadScaledBitmap(fileBean.getLocalPath(),
            ScreenUtil.getScreenWidth(context));
        Bitmap waterMarkBitmap = BitmapUtils.captureViewBitmap(view, rawBitmap.getWidth());
        if (waterMarkBitmap != null) {
            Bitmap resultBitmap = BitmapUtils.overlayBitmaps(rawBitmap, waterMarkBitmap);

            File file = null;
            // Gallery images are written to a new file under the external storage "yunshome"
            // folder rather than over the original. If timestamp.png exists, the loop tries
            // timestamp-1.png, then timestamp-2.png, and so on. The bean is pointed at the new
            // path.
            if (updateDb) {
                String timeStamp = new SimpleDateFormat( "yyyyMMdd-HHmmss", Locale.CHINA).format(new Date());
                String imageFileName = timeStamp + ".png";
                String path = Environment.getExternalStorageDirectory().toString() + "/yunshome/";
                File dirFile = new File(path);
                if (!dirFile.exists()) {
                    dirFile.mkdirs();
                }
                file = new File(dirFile, imageFileName);
                int index = 1;
                while (file.exists()) {
                    file = new File(dirFile, timeStamp + "-" + index++ + ".png");
                }
                fileBean.setLocalPath(file.getAbsolutePath());
            } else {
                file = new File(fileBean.getLocalPath());
            }

            // Removes any existing file before writing. For a camera photo this is the source
            // file, already loaded into memory above.
            if (file.exists()) {
                file.delete();
            }
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality argument is ignored. On a write failure the
                // stack trace is printed and the bean still points at the path.
                if (resultBitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                    out.flush();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void onAlbumResult(Intent data) {
        List<String> paths = Matisse.obtainPathResult(data);
        if (CollectionUtils.isEmpty(paths)) {
            return;
        }

        List<FileBean> newFiles = new ArrayList<>();
        for (String path : paths) {
            FileBean bean = new FileBean(ImagePickerUtils.getFileName(path), path);
            newFiles.add(bean);

            if (componentBean != null
                && componentBean.getVModel() != null
                && componentBean.getVModel().contains("watermark")) {
                // Passes true, so each watermarked gallery image becomes a copy and the picked
                // file is left unchanged.
                addWatermark(bean, true);
            }
        }

        // 没到最大图片数量，就放在未选择状态item前面
        if (fileList.size() - 1 + paths.size() < maxCount) {
            fileList.addAll(fileList.size() - 1, newFiles);
        } else { // 到最大图片数量，就放在未选择状态item替换掉未选择状态item
            fileList.remove(fileList.size() - 1);
            fileList.addAll(newFiles);
        }

        adapter.notifyDataSetChanged();
        updateCountText();
    }

    protected void hideKeyboard() {
        // Falls back to the fragment's host activity and returns quietly when there is none.
        FragmentActivity activity = this.activity != null ? this.activity : fragment.getActivity();
        if (activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * 校验是否合法
     *
     * @return
     */
    @Override
    public boolean isValid() {
        // A hidden picture view always passes validation, even when the component is required.
        if (getVisibility() != VISIBLE) {
            return true;
        }

        // A required list fails only when its single item has neither a local nor a remote path,
        // which is the case when it holds just the empty item.
        if (componentBean.isRequired() && fileList.size() == 1 && TextUtils.isEmpty(
            fileList.get(0).getLocalPath()) && TextUtils.isEmpty(fileList.get(0).getFilePath())) {
            ToastUtils.show("请选择图片");
            return false;
        }
        return true;
    }

    @Override
    public void refresh() {
        if (!componentBean.isEditable()) { // 不可编辑的不能刷新
            return;
        }
        // Resets to only the add tile, clearing whichever list refreshView chose.
        fileList.clear();
        fileList.add(new FileBean());
        adapter.notifyDataSetChanged();
        updateCountText();
    }

    /**
     * Returns the live list, which may end with the empty add tile.
     */
    public List<FileBean> getImagePaths() {
        return fileList;
    }

    @Override
    public ComponentBean getComponentBean() {
        return componentBean;
    }

    /**
     * Shifts items right by their column in a four-column grid: columns 0 to 3 get 0, 1, 2 and 3
     * times spaceWidth. The right offset is never set.
     */
    public static class SpaceItemDecoration extends RecyclerView.ItemDecoration
    {

        private int spaceWidth;

        public SpaceItemDecoration(int spaceWidth) {
            this.spaceWidth = spaceWidth;

        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Example with spaceWidth 10: adapter position 6 is in column 2, so its left offset is
            // 20 pixels.
            if (parent.getChildAdapterPosition(view) % 4 == 0) {
                outRect.left = 0;
            } else if (parent.getChildAdapterPosition(view) % 4 == 1) {
                outRect.left = spaceWidth;
            } else if (parent.getChildAdapterPosition(view) % 4 == 2) {
                outRect.left = spaceWidth * 2;
            } else {
                outRect.left = spaceWidth * 3;
            }
        }
    }
}
