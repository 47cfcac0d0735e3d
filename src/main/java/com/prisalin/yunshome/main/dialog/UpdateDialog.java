/*
 * Shows a non-cancelable app update prompt with version and release text, an update button, a
 * cancel link and a quit icon, each configured by chained setters before show(). onCreate sizes
 * the window and binds the views, so updateProgress and showDownloadProgress work only after the
 * dialog has been created. Pressing update swaps the button for the progress group and hands
 * control to the update listener, which then feeds percentages through updateProgress. Cancel and
 * quit dismiss the dialog first and then call their listeners.
 */
package com.prisalin.yunshome.main.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.main.R;

@Instrumented
public class UpdateDialog extends Dialog implements View.OnClickListener {
    /**
     * Host activity, cast from the constructor's context. It supplies the screen width and is used
     * to post progress updates to the main thread.
     */
    private final Activity activity;
    private TextView percentText;
    private Group loadingGroup;
    private String content;
    private ProgressBar progressBar;
    private TextView cancelText;
    private Button updateButton;
    private String version;
    private String updateButtonText;
    private String cancelButtonText;
    private String quitButtonText;
    private View.OnClickListener cancelListener;
    private View.OnClickListener updateListener;
    private View.OnClickListener quitListener;
    private boolean gray;

    public UpdateDialog(Context context) {
        super(context, R.style.AlertDialogStyle);
        activity = (Activity) context;
    }

    public UpdateDialog setContent(String content) {
        this.content = content;
        return this;
    }

    public UpdateDialog setVersion(String version) {
        this.version = version;
        return this;
    }

    public UpdateDialog setGray(boolean gray) {
        this.gray = gray;
        return this;
    }

    public UpdateDialog setShowStatus(boolean status) {
        return this;
    }

    public UpdateDialog setUpdateButton(String btnName, View.OnClickListener listener) {
        updateButtonText = btnName;
        updateListener = listener;
        return this;
    }

    public UpdateDialog setQuitButton(String btnName, View.OnClickListener listener) {
        quitButtonText = btnName;
        quitListener = listener;
        return this;
    }

    public UpdateDialog setCancelButton(String btnName, View.OnClickListener listener) {
        cancelButtonText = btnName;
        cancelListener = listener;
        return this;
    }

    /**
     * Posts to the UI thread, so a download running on a worker thread can call this directly. A
     * progress of 42 sets the bar to 42 and the label to "42%".
     */
    public void updateProgress(final int progress) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressBar.setProgress(progress);
                percentText.setText(progress + "%");
            }
        });
    }

    /**
     * Switches between the progress group and the update button so that exactly one of them is
     * visible. Unlike updateProgress it does not change threads, so it must be called on the main
     * thread.
     */
    public void showDownloadProgress(boolean visible) {
        loadingGroup.setVisibility(visible ? View.VISIBLE : View.GONE);
        updateButton.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_update_dialog);
        WindowManager windowManager = activity.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The width scales a 295-unit design against a 375-unit screen. Multiplying first avoids
        // integer division yielding 0, and a 1080-pixel screen gives 849 after truncation.
        lp.width = dm.widthPixels * 295 / 375;
        getWindow().setAttributes(lp);

        setCanceledOnTouchOutside(false);
        setCancelable(false);
        if (gray) {
            ViewFinder.applyGray(getWindow().getDecorView());
        }

        TextView mTxtContent = findViewById(R.id.tv_content);
        TextView mTxtVersion = findViewById(R.id.txt_version);
        percentText = findViewById(R.id.txt_load_percent);
        cancelText = findViewById(R.id.txt_cancel);
        loadingGroup = findViewById(R.id.group_downLoad_progress);
        updateButton = findViewById(R.id.btn_update);
        progressBar = findViewById(R.id.percent_downLoad);
        TextView mTvQuite = findViewById(R.id.txt_out_tip);
        ImageView mIvQuite = findViewById(R.id.iv_quite);

        mIvQuite.setOnClickListener(this);
        cancelText.setOnClickListener(this);
        updateButton.setOnClickListener(this);

        if (!TextUtils.isEmpty(content)) {
            mTxtContent.setText(content);
        }
        if (!TextUtils.isEmpty(version)) {
            mTxtVersion.setText(version);
        }

        if (!TextUtils.isEmpty(updateButtonText)) {
            updateButton.setText(updateButtonText);
        }

        if (!TextUtils.isEmpty(cancelButtonText)) {
            cancelText.setText(cancelButtonText);
        }

        if (!TextUtils.isEmpty(quitButtonText)) {
            mTvQuite.setText(quitButtonText);
        }

        // The cancel link is forced visible whatever the layout's default is.
        cancelText.setVisibility(View.VISIBLE);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        MethodInfo.onClickEventEnter(view, UpdateDialog.class);
        if (view.getId() == R.id.btn_update) {
            // The dialog stays open on update so the progress bar can show. The listener runs
            // after the switch, so it sees the progress group already visible.
            showDownloadProgress(true);

            if (updateListener != null) {
                updateListener.onClick(view);
            }
        } else if (view.getId() == R.id.txt_cancel) {
            // Cancel and quit dismiss before calling their listener, so the listener runs with the
            // dialog already gone.
            dismiss();
            if (cancelListener != null) {
                cancelListener.onClick(view);
            }

        } else if (view.getId() == R.id.iv_quite) {
            dismiss();
            if (quitListener != null) {
                quitListener.onClick(view);
            }

        }
        MethodInfo.onClickEventEnd();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
