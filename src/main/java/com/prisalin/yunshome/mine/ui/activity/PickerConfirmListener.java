/*
 * Confirm-button handler for the time-type picker in CertificateApplyActivity, closing the picker
 * and then delivering the selected option.
 */
package com.prisalin.yunshome.mine.ui.activity;

import android.view.View;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 时间选择器确认按钮
 */
@Instrumented
class PickerConfirmListener implements View.OnClickListener {
    /**
     * Reaches the activity's package-private pickerView, which holds the picker most recently
     * built by showTimePicker.
     */
    final CertificateApplyActivity activity;

    PickerConfirmListener(CertificateApplyActivity activity) {
        this.activity = activity;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, CertificateApplyActivity.class);
        // Dismiss first, then returnData passes the current wheel selection to the activity's
        // OnOptionsSelectListener.
        activity.pickerView.dismiss();
        activity.pickerView.returnData();
        MethodInfo.onClickEventEnd();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
