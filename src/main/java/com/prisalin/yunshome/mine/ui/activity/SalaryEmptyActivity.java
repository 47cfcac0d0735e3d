/*
 * Shows a message passed by the caller in the "emptyMessage" Intent extra in a single text view.
 * The title bar's back button closes the screen.
 */
package com.prisalin.yunshome.mine.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.prisalin.yunshome.base.util.ClickFilter;
import com.prisalin.yunshome.common.mvp.BaseMvpActivity;
import com.prisalin.yunshome.common.ui.widgets.CommonTitleBar;
import com.prisalin.yunshome.mine.R;

@Instrumented
public class SalaryEmptyActivity extends BaseMvpActivity implements View.OnClickListener {
    private TextView emptyText;
    private CommonTitleBar titleBar;
    /**
     * The "emptyMessage" key must match the one read in initData; a null message is stored as-is
     * and shown as empty text.
     */
    public static void start(Context context, String emptyMessage) {
        Intent intent = new Intent(context, SalaryEmptyActivity.class);
        intent.putExtra("emptyMessage", emptyMessage);
        context.startActivity(intent);
    }



    @Override
    public int getContentView() {
        return R.layout.mine_act_salary_empty;
    }

    @Override
    public void initView() {
        emptyText = findViewById(R.id.tv_salary_empty);
        titleBar = findViewById(R.id.ctb_salary_empty_title);
        titleBar.setOnBackClickListener(this);
    }

    @Override
    public void initData() {
        // The message is read from the extras that start placed on the Intent.
        String emptyMessage = getIntent().getExtras().getString("emptyMessage");
        emptyText.setText(emptyMessage);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, SalaryEmptyActivity.class);
        // A filtered fast click still ends the click trace and the tracking call, so every enter
        // call is matched by an end call.
        if (ClickFilter.isFastClick(v)) {
            MethodInfo.onClickEventEnd();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        int id = v.getId();
        if (id == R.id.fl_common_title_back) {
            finish();
        }
        MethodInfo.onClickEventEnd();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
