/*
 * Shows a component-editing H5 page in a WebView that is created in code and added to a container,
 * after its URL is fetched from a dictionary lookup keyed by "CompnentEdit_H5_URL". Each time a
 * page finishes loading from the same origin as the first history entry, the client calls the
 * page's getAppInfoResult with the token and empId. The page reports drag start and stop through
 * the "android" JS interface, and while a drag is active, vertical scrolling is snapped back to
 * the position captured at drag start. Tapping the title bar's right text calls uploadDragCommit
 * and shows a loading dialog, which popNotification later dismisses, either closing the screen on
 * "200" or showing a retry toast. onDestroy detaches the view and the interface before destroying
 * it.
 */
package com.prisalin.yunshome.main.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.Toast
import android.net.Uri
import android.net.http.SslError

import com.welvilio.agent.android.engine.external.Instrumented
import com.welvilio.agent.android.engine.external.MethodInfo
import com.welvilio.agent.android.engine.external.WebViewInstrumentation
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.prisalin.yunshome.base.util.ViewFinder
import com.prisalin.yunshome.common.dialog.PermissionDialogHelper
import com.prisalin.yunshome.common.event.EventPoster
import com.prisalin.yunshome.common.network.util.JsonUtil
import com.prisalin.yunshome.common.rx.ResponseObserver
import com.prisalin.yunshome.common.ui.activity.CommonBaseActivity
import com.prisalin.yunshome.common.ui.widgets.CommonTitleBar
import com.prisalin.yunshome.common.utils.PrefUtils
import com.prisalin.yunshome.common.utils.SchedulerUtil
import com.prisalin.yunshome.main.R
import com.prisalin.yunshome.main.api.MainApiClient
import com.prisalin.yunshome.main.h5.YdWebSettings2

import org.json.JSONException
import org.json.JSONObject

/**
 * 编辑部件界面
 */
@Instrumented
class PartEditActivity : CommonBaseActivity(),View.OnClickListener {

    /**
     * Holds the runtime-created WebView; addWebView adds it here and onDestroy removes it again.
     */
    private var container:FrameLayout?= null
    /**
     * Null until addWebView runs, and set back to null in onDestroy, so late callbacks that check
     * it skip their work.
     */
    private var webView :WebView?= null
    private var titleBar: CommonTitleBar? = null

    override fun getContentView(): Int {
        return R.layout.activity_part_edit
    }

    companion object {
        /**
         * Starts the screen with no extras, because the page URL comes from the server rather than
         * from the intent.
         */
        fun start(context:Context){
            val intent = Intent(context, PartEditActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Back and right-text taps on the title bar both go to onClick, which tells them apart by view
     * id.
     */
    override fun initView() {
        titleBar = ViewFinder.find(this, R.id.ctb_part_edit)
        container = ViewFinder.find(this, R.id.fl_container)
        titleBar?.setOnBackClickListener(this)
        titleBar?.setRightTextOnClickListener(this)

        addWebView()
    }

    /**
     * The request body maps "code" to the dictionary key, and the response's "description" entry
     * is used as the page URL.
     */
    override fun initData() {
        val paramsMap = HashMap<String?, Any?>()
        paramsMap["code"] = "CompnentEdit_H5_URL"
        val jsonParams = JsonUtil.toRequestBody(paramsMap, true)
        //组件编辑h5路径地址
        MainApiClient.forServer("SERVER_APP")
            .getDictData(jsonParams)
            .compose(SchedulerUtil.ioToMainTransformer())
            .subscribe(object : ResponseObserver<Map<String, Any>>() {
                override fun onSuccess(data: Map<String, Any>?) {
                    // A response that arrives after onDestroy finds webView null and is ignored.
                    if(webView != null){
                        val desc = data?.get("description") as String
                        webView?.loadUrl(desc)
                        SensorsDataAutoTrackHelper.loadUrl2(webView,desc)
                    }
                }

                override fun onFinish() {
                }
            })
    }

    /**
     * The view is removed from its parent and the "android" bridge is removed before destroy, then
     * the field is nulled so the network callback and commitEdit skip a destroyed view.
     */
    override fun onDestroy() {
        webView?.let {
            container?.removeView(it)
            it.removeJavascriptInterface("android")
            it.destroy()
        }
        webView = null
        super.onDestroy()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun addWebView() {
        webView = WebView(this)
        val settings = YdWebSettings2()
        webView?.let { settings.configure(it)}
        val jsInterface = PartEditJsInterface(this)
        // "android" is the object name the page uses for dragStart, dragStop and popNotification,
        // and onDestroy removes the same name.
        webView?.addJavascriptInterface(jsInterface,"android")
        val webViewClient = PartEditWebViewClient(webView!!)
        WebViewInstrumentation.setsetWebViewClient(webView, webViewClient)
        webView?.webChromeClient = object :WebChromeClient() {
            // The loaded page's title replaces the title bar text.
            override fun onReceivedTitle(view: WebView, title: String) {
                titleBar!!.setTitle(title)
                super.onReceivedTitle(view, title)
            }
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                WebViewInstrumentation.setProgressChanged(view, newProgress)
                super.onProgressChanged(view, newProgress)
            }
        }
        // View.setOnScrollChangeListener exists only from API 23, so on older devices no scroll
        // pinning happens during a drag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            webView?.setOnScrollChangeListener { view: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
                restoreScroll(jsInterface,webView!!,view,scrollX,scrollY,oldScrollX,oldScrollY)

            }
        }
        // Full width, height wrapped to the content; the transparent background lets the
        // container's background show through.
        val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.WRAP_CONTENT)
        webView?.layoutParams = params
        webView?.setBackgroundColor(Color.TRANSPARENT)
        container!!.addView(webView)
    }

