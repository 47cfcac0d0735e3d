/*
 * Lets the signed-in employee file an appeal for a missed sign-in: it lists appealable dates from
 * AppealPresenter, collects a reason and a set of images, and submits them. initView builds the
 * image grid over fileBeans, and initData creates the presenter and requests the dates, which come
 * back through setAppealDateList. Submitting goes through onClick validation and a confirm dialog,
 * then submitAppeal compresses the images off the main thread before calling the presenter. Picked
 * images return through onActivityResult, with request code 1 for the camera and 2 for the album.
 * A successful submit arrives at onAppealDateEmpty, which resets the form and switches the host to
 * statistics.
 */
package com.prisalin.yunshome.todo.search;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.hjq.toast.ToastUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.prisalin.yunshome.base.util.ClickFilter;
import com.prisalin.yunshome.base.util.CollectionUtils;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.bean.FileBean;
import com.prisalin.yunshome.common.listener.OnItemClickListener;
import com.prisalin.yunshome.common.mvp.BaseMvpFragment;
import com.prisalin.yunshome.common.utils.ImagePickerUtils;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.common.utils.image.ImageUtils;
import com.prisalin.yunshome.common.utils.log.LogDispatcher;
import com.prisalin.yunshome.common.adapter.ImageSelectAdapter2;
import com.prisalin.yunshome.common.dialog.BottomOptionDialog;
import com.prisalin.yunshome.common.dialog.CommonDialog;
import com.prisalin.yunshome.common.dialog.PermissionDialogHelper;
import com.prisalin.yunshome.todo.R;
import com.prisalin.yunshome.todo.bean.AppealDateBean;
import com.prisalin.yunshome.todo.presenter.AppealPresenter;
import com.prisalin.yunshome.todo.adapter.AppealDateAdapter;
import com.prisalin.yunshome.todo.view.AppealDateView;
import com.zhihu.matisse.Matisse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 签到申诉
 */
