/*
 * Lets the user draw a signature and returns it to the caller as an image file. start launches it
 * for a result. On confirm, once storage permissions are granted, the drawing is saved through
 * BitmapUtils and its absolute path goes back in the "path" extra with RESULT_OK. The clear button
 * wipes the drawing and brings back the hint overlay, which hides itself on the first touch.
 */
package com.prisalin.yunshome.todo.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.hjq.toast.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.prisalin.yunshome.base.util.ClickFilter;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.mvp.BaseMvpActivity;
import com.prisalin.yunshome.common.ui.widgets.SignView;
import com.prisalin.yunshome.common.utils.BitmapUtils;
import com.prisalin.yunshome.common.utils.log.LogDispatcher;
import com.prisalin.yunshome.common.dialog.PermissionDialogHelper;
import com.prisalin.yunshome.todo.R;

import java.io.File;
import java.io.IOException;

/**
 *  process sign
 */
@Instrumented
public class ProcessSignActivity extends BaseMvpActivity implements View.OnClickListener {
    public static final String TAG = "ProcessSignActivity";

    private SignView signView;
    private ImageView signForeground;
    private TextView confirmButton;

    /**
     * The caller reads the result in onActivityResult under this requestCode. Closing without
     * confirming sets no result, which Android reports as RESULT_CANCELED.
     */
    public static void start(Activity context, int requestCode) {
        Intent intent = new Intent(context, ProcessSignActivity.class);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getContentView() {
        return R.layout.common_act_process_sign;
    }

    @Override
    public void initView() {
        confirmButton = ViewFinder.findView(this, R.id.tv_btn);
        confirmButton.setText("完成");
        confirmButton.setOnClickListener(this);

        signForeground = ViewFinder.findView(this, R.id.iv_sign_foreground);
        signView = ViewFinder.findView(this, R.id.sv);
        ViewFinder.findView(this, R.id.ll_clear).setOnClickListener(this);
        ViewFinder.findView(this, R.id.ll_close).setOnClickListener(this);

        // The overlay hides on the first touch and returns false, so the touch is left unconsumed
        // and is not swallowed by the overlay.
        signForeground.setOnTouchListener((v, event) -> {
            signForeground.setVisibility(View.GONE);
            return false;
        });
    }

    @Override
    public void initData() {

    }

    @SuppressLint("CheckResult")
    @Override
    public void onClick(View v) {
        if (ClickFilter.isFastClick(v)) {
            return;
        }
        int id = v.getId();
        if (id == R.id.tv_btn) {
            // An empty canvas is rejected with a toast before any permission is requested.
            if (!signView.isHasSign()) {
                ToastUtils.show("没有签名内容");
                return;
            }

            RxPermissions permissions = new RxPermissions(this);
            // RxPermissions emits true only when both permissions are granted; otherwise a dialog
            // names the denied storage permission.
            permissions.request("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
                    .subscribe(granted -> {
                        LogDispatcher.error(TAG, "onClick: " + granted);
                        if (granted) {
                            Bitmap bitmap = signView.getSignBitmap(true, -1);
                            File imageFile;
                            try {
                                // If saving throws, the activity stays open with a toast, and the
                                // drawing is kept so the user can try again.
                                imageFile = BitmapUtils.saveBitmapToFile(bitmap);
                                String path = imageFile.getAbsolutePath();
                                Intent intent = new Intent();
                                intent.putExtra("path", path);
                                setResult(Activity.RESULT_OK, intent);
                                finish();
                            } catch (IOException e) {
                                e.printStackTrace();
                                ToastUtils.show("签名保存失败");
                            }
                        } else {
                            PermissionDialogHelper.showPermissionDeniedDialog(ProcessSignActivity.this,
                                    "外部存储");
                        }
                    });
        } else if (id == R.id.ll_close) {
            finish();
        } else if (id == R.id.ll_clear) {
            // Resets the canvas and restores both the overlay's visibility and its hint image.
            signView.clear();
            signForeground.setVisibility(View.VISIBLE);
            signForeground.setImageResource(R.drawable.common_ic_sign_touch);
        }
    }
}