    /**
     * Pins only the vertical offset and forces x to 0. For example, if dragStart saw scrollY 300
     * and the drag scrolls the view to 420, this call scrolls it back to (0, 300).
     */
    private fun restoreScroll(jsInterface:PartEditJsInterface,webView:WebView,view: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {

        //如果是正在拖拽中，则强行恢复pos位置
        if(jsInterface.isDragging()){
            webView.scrollTo(0,jsInterface.getScrollY())
        }
    }

    @SensorsDataInstrumented
    override fun onClick(v: View?) {
         // The enter and end hooks bracket the whole handler, so any early exit added later must
         // also call onClickEventEnd.
         MethodInfo.onClickEventEnter(v, PartEditActivity::class.java)
         when(v?.id){
             R.id.fl_common_title_back -> {
                 // Back first walks the WebView history, and the activity closes only when the
                 // page has no earlier entry.
                 if (webView!!.canGoBack()) { //判断可否返回上一个页面
                     webView!!.goBack()
                 } else {
                     finish()
                 }
             }
             //提交编辑结果
             R.id.tv_common_title_right ->{
                 commitEdit()
             }
         }
         MethodInfo.onClickEventEnd()
         SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * 提交编辑结果
     */
    private fun commitEdit() {
        // The JSONObject string is spliced directly into the javascript: URL, so uploadDragCommit
        // receives an object literal such as {"empId": ...}; if putting empId fails, the call gets
        // an empty object.
        var json= JSONObject()
        try {
            json.put("empId", PrefUtils.getEmpId())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        if(webView != null){

            val jsStr = "javascript:uploadDragCommit($json)"
            webView!!.loadUrl(jsStr)
            SensorsDataAutoTrackHelper.loadUrl2(webView,jsStr)

        }
        // This loading dialog is dismissed only by the page's popNotification callback.
        PermissionDialogHelper.showLoading(this)
    }

    /**
     * Keeps its own WebView reference so it can read the back/forward history and inject script,
     * independent of the view argument passed to callbacks.
     */
    @Instrumented
    class PartEditWebViewClient (private val webView: WebView) : WebViewClient() {


        /**
         * For pages from another origin, only the instrumentation hook and super run, so the token
         * and empId are sent only to pages matching the first page's origin.
         */
        override fun onPageFinished(view: WebView, url: String) {
            WebViewInstrumentation.webViewPageFinished(view, url)
            if (!isSameOriginAsFirstPage(url)) {
                super.onPageFinished(view, url)
                return
            }
            val json= JSONObject()
            try {
                //发送token 用于校验用户是否登陆
                json.put("token", PrefUtils.getToken())
                //发送员工编号
                json.put("empId", PrefUtils.getEmpId())
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            val jsStr = "javascript:getAppInfoResult($json)"
            webView.loadUrl(jsStr)
            SensorsDataAutoTrackHelper.loadUrl2(webView,jsStr)
            super.onPageFinished(view, url)
        }

        /**
         * Compares scheme and host without regard to case, and compares ports exactly, against
         * history entry 0. Both URLs without an explicit port give -1 and match, while http
         * against https fails. It returns false for a null URL, an empty history, a null first
         * URL, or a first URL lacking a scheme or host.
         */
        private fun isSameOriginAsFirstPage(url: String?): Boolean {
            val history = webView.copyBackForwardList()
            if (url == null || history.size == 0) return false
            val first = Uri.parse(history.getItemAtIndex(0)?.url ?: return false)
            val current = Uri.parse(url)
            return first.scheme != null && first.host != null &&
                first.scheme.equals(current.scheme, ignoreCase = true) &&
                first.host.equals(current.host, ignoreCase = true) &&
                first.port == current.port
        }

        /**
         * Each error callback runs the default handling first, then forwards the same arguments to
         * the instrumentation hook.
         */
        override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
            super.onReceivedError(view, errorCode, description, failingUrl)
            WebViewInstrumentation.onReceivedError(view, errorCode, description, failingUrl)
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            super.onReceivedError(view, request, error)
            WebViewInstrumentation.onReceivedError(view, request, error)
        }

        override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
            super.onReceivedHttpError(view, request, errorResponse)
            WebViewInstrumentation.onReceivedHttpError(view, request, errorResponse)
        }

        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
            super.onReceivedSslError(view, handler, error)
            WebViewInstrumentation.onReceivedSslError(view, handler, error)
        }
    }

    inner class PartEditJsInterface(context:Context) {
        @Volatile
        private var scrollY = 0
        @Volatile
        private var dragging = false

        fun isDragging():Boolean{
            return dragging
        }

        fun getScrollY(): Int {
            return scrollY
        }

        @JavascriptInterface
        fun dragStart(h5Msg: String?) {
            // Captures the offset that restoreScroll keeps snapping back to until dragStop clears
            // the flag.
            scrollY = webView!!.scrollY
            dragging = true

        }

        @JavascriptInterface
        fun dragStop(h5Msg: String?){
            dragging = false
        }

        @JavascriptInterface
        fun popNotification(h5Msg: String?) {
            // Any notification dismisses the loading dialog. A null or empty message does nothing
            // else, "200" posts edit_part with an empty payload and closes the screen, and any
            // other text shows the failure toast.
            PermissionDialogHelper.dismissLoading()
            if(!TextUtils.isEmpty(h5Msg)){
                if("200" == h5Msg){
                    EventPoster.post(R.id.edit_part,"")
                    finish()
                }else{
                    Toast.makeText(this@PartEditActivity, "编辑失败，请重试",Toast.LENGTH_LONG).show()
                }
            }
        }
    }
}