@Instrumented
public class SignAppealFragment extends BaseMvpFragment<AppealPresenter>
        implements View.OnClickListener, AppealDateView {

    public static final String TAG = SignAppealFragment.class.getSimpleName();
    // 个人信息显示
    private TextView accountNameView;
    private TextView accountOrgView;
    // 申诉理由
    private EditText reasonInput;
    // 图片选择
    private RecyclerView imageList;
    /**
     * Holds the chosen images in order, followed by one FileBean with no local path that acts as
     * the add tile while fewer than nine images are chosen; with nine images the tile is dropped.
     * The adapter shares this list, so every change here is followed by a notify call.
     */
    public List<FileBean> fileBeans;
    private ImageSelectAdapter2 fileAdapter;
    /**
     * Set when the camera is launched and read under request code 1 in onActivityResult to build
     * the new FileBean.
     */
    private String cameraImagePath; // 拍照路径
    // 申诉提示
    private RelativeLayout tipsLayout;
    // 申诉日期列表
    private RecyclerView dateList;
    private TextView dateTitleView;
    /**
     * The date the appeal is for; null until a selectable row is tapped, and reset to null after a
     * successful submit, and onClick refuses to submit while it is null.
     */
    private AppealDateBean selectedDate;
    private AppealDateAdapter dateAdapter;
    // 申诉状态 Map
    private HashMap<String, String> statusMessages;

    @Override
    public int getLayoutId() {
        return R.layout.todo_frag_sign_appeal;
    }

    @Override
    public void initView(View view) {
        accountNameView = ViewFinder.find(view, R.id.tv_account_name);
        accountOrgView = ViewFinder.find(view, R.id.tv_account_org);
        reasonInput = ViewFinder.find(view, R.id.et_sign_appeal_reason);
        imageList = ViewFinder.find(view, R.id.rv_selected_img);
        tipsLayout = ViewFinder.find(view, R.id.rl_sign_appeal_tips);
        dateList = ViewFinder.find(view, R.id.rv_sign_appeal_date);
        dateList.setNestedScrollingEnabled(false);
        dateTitleView = ViewFinder.find(view, R.id.tv_sign_appeal_title);
        // The tips panel is only made visible here; the close button hides it and stores false, so
        // later visits skip it while the stored flag stays false.
        if (PrefUtils.isAppealTips()) {
            tipsLayout.setVisibility(View.VISIBLE);
        }
        accountNameView.setText(PrefUtils.getEmpName());
        accountOrgView.setText(PrefUtils.getOrgName());
        ViewFinder.find(view, R.id.tv_sign_appeal_submit).setOnClickListener(this);
        ViewFinder.find(view, R.id.fl_sign_close_tips).setOnClickListener(this);
        // 初始化 RecyclerView
        fileBeans = new ArrayList<>();
        // The list starts with only the empty add tile, so the grid first shows just the add
        // button.
        fileBeans.add(new FileBean());
        fileAdapter = new ImageSelectAdapter2(getContext(), fileBeans);
        imageList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        imageList.setAdapter(fileAdapter);
        // A tap on the trailing empty tile opens the source picker, and a tap on any other tile
        // removes that image. Removing from nine images leaves eight with a path in the last slot,
        // so the add tile is appended again: nine images, remove index 3, size 8, last entry has a
        // path, tile added. When the tile is already present the last entry has no path and
        // nothing is appended.
        fileAdapter.setListener(((v, position) -> {
            // When ClickFilter.isFastClick reports the tap as too quick, it is ignored before the
            // list is touched.
            if (ClickFilter.isFastClick(v)) return;
            if (position == fileBeans.size() - 1
                    && TextUtils.isEmpty(fileBeans.get(fileBeans.size() - 1).getLocalPath())) {
                showPhotoPickerDialog();
            } else {
                fileBeans.remove(position);
                if (fileBeans.size() == 8 && !TextUtils.isEmpty(
                        fileBeans.get(fileBeans.size() - 1).getLocalPath())) {
                    fileBeans.add(new FileBean());
                }
                fileAdapter.notifyDataSetChanged();
            }
        }));
    }

    @Override
    public void initData() {
        // The presenter must exist before loadAppealDates, whose result comes back through
        // setAppealDateList.
        presenter = new AppealPresenter(this);
        presenter.loadAppealDates(PrefUtils.getEmpId());
        // statusMessages is read only when a date row is tapped, so filling it after the load
        // request still comes before any use.
        statusMessages = new HashMap<>();
        statusMessages.put("apply", "申诉中");
        statusMessages.put("lose", "已过期");
        statusMessages.put("yes", "申诉已同意");
        statusMessages.put("no", "申诉已拒绝");
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, SignAppealFragment.class);
        int id = v.getId();
        // Submission needs a selected date and a reason that is not blank (whitespace alone counts
        // as empty); images are optional, and nothing is sent until the dialog's right button is
        // pressed.
        if (id == R.id.tv_sign_appeal_submit) {
            if (selectedDate == null) {
                ToastUtils.show("请选择签到频次");
            } else if (TextUtils.isEmpty(reasonInput.getText().toString().trim())) {
                ToastUtils.show("请输入申诉原因");
            } else {
                CommonDialog dialog = CommonDialog.create(getContext());
                dialog.setContent("是否提交？");
                dialog.setDoubleButtons("取消", "确认", new CommonDialog.OnDoubleButtonListener() {
                    @Override
                    public void onLeftClick(CommonDialog dialog, View view) {
                        // do nothing
                    }

                    @Override
                    public void onRightClick(CommonDialog dialog, View view) {
                        submitAppeal();
                    }
                });
                dialog.showWithCancelable(true);
            }
        } else if (id == R.id.fl_sign_close_tips) {
            // Hiding the panel and clearing the stored flag together keep the tips off now and on
            // the next initView.
            tipsLayout.setVisibility(View.GONE);
            PrefUtils.setAppealTips(false);
        }
        // The tracking end and view tracking run after every branch, pairing the enter call at the
        // top.
        MethodInfo.onClickEventEnd();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SuppressLint("StaticFieldLeak")
    private void submitAppeal() {
        // Loading stays up through compression and the presenter call; this method hides it itself
        // only when compression fails.
        showLoading();
        // Filled on the background thread and read only in onPostExecute, after doInBackground has
        // finished.
        final ArrayList<String> newPaths = new ArrayList<>();
        final String sdFile = Environment.getExternalStorageDirectory() + "/yunshome";
        new AsyncTask<Void, Void, Void>() {
            // Set by any image that throws while compressing; the loop still goes through the
            // rest, but the submit is then abandoned.
            private boolean compressFailed;

            @Override
            protected Void doInBackground(Void... voids) {
                for (FileBean fileBean : fileBeans) {
                    // The trailing add tile has no local path and is skipped, as is any other
                    // entry without one.
                    if (TextUtils.isEmpty(fileBean.getLocalPath())) continue;
                    // The file name is the current millisecond plus the image's index, appended
                    // to the storage path string.
                    String newPath = sdFile + System.currentTimeMillis() + "_" + newPaths.size() + ".jpg";
                    LogDispatcher.debug(TAG, fileBean + "");
                    try {
                        // A compressed copy is written to newPath, and only copies that succeed
                        // are added, so the index in the next name counts successful images.
                        ImageUtils.compressImage(fileBean.getLocalPath(), newPath, 1024, false);
                        newPaths.add(newPath);
                    } catch (Exception e) {
                        e.printStackTrace();
                        compressFailed = true;
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // On failure the presenter is never called, so the user can retry with the same
                // form and images.
                if (compressFailed) {
                    hideLoading();
                    ToastUtils.show("图片处理失败，请重试");
                    return;
                }
                // The reason is read again here rather than at confirm time, so edits made while
                // compressing are what get sent.
                presenter.submitAppeal(
                        newPaths,
                        selectedDate.getApplyTime(),
                        PrefUtils.getEmpId(),
                        reasonInput.getText().toString().trim()
                );
            }
        }.execute();
    }

    /**
     * 显示图片来源选择 dialog
     */
    private void showPhotoPickerDialog() {
        hideSoftInput();
        final BottomOptionDialog photoPickerDialog = BottomOptionDialog.create(getContext(),
                new BottomOptionDialog.OnOptionClickListener() {
                    @Override
                    public void onOptionSelected(BottomOptionDialog dialog, int position) {
                        // Option 0 is the camera and option 1 the album, matching the order of the
                        // labels set below.
                        switch (position) {
                            case 0:
                                takePhotoWithPermission();
                                break;
                            case 1:
                                // The album may return 9 minus the image count: fileBeans.size()
                                // includes the add tile, so with three images (size 4) the limit
                                // is 9 - 4 + 1 = 6. Request code 2 routes the result to the album
                                // branch of onActivityResult.
                                ImagePickerUtils.pickImageFromActivity(
                                        getActivity(),
                                        9 - fileBeans.size() + 1,
                                        2
                                );
                                break;
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
        photoPickerDialog.setOptions(new String[]{"拍照上传", "相册选择"});
        photoPickerDialog.show();
    }

    @SuppressLint("CheckResult")
    public void takePhotoWithPermission() {
        // Camera and storage permissions are requested together, and grant is true only when all
        // are granted; a denial shows the permission dialog instead of launching the camera.
        new RxPermissions(this).request(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(grant -> {
            if (grant) {
                // The returned path is kept for onActivityResult, which reads it under request
                // code 1.
                cameraImagePath = ImagePickerUtils.takePhotoFromFragment(
                        SignAppealFragment.this,
                        1
                );
            } else {
                PermissionDialogHelper.showPermissionDeniedDialog(getContext(), "相机", "外部存储");
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the list untouched.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:// 相机
                    // The photo replaces the add tile, which is last when the camera is opened
                    // from it; the tile is appended again unless that made nine images, e.g. eight
                    // images plus tile (size 9) becomes nine images with no tile.
                    fileBeans.set(fileBeans.size() - 1,
                            new FileBean(ImagePickerUtils.getFileName(cameraImagePath),
                                    cameraImagePath));
                    if (fileBeans.size() != 9) {
                        fileBeans.add(new FileBean());
                    }
                    fileAdapter.notifyDataSetChanged();
                    break;
                case 2: // 相册
                    List<String> resultFileList = Matisse.obtainPathResult(data);
                    // An empty album result returns without touching the list or the adapter.
                    if (CollectionUtils.isEmpty(resultFileList)) return;
                    List<FileBean> list = new ArrayList<>();
                    for (String filePath : resultFileList) {
                        list.add(new FileBean(ImagePickerUtils.getFileName(filePath), filePath));
                    }
                    // size - 1 is the image count without the add tile. Below nine the new images
                    // go before the tile, keeping it last; otherwise the tile is removed and the
                    // images appended, e.g. three images plus six picked gives 9, so the list ends
                    // with nine images and no tile.
                    if ((fileBeans.size() - 1 + resultFileList.size()) < 9) {
                        fileBeans.addAll(fileBeans.size() - 1, list);
                    } else {
                        fileBeans.remove(fileBeans.size() - 1);
                        fileBeans.addAll(list);
                    }
                    fileAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    @Override
    public void showLoading() {
        PermissionDialogHelper.showLoading(getContext());
    }

    @Override
    public void hideLoading() {
        PermissionDialogHelper.dismissLoading();
    }

    /**
     * Runs after a submit succeeds: clears the reason, the images and the selected date back to
     * the state initView set up, reloads the date list from the presenter and switches the host to
     * statistics.
     */
    @Override
    public void onAppealDateEmpty() {
        ToastUtils.show("申诉提交成功");
        reasonInput.setText("");
        fileBeans.clear();
        fileBeans.add(new FileBean());
        fileAdapter.notifyDataSetChanged();
        selectedDate = null;
        presenter.loadAppealDates(PrefUtils.getEmpId());
        goToStatistics();
    }

    @Override
    public void setAppealDateList(List<AppealDateBean> appealDateBeanList) {
        // A new layout manager and adapter are installed on every call, so each reload replaces
        // the rows shown.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        dateList.setLayoutManager(linearLayoutManager);
        // The title tells the user when no date can be appealed; the adapter is still created with
        // the empty list.
        if (CollectionUtils.isEmpty(appealDateBeanList)) {
            dateTitleView.setText("申诉频次(暂无可申诉频次)");
        } else {
            dateTitleView.setText("申诉频次");
        }
        dateAdapter = new AppealDateAdapter(getContext(), appealDateBeanList,
                new OnItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position) {
                        // A row whose status has a message is locked and only shows that message.
                        // Otherwise it becomes selectedDate, every bean's flag is cleared and only
                        // the tapped one is set, so at most one row in this list appears selected.
                        AppealDateBean bean = appealDateBeanList.get(position);
                        if (statusMessages.get(bean.getStatus()) != null) {
                            ToastUtils.show(statusMessages.get(bean.getStatus()));
                        } else {
                            selectedDate = bean;
                            for (AppealDateBean dateBean : appealDateBeanList) {
                                dateBean.setSelect(false);
                            }
                            selectedDate.setSelect(true);
                            dateAdapter.notifyDataSetChanged();
                        }
                    }
                });
        dateList.setAdapter(dateAdapter);
    }

    public static Fragment newInstance() {
        return new SignAppealFragment();
    }

    public interface StatisticsSwitcher {
        void switchToStatistics();
    }

    /**
     * The host activity must implement StatisticsSwitcher and the fragment must still be attached;
     * otherwise the cast or the call throws.
     */
    void goToStatistics() {
        StatisticsSwitcher switcher = (StatisticsSwitcher) getActivity();
        switcher.switchToStatistics();
    }
}
