package com.prisalin.remote_log

import android.content.Context
import com.dianping.logan.Logan
import com.dianping.logan.LoganConfig
import com.prisalin.remote_log.auth.AuthInteractor
import com.prisalin.remote_log.task.LogUpdateDispatcher
import com.prisalin.remote_log.task.UpdateTask
import com.prisalin.remote_log.util.LogUtil
import com.prisalin.remote_log.util.MD5Util
import com.prisalin.remote_log.util.ProcessUtil
import com.prisalin.yunshome.base.BaseApplication
import com.prisalin.yunshome.base.util.AppVersionUtils
import com.prisalin.yunshome.common.rx.ServerConfig
import com.prisalin.yunshome.common.utils.DeviceUtils
import com.prisalin.yunshome.common.utils.h5.UrlConfig
import org.json.JSONObject

/**
 * 远程日志: the app's log is written through Logan; the log server authorises the device when the
 * push client id arrives, and a push message of type [LOG_CONTENT_TYPE] ({"taskId", "fileDate"})
 * uploads that day's log file.
 */
object RemoteLog {

    const val LOG_CONTENT_TYPE = "remote_log"

    val jgAppKey = "YOUR_JPUSH_APPKEY"
    val wtAppKey: String = UrlConfig.getAppKey()
    val encryptKey16 = "YOUR_16_CHAR_KEY"
    val encryptIV16 = "YOUR_16_CHAR_IV_"
    val loganBaseUrl: String get() = ServerConfig.getUrl("SERVER_LOGAN") + "/logan/"
    val appName: String get() = BaseApplication.getContext().getString(R.string.app_name)

    /** The token the log server issued to this device; sent with each upload. */
    var loganToken = ""
    var configUserId: String? = null
        private set

    private val dispatcher = LogUpdateDispatcher()

    init {
        val context = BaseApplication.getContext()
        Logan.init(LoganConfig.Builder()
            .setCachePath(context.filesDir.absolutePath)
            .setPath(context.getExternalFilesDir(null)!!.absolutePath + "/logan_v1")
            .setEncryptKey16(encryptKey16.toByteArray())
            .setEncryptIV16(encryptIV16.toByteArray())
            .build())
    }

    /** The push client id arrived: the device asks the log server for its upload token. */
    fun onReceiveClientId(context: Context, cid: String) {
        if (ProcessUtil.isMainProcess(context)) {
            AuthInteractor().fetchLoganAuth(context, cid)
        }
    }

    /** Uploads the log file a push message asks for; other messages are not for the log. */
    fun triggerLog(context: Context, contentType: String?, content: String?) {
        if (LOG_CONTENT_TYPE != contentType || content.isNullOrEmpty()) {
            return
        }
        try {
            val task = JSONObject(content)
            val deviceId = MD5Util.encryptMD5(DeviceUtils.getDeviceId(context) + wtAppKey)
            dispatcher.addUploadTask(UpdateTask(deviceId,
                AppVersionUtils.getVersionCode(context).toString(),
                AppVersionUtils.getVersionName(context),
                task.getString("taskId"), task.getString("fileDate")))
            dispatcher.execute()
        } catch (e: Exception) {
            LogUtil.sdkLog("日志任务解析失败：$content")
        }
    }

    fun bindUserId(userId: String?) {
        configUserId = userId
    }
}
