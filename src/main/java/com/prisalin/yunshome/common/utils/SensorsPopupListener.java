/*
 * Receives popup callbacks from the Sensors Focus SDK and logs load success or failure, clicks and
 * closes under the "CmsSDK" tag. For a click, it checks the action model against the SDK's COPY,
 * OPEN_LINK and CUSTOMIZE constants; an open-link action opens its value in H5ActionActivity using
 * the context passed to the constructor.
 */
package com.prisalin.yunshome.common.utils;

import android.content.Context;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.JSONObjectInstrumentation;
import com.sensorsdata.sf.ui.listener.PopupListener;
import com.sensorsdata.sf.ui.view.SensorsFocusActionModel;
import com.prisalin.yunshome.common.ui.activity.H5ActionActivity;
import com.prisalin.yunshome.common.utils.log.LogDispatcher;

import org.json.JSONObject;

@Instrumented
public class SensorsPopupListener implements PopupListener {

    public SensorsPopupListener(Context context) {
        this.context = context;
    }

    private Context context;

    @Override
    public void onPopupLoadSuccess(String planId) {
        LogDispatcher.info("CmsSDK", "弹窗配置加载成功 planId: " + planId);
    }

    @Override
    public void onPopupLoadFailed(String planId, int errorCode, String errMessage) {
        LogDispatcher.error("CmsSDK", "弹窗配置加载失败 planId: " + planId + "  errorCode: " + errorCode + "  errMessage: " + errMessage);
    }

    @Override
    public void onPopupClick(String planId, SensorsFocusActionModel sensorsFocusActionModel) {

        LogDispatcher.error("CmsSDK", "点击弹窗 planId: " + planId);
        if (sensorsFocusActionModel == SensorsFocusActionModel.COPY) {
            String value = sensorsFocusActionModel.getValue();

            LogDispatcher.error("CmsSDK", "点击弹窗处理 复制内容：" + value);

        } else if (sensorsFocusActionModel == SensorsFocusActionModel.OPEN_LINK) {

            String value = sensorsFocusActionModel.getValue();

            LogDispatcher.error("CmsSDK", "点击弹窗处理 跳转链接：" + value);

            // The link value from the action model is passed on unchanged to openLink.
            openLink(value);


        } else if (sensorsFocusActionModel == SensorsFocusActionModel.CUSTOMIZE) {
            StringBuilder builder = new StringBuilder().append("点击弹窗处理 自定义处理：");
            JSONObject jsonObject = sensorsFocusActionModel.getExtra();

            // A null extra object fails the instanceof test and is logged as "null" through
            // String.valueOf; otherwise the JSON text is produced by the instrumentation helper.
            LogDispatcher.error("CmsSDK", builder.append(!(jsonObject instanceof JSONObject) ? String.valueOf(jsonObject)
                    : JSONObjectInstrumentation.toString(jsonObject)).toString());

        }

    }

    public void openLink(String value) {
        // Uses the context given at construction, so the listener needs a context that can start
        // activities.
        H5ActionActivity.launchH5Activity(context, value, false, null);
    }

    @Override
    public void onPopupClose(String planId) {

        LogDispatcher.info("CmsSDK", "onPopupClose planId: " + planId);
    }
}
