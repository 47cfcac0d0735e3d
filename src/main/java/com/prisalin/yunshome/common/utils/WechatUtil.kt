/*
 * Connects the app to the WeChat Open SDK: it builds and registers an IWXAPI, shares a
 * base64-encoded image or a file, and opens a mini program. Each send fills a SendMessageToWX.Req
 * or WXLaunchMiniProgram.Req and passes it to an IWXAPI supplied by the caller, which createApi
 * provides already registered. Images are decoded by BitmapUtils, and their thumbnail becomes PNG
 * bytes through bitmapToBytes. On newer Android, files are passed as a content URI that WeChat's
 * package is granted read access to. The isWechatInstalled check guards only the mini program
 * launch.
 */
package com.prisalin.yunshome.common.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.os.Build
import android.text.TextUtils
import com.hjq.toast.ToastUtils
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXFileObject
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.prisalin.yunshome.common.utils.log.LogDispatcher
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.UnsupportedEncodingException
import java.net.URLDecoder

object WechatUtil {
    @JvmStatic
    fun createApi(context: Context): IWXAPI {
        // The same app ID is used here, when the receiver registers again, and in
        // isWechatInstalled.
        val api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true)
        api.registerApp("YOUR_WECHAT_APP_ID")
        // Registers the app again whenever a broadcast with WeChat's refresh action arrives.
        context.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                api.registerApp("YOUR_WECHAT_APP_ID")
            }
        }, IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"))
        return api
    }

    /**
     * 分享图片（Bitmap）
     */
    @JvmStatic
    fun shareImage(base64Img: String?, api: IWXAPI, scene: Int) {
        try {
            val bmp = BitmapUtils.decodeBase64Bitmap(base64Img)

            val imgObj = WXImageObject(bmp)

            val msg = WXMediaMessage()
            msg.mediaObject = imgObj

            // The 150 by 150 thumbnail must be made before the full bitmap is recycled on the next
            // line. bitmapToBytes then recycles the thumbnail too, because needRecycle is true.
            val thumbBmp =
                Bitmap.createScaledBitmap(bmp, 150, 150, true)
            bmp.recycle()
            msg.thumbData = bitmapToBytes(thumbBmp, true)


            val req = SendMessageToWX.Req()
            // The transaction id is "img" followed by the current time in milliseconds.
            req.transaction = buildTransaction("img")
            req.message = msg
            req.scene = scene
            api.sendReq(req)

        } catch (e: Exception) {
            // Any failure while decoding or sending is only printed, so the caller gets no signal.
            e.printStackTrace()
        }
    }

    /**
     * 分享文件
     */
    @JvmStatic
    fun shareFile(context: Context, file: File, api: IWXAPI, scene: Int) {
        // From Android N on, WeChat receives a content URI string instead of a raw path, and that
        // string is null when the file is missing.
        val filepath = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            getShareFileUri(context, file);
        } else {
            file.absolutePath;
        }
        val fileObj = WXFileObject()
        fileObj.filePath = filepath
        val msg = WXMediaMessage(fileObj)
        msg.title = file.name
        msg.mediaObject = fileObj
        val req = SendMessageToWX.Req()
        // The transaction id here is just the current time in milliseconds.
        req.transaction = System.currentTimeMillis().toString()
        req.message = msg
        req.scene = scene
        api.sendReq(req)
    }

    fun getShareFileUri(context: Context, targetFile: File?): String? {
        if (targetFile == null || !targetFile.exists()) {
            return null;
        }
        val uri = FileUriHelper.getUriForFile(context, targetFile);
        // Read permission on the URI is granted to WeChat's package so that it can open the file.
        context.grantUriPermission("com.tencent.mm", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
        return uri.toString()
    }

    /**
     * 图片转为字节
     */
    fun bitmapToBytes(bmp: Bitmap, needRecycle: Boolean): ByteArray {
        val output = ByteArrayOutputStream()
        // PNG is lossless, so the quality value of 100 does not change the output.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output)
        if (needRecycle) {
            bmp.recycle()
        }
        val result = output.toByteArray()
        try {
            output.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    private fun buildTransaction(type: String?): String {
        // A null type yields only the millisecond timestamp.
        return if (type == null) System.currentTimeMillis()
            .toString() else type + System.currentTimeMillis()
    }

    /**
     * 启动小程序
     */
    @JvmStatic
    fun launchMiniProgram(
        context: Context,
        username: String?,
        path: String?,
        type: String?, iwxapi: IWXAPI
    ) {
        // Shows a toast and sends nothing when WeChat is not found.
        if (!isWechatInstalled(context)) {
            ToastUtils.show("请先安装微信客户端")
            return
        }
        val req: WXLaunchMiniProgram.Req = WXLaunchMiniProgram.Req()
        req.userName = username
        // A null or empty path leaves req.path unset.
        if (!TextUtils.isEmpty(path)) {
            try {
                // The path is URL-decoded, so for example "pages%2Findex" becomes "pages/index".
                // If UTF-8 is reported as unsupported, the raw path is kept instead.
                req.path = URLDecoder.decode(path, "UTF-8")
                LogDispatcher.error("path", URLDecoder.decode(path, "UTF-8"))
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
                req.path = path
            }
        }
        // "preview" and "test" pick those versions. Any other value, including null, picks the release.
        if (type == "preview") {
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW
        } else if (type == "test") {
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_TEST
        } else {
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
        }
        iwxapi.sendReq(req)
    }

    /**
     * 判断当前是否安装微信或者微信客户端能否正常使用
     */
    @JvmStatic
    fun isWechatInstalled(context: Context): Boolean {
        // Creates a separate IWXAPI without registering it, used only for this check.
        val wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID")
        if (!wxApi.isWXAppInstalled) {
            // When the SDK reports WeChat as missing, the installed package list is scanned for
            // "com.tencent.mm" as a second check, so passing either test returns true.
            val pinfo = context.packageManager.getInstalledPackages(0)
            if (pinfo != null) {
                for (i in pinfo.indices) {
                    val pn = pinfo[i].packageName
                    if (pn == "com.tencent.mm") {
                        return true
                    }
                }
            }
            return false
        } else {
            return true
        }
    }
}
