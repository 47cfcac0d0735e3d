/*
 * Describes one log upload. run() calls Logan.s to send the log for fileDate to the upload
 * endpoint, with headers built from the constructor values and the RemoteLog settings. The
 * callback writes the HTTP status code and the response body through LogUtil.sdkLog.
 */
package com.prisalin.remote_log.task

import com.dianping.logan.Logan
import com.prisalin.remote_log.RemoteLog
import com.prisalin.remote_log.util.LogUtil

import java.util.HashMap

class UpdateTask(
    private val deviceId: String,
    private val versionCode: String,
    private val versionName: String,
    private val taskId: String,
    private val fileDate: String,
) : Runnable {

    override fun run() {
        // The path is appended to loganBaseUrl with no separator, so the base URL must already end
        // with a slash.
        Logan.s(RemoteLog.loganBaseUrl + "v1/log/upload.json",
            fileDate,
            createHeaders())
        { statusCode, serverResp ->
            val resultData = if (serverResp != null) String(serverResp) else ""
            // A null response body is logged as an empty string.
            LogUtil.sdkLog("日志上传结果, http状态码: $statusCode, 详细: $resultData")
        }
    }

    /**
     * Each call builds a fresh map, so the header values are read from RemoteLog at the moment of
     * upload.
     */
    private fun createHeaders(): Map<String, String> {
        val headers = HashMap<String, String>()
        //设备ID
        headers["deviceId"] = deviceId
        //客户端APP版本号
        headers["buildVersion"] = versionCode
        headers["appVersion"] = versionName
        // platform is always sent as the fixed string "1".
        headers["platform"] = "1"
        headers["appId"] = RemoteLog.jgAppKey
        headers["token"] = RemoteLog.loganToken
        headers["taskId"] = taskId
        /**
         * 此次上传日志文件的日期
         */
        headers["fileDate"] = fileDate
        headers["wtappKey"] = RemoteLog.wtAppKey
        return headers
    }
}
