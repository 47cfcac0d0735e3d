/*
 * Records the outcome of one upload response. handleResponse copies the response code and trace
 * flag into this object, stores the code in AgentConfig, logs, and shows a toast with the app key
 * and the config and upload URLs. The toast reports that collection was switched off when the flag
 * is false, and upload success otherwise. getResponseCode and toString read back the stored
 * values; before any response the code is 0 and needTrace is true.
 */
package com.welvilio.agent.upload;

import com.welvilio.agent.android.business.entity.transfer.UploadDataResponseBean;
import com.welvilio.agent.core.AgentConfig;
import com.welvilio.agent.log.LogFactory;
import com.welvilio.agent.log.Logger;
import com.welvilio.agent.util.AgentContext;
import com.welvilio.agent.util.AgentToast;

/**
 * 上传响应处理类
 */
public final class UploadResponseHandler {

    private Logger logger = LogFactory.getLogger();

    private int responseCode;
    private boolean needTrace = true;
    private boolean responded = false;

    private UploadManager responseUploader;
    private UploadDataResponseBean response;

    UploadResponseHandler(UploadManager uploadManager) {
    }


    public final void handleResponse(UploadDataResponseBean response) {

        // Set before the response is read, so a null response still marks this handler as
        // responded before throwing NullPointerException on the next line.
        this.responded = true;
        this.needTrace = response.mNeedTrace;
        this.responseCode = response.mResponseCode;
        // Keeps the code in AgentConfig as well as in this object.
        AgentConfig.setResponseCode(this.responseCode);

        // Server asked not to trace: logs through both loggers and tells the user the collection
        // switch came back false.
        if (!needTrace) {
            AgentConfig.logger.log("No need to trace from Upload");
            logger.info("No need to trace from Upload");

            AgentContext.getContext();
            AgentToast.show("数据返回采集数据开关为false\nappkey为:"
                    + AgentConfig.getConfig().getAppKey()
                    + "\nconfig地址为:"
                    + AgentConfig.getConfig().getConfigUrl() + "\nupload地址为:"
                    + AgentConfig.getConfig().getUploadUrl());

        } else {
            // The success case logs only through AgentConfig's logger, including the numeric code.
            AgentConfig.logger.log("UR OK " + responseCode);

            AgentContext.getContext();
            AgentToast.show("数据上传成功\nappkey为:"
                    + AgentConfig.getConfig().getAppKey()
                    + "\nconfig地址为:"
                    + AgentConfig.getConfig().getConfigUrl() + "\nupload地址为:"
                    + AgentConfig.getConfig().getUploadUrl());

        }
    }

    public final int getResponseCode() {
        return responseCode;
    }

    private static void reportResponseCode(int responseCode) {
        AgentConfig.setResponseCode(responseCode);
    }

    private boolean isResponded() {
        return responded;
    }

    private boolean isNeedTrace() {
        return needTrace;
    }

    @Override
    public final String toString() {
        // For example: UploadDataResponse { responseCode='200', needTrace='true' }.
        return "UploadDataResponse { responseCode='" + responseCode + "', needTrace='" + needTrace + "' }";
    }
}
