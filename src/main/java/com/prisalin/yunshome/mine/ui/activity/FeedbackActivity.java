/*
 * Feedback screen that lets the user choose a feedback category and attach up to nine images,
 * taken with the camera or picked from the gallery. imagePaths backs a three-column grid; while
 * fewer than nine images are held, its last entry is an empty string that the adapter shows as an
 * add button. Tapping that entry opens the picker dialog, which leads to takePhoto or openGallery.
 * Their results come back to onActivityResult under request codes 1 and 2, where the new paths go
 * before or in place of the placeholder. Tapping any other entry removes that image.
 */
package com.prisalin.yunshome.mine.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.prisalin.yunshome.base.util.ClickFilter;
import com.prisalin.yunshome.base.util.ListUtils;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.listener.OnItemClickListener;
import com.prisalin.yunshome.common.adapter.ImageAdapter;
import com.prisalin.yunshome.common.dialog.PermissionDialogHelper;
import com.prisalin.yunshome.common.utils.FileUriHelper;
import com.prisalin.yunshome.common.utils.image.GlideImageLoader;
import com.prisalin.yunshome.common.utils.log.LogDispatcher;
import com.prisalin.yunshome.common.mvp.BaseMvpActivity;
import com.prisalin.yunshome.common.ui.widgets.CommonTitleBar;
import com.prisalin.yunshome.mine.R;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.SelectionCreator;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 功能：反馈
 */
@Instrumented
public class FeedbackActivity extends BaseMvpActivity implements View.OnClickListener {

    private static final String TAG = FeedbackActivity.class.getSimpleName();

    private TextView tvFeedbackType;
    private RecyclerView rvFeedbackImg;

    /**
     * Paths shown in the grid: at most nine images, with an empty string at the end standing for
     * the add button whenever fewer than nine are attached.
     */
    private List<String> imagePaths;
    private ImageAdapter imageAdapter;
    /**
     * Absolute path of the file the camera is told to write to; it is set before the camera
     * starts, and request code 1 in onActivityResult reads this field rather than the result
     * intent.
     */
    private String photoPath;
    private Uri photoUri;

    /**
     * 启动页
     *
     * @param context context
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, FeedbackActivity.class);
        context.startActivity(starter);
    }

    @Override
    public int getContentView() {
        return R.layout.mine_act_feedback;
    }

    @Override
    public void initView() {
        tvFeedbackType = ViewFinder.findView(this, R.id.tv_feedback_type);
        rvFeedbackImg = ViewFinder.findView(this, R.id.rv_feedback_img);
        CommonTitleBar ctbFeedback = ViewFinder.findView(this, R.id.ctb_feedback);
        ctbFeedback.setOnBackClickListener(this);
        ViewFinder.findView(this, R.id.rl_feedback_type).setOnClickListener(this);

        //设置adapter，初始化一个空值，方便之后在布局中显示添加按钮
        imagePaths = new ArrayList<>();
        imagePaths.add("");
        imageAdapter = new ImageAdapter(this, imagePaths);
        rvFeedbackImg.setLayoutManager(new GridLayoutManager(this, 3));
        rvFeedbackImg.setAdapter(imageAdapter);
        imageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (ClickFilter.isFastClick(view)) {
                    return;
                }
                //最后一个为添加按钮，需要判断点击位置为最后一个（size-1）
                if (TextUtils.isEmpty(imagePaths.get(imagePaths.size() - 1)) && position == imagePaths.size() - 1) {
                    showPickerDialog("feedback_image");
                } else {
                    // Any tapped image is removed at once. Example: with 9 images and no
                    // placeholder, removal leaves 8 images, so an empty entry is appended; with 5
                    // images plus placeholder the size drops to 5 and nothing is added.
                    imagePaths.remove(position);
                    //删除后剩8张且末尾不是添加按钮时，于尾部添加一个空值作为添加按钮
                    if (imagePaths.size() == 8 && !TextUtils.isEmpty(imagePaths.get(imagePaths.size() - 1))) {
                        imagePaths.add("");
                    }
                    imageAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        // onClickEventEnter is paired with onClickEventEnd on both exit paths, so any new early
        // return must also call onClickEventEnd.
        MethodInfo.onClickEventEnter(v, FeedbackActivity.class);
        if (ClickFilter.isFastClick(v)) {
            MethodInfo.onClickEventEnd();
            return;
        }
        int id = v.getId();
        // This is the back view id of the CommonTitleBar, whose back click listener was set to
        // this activity in initView.
        if (id == R.id.fl_common_title_back) {
            finish();
        } else if (id == R.id.rl_feedback_type) {
            showPickerDialog("feedback_type");
        }
        MethodInfo.onClickEventEnd();
    }

    /**
     * 接收回调结果
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        Intent
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled camera or gallery results leave imagePaths unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1:
                LogDispatcher.debug(TAG, "take photo path : " + photoPath);
                //减去一个空值
                if (imagePaths.size() == 9) {
                    imagePaths.set(imagePaths.size() - 1, photoPath);
                    imageAdapter.notifyDataSetChanged();
                } else {
                    imagePaths.set(imagePaths.size() - 1, photoPath);
                    imagePaths.add("");
                    imageAdapter.notifyDataSetChanged();
                }
                break;
            case 2:
                // The number of paths is capped by maxSelectable in openGallery, so the merge
                // below stays within nine images.
                List<String> pathList = Matisse.obtainPathResult(data);
                //回调为空值，直接返回
                if (ListUtils.isEmpty(pathList)) {
                    return;
                } else {
                    // size() - 1 is the current image count. Example: 3 images plus placeholder
                    // with 2 picked gives 5 < 9, so they are inserted before the placeholder;
                    // picking 6 gives 9, so the placeholder is dropped and the list ends with nine
                    // images.
                    if (imagePaths.size() - 1 + pathList.size() < 9) {
                        imagePaths.addAll(imagePaths.size() - 1, pathList);
                    } else {
                        //不需要空值按钮
                        imagePaths.remove(imagePaths.size() - 1);
                        imagePaths.addAll(pathList);
                    }
                    imageAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * 选择反馈类型，或拍照/从相册选择
     *
     * @param type 类型
     */
    private void showPickerDialog(String type) {
        hideKeyboard();
        final View view = LayoutInflater.from(this).inflate(R.layout.common_select_picture, null);
        final AlertDialog dialog = new AlertDialog.Builder(this, R.style.BottomDialog).setView(view).create();

        TextView tvOne = ViewFinder.findChildView(view, R.id.tv_list_one);
        TextView tvTwo = ViewFinder.findChildView(view, R.id.tv_list_two);
        TextView tvThree = ViewFinder.findChildView(view, R.id.tv_list_three);

        // Any type other than feedback_type builds the photo-source menu; the same three-row
        // layout is relabelled in either case.
        if (type.equals("feedback_type")) {
            tvOne.setText("系统异常");
            tvTwo.setText("用户体验");
            tvThree.setText("其他");
            tvOne.setOnClickListener(v -> {
                // The chosen label text is itself what tvFeedbackType displays as the feedback
                // type.
                tvFeedbackType.setText("系统异常");
                dialog.dismiss();
            });
            tvTwo.setOnClickListener(v -> {
                tvFeedbackType.setText("用户体验");
                dialog.dismiss();
            });
            tvThree.setOnClickListener(v -> {
                tvFeedbackType.setText("其他");
                dialog.dismiss();
            });
        } else {
            tvOne.setText("拍照上传");
            tvTwo.setText("相册选择");
            tvThree.setText("取消");
            tvOne.setOnClickListener(v -> {
                takePhoto();
                dialog.dismiss();
            });
            tvTwo.setOnClickListener(v -> {
                openGallery();
                dialog.dismiss();
            });
            tvThree.setOnClickListener(v -> dialog.dismiss());
        }

        // Gravity, padding and width are changed on the window after show(), which turns the
        // dialog into a full-width sheet anchored to the bottom edge.
        dialog.show();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
    }

