/*
 * Shows a paged list of industry-info rows in a dialog that cannot be cancelled. The caller builds
 * it with an AppCompatActivity, chains setData, setGray and setListener, then shows it. onCreate
 * sizes the window, wires the clicks and draws the first row. Previous and next move index, and
 * updateView redraws the title, date, page count and read state from rows. The read tap hands
 * index to the listener, while dismissIfAllRead redraws and closes the dialog one second after
 * every row has isRead other than 0.
 */
package com.prisalin.yunshome.main.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.prisalin.yunshome.base.util.ClickFilter;
import com.prisalin.yunshome.base.util.DensityUtils;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.ui.activity.WebViewTencentActivity;
import com.prisalin.yunshome.common.utils.ScreenUtil;
import com.prisalin.yunshome.main.R;
import com.prisalin.yunshome.main.bean.IndustryInfoListBean;

import java.util.List;

/**
 * 业界动态弹框
 */

@Instrumented
public class IndustryInfoDialog extends Dialog implements View.OnClickListener {
    /**
     * The cast means the context passed in must be an AppCompatActivity; any other context throws
     * ClassCastException in the constructor.
     */
    private final AppCompatActivity activity;
    private TextView titleText;
    private TextView dateText;
    private ImageView preImage;
    private TextView preText;
    private ImageView nextImage;
    private TextView nextText;
    private TextView currentText;
    private TextView totalText;
    private LinearLayout preLayout;
    private LinearLayout nextLayout;
    private ConstraintLayout bottomLayout;
    private ImageView readImage;
    private TextView readText;

    /**
     * Zero-based position of the row on screen; the page counter shows index + 1.
     */
    private int index = 0;
    /**
     * Filled by setData, and must be set before the dialog is shown, because onCreate reads
     * rows.size() and updateView reads rows.get(index).
     */
    private List<IndustryInfoListBean.RowsBean> rows;
    private boolean gray;


    public IndustryInfoDialog(Context context) {
        super(context, R.style.AlertDialogStyle);
        activity = (AppCompatActivity) context;
    }

    public IndustryInfoDialog setGray(boolean isGray) {
        this.gray = isGray;
        return this;
    }

    public IndustryInfoDialog setData(IndustryInfoListBean industryInfoListBean) {
        rows = industryInfoListBean.getRows();
        return this;
    }

    public interface ReadCallBack {
        void onRead(int position);
    }

    /**
     * Must be set before the read text is tapped, because onClick calls it without a null check.
     */
    private ReadCallBack listener;

    public IndustryInfoDialog setListener(ReadCallBack listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_industry_info_dialog);
        WindowManager wm = activity.getWindowManager();


        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Keeps a 295-to-375 width ratio of the screen; for example, 1080 px times 295 / 375 is
        // 849.6, cut to 849 px.
        lp.width = (int) (ScreenUtil.getScreenWidth(activity) * 295d / 375d);
        // The height is a fixed 380 dp turned into pixels for this device, whatever the width.
        lp.height = DensityUtils.dp2px(activity, 380);
        getWindow().setAttributes(lp);

        titleText = findViewById(R.id.tv_title);
        dateText = findViewById(R.id.tv_date);
        preImage = findViewById(R.id.iv_pre);
        preText = findViewById(R.id.tv_pre);
        nextImage = findViewById(R.id.iv_next);
        nextText = findViewById(R.id.tv_next);
        currentText = findViewById(R.id.tv_current);
        totalText = findViewById(R.id.tv_total);
        readImage = findViewById(R.id.iv_read);
        readText = findViewById(R.id.tv_read);
        preLayout = findViewById(R.id.ll_info_pre);
        nextLayout = findViewById(R.id.ll_info_next);
        bottomLayout = findViewById(R.id.cl_bottom);
        // These four views share this class as listener, and onClick tells them apart by view ID.
        findViewById(R.id.ll_detail).setOnClickListener(this);
        findViewById(R.id.ll_info_pre).setOnClickListener(this);
        findViewById(R.id.ll_info_next).setOnClickListener(this);
        findViewById(R.id.tv_read).setOnClickListener(this);

        setCanceledOnTouchOutside(false);
        setCancelable(false);

        // Gray is applied to the whole decor view, so it covers every child; setGray must come
        // before show to take effect here.
        if (gray) {
            ViewFinder.applyGray(getWindow().getDecorView());
        }

        // With one row, the previous and next bar is hidden, so index cannot move off 0.
        if (rows.size() == 1) {
            bottomLayout.setVisibility(View.GONE);
        }

        updateView();
    }

    /**
     * Redraws the current page first, so its read icon matches the rows' current isRead values;
     * after that, the first row with isRead 0 stops the scan.
     */
    public void dismissIfAllRead() {
        updateView();
        boolean allRead = true;
        for (IndustryInfoListBean.RowsBean rowsBean : rows) {
            if (rowsBean.getIsRead() == 0) {
                allRead = false;
                break;
            }
        }
        if (allRead) {
            // The no-argument Handler posts to the looper of the calling thread, so this must run
            // on a thread with a looper; the 1000 ms delay keeps the updated page on screen for a
            // moment before it closes.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            }, 1000);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, IndustryInfoDialog.class);
        // A click that comes too fast returns early but still closes the tracking calls, as the
        // normal path does at the end.
        if (ClickFilter.isFastClick(v)) {
            MethodInfo.onClickEventEnd();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        int id = v.getId();
        if (id == R.id.ll_detail) {
            IndustryInfoListBean.RowsBean bean = rows.get(index);
            WebViewTencentActivity.start(activity, bean.getTodoUrl());
            dismiss();
        } else if (id == R.id.ll_info_pre) {
            // Stays in range only because updateView disables the previous controls at index 0 and
            // the next controls on the last row.
            index--;
            updateView();
        } else if (id == R.id.ll_info_next) {
            index++;
            updateView();
        } else if (id == R.id.tv_read) {
            // Passes only the position; marking the row read and calling dismissIfAllRead are left
            // to the listener's side.
            listener.onRead(index);
        }
        MethodInfo.onClickEventEnd();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void updateView() {
        // Everything is enabled first, then only the control at the current edge is disabled, so
        // leaving an edge restores it. Because of the else-if, a single row disables only the
        // previous controls, and its bar is hidden anyway.
        preText.setEnabled(true);
        preImage.setEnabled(true);
        nextText.setEnabled(true);
        nextImage.setEnabled(true);
        nextLayout.setEnabled(true);
        preLayout.setEnabled(true);
        if (index == 0) {
            preText.setEnabled(false);
            preImage.setEnabled(false);
            preLayout.setEnabled(false);
        } else if (index == rows.size() - 1) {
            nextText.setEnabled(false);
            nextImage.setEnabled(false);
            nextLayout.setEnabled(false);
        }
        IndustryInfoListBean.RowsBean bean = rows.get(index);
        titleText.setText(bean.getTaskName());
        dateText.setText(bean.getCreateTime());
        // For example, with 3 rows on index 2, the counter reads 3 and /3, and the next controls
        // are disabled.
        currentText.setText(String.valueOf(index + 1));
        totalText.setText("/" + rows.size());
        // isRead 1 shows the read icon and 0 shows the read text; any other value hides both.
        readImage.setVisibility(bean.getIsRead() == 1 ? View.VISIBLE : View.GONE);
        readText.setVisibility(bean.getIsRead() == 0 ? View.VISIBLE : View.GONE);
    }
}