    /**
     * 调取拍照
     */
    @SuppressLint("CheckResult")
    public void takePhoto() {
        // RxPermissions emits one boolean that is true only when both camera and storage are
        // granted; otherwise a denial dialog naming both is shown.
        new RxPermissions(this).request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {
                    if (granted) {
                        takePhotoNoCompress();
                    } else {
                        PermissionDialogHelper.showPermissionDeniedDialog(this, "相机", "外部存储");
                    }
                });
    }

    /**
     * 相机拍照
     */
    public void takePhotoNoCompress() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // If no app can handle the capture intent, nothing starts and no result arrives.
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            File photoFile;
            // The file name is the current time in yyyyMMdd-HHmmss form plus .png, placed in a
            // yunshome directory on external storage that is created on first use.
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.CHINA);
            String name = format.format(new Date()) + ".png";
            String filePath = Environment.getExternalStorageDirectory().toString() + "/yunshome/";

            File fileDir = new File(filePath);
            if (!fileDir.exists()) {
                fileDir.mkdirs();
            }
            photoFile = new File(fileDir, name);
            photoPath = photoFile.getAbsolutePath();

            // FileUriHelper turns the file into a Uri that is handed to the camera app as
            // EXTRA_OUTPUT, so the photo is written to photoPath.
            photoUri = FileUriHelper.getUri(this, photoFile);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);

            // Request code 1 selects the camera branch of onActivityResult.
            startActivityForResult(takePictureIntent, 1);
        }
    }

    /**
     * 打开相册进行选择
     */
    @SuppressLint("CheckResult")
    private void openGallery() {
        new RxPermissions(this).request(Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                            if (granted) {
                                SelectionCreator selector = Matisse.from(this).choose(MimeType.ofImage(), false);
                                selector.theme(R.style.Matisse_Dracula);
                                selector.countable(false);
                                //可选图片个数
                                selector.maxSelectable(9 - imagePaths.size() + 1);
                                selector.originalEnable(true);
                                selector.maxOriginalSize(10);
                                //图片加载引擎
                                selector.imageEngine(new GlideImageLoader());
                                // Request code 2 selects the gallery branch of onActivityResult.
                                selector.forResult(2);
                            } else {
                                PermissionDialogHelper.showPermissionDeniedDialog(this, "外部存储");
                            }
                        }
                );
    }
}
