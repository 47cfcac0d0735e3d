/*
 * Shows how much cache the app holds and lets the user clear it. refreshCacheSize reads CacheUtil
 * to set the size label, its colour and whether the clear button is enabled. initData runs it
 * once, and it runs again after a successful clear. Clearing wipes the QbSdk WebView cache
 * immediately, then requests storage permissions, clearing CacheUtil's cache only when they are
 * granted and showing a denial dialog otherwise.
 */
package com.prisalin.yunshome.mine.ui.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView

import com.welvilio.agent.android.engine.external.Instrumented
import com.welvilio.agent.android.engine.external.MethodInfo
import com.hjq.toast.ToastUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.tbruyelle.rxpermissions2.RxPermissions
import com.tencent.smtt.sdk.QbSdk
import com.prisalin.yunshome.base.util.ClickFilter
import com.prisalin.yunshome.common.dialog.PermissionDialogHelper
import com.prisalin.yunshome.common.ui.activity.CommonBaseActivity
import com.prisalin.yunshome.common.ui.widgets.CommonTitleBar
import com.prisalin.yunshome.common.utils.CacheUtil
import com.prisalin.yunshome.mine.R

@Instrumented
class ClearCacheActivity : CommonBaseActivity(), View.OnClickListener {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            // Launches with no extras; all state is read from CacheUtil.
            val intent = Intent(context, ClearCacheActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * lateinit fields bound in initView; refreshCacheSize uses them, so initView must have run
     * before it.
     */
    private lateinit var mTvClear: TextView
    private lateinit var mTvCacheSize: TextView
    private lateinit var mCtbClearCache: CommonTitleBar

    override fun getContentView(): Int {
        return R.layout.mine_act_clear_cache
    }

    override fun initView() {
        mTvClear = findViewById<TextView>(R.id.tv_clear)!!
        mTvCacheSize = findViewById<TextView>(R.id.tv_cache_size)!!
        mCtbClearCache = findViewById<CommonTitleBar>(R.id.ctb_clear_cache)!!
        mTvClear.setOnClickListener(this)
        mCtbClearCache.setOnBackClickListener(this)
    }

    override fun initData() {
        refreshCacheSize()
    }

    @SuppressLint("CheckResult")
    @SensorsDataInstrumented
    override fun onClick(v: View) {
        MethodInfo.onClickEventEnter(v, ClearCacheActivity::class.java)
        // A filtered fast click still calls onClickEventEnd and the tracking hook before
        // returning, so every enter is paired with an end.
        if (ClickFilter.isFastClick(v)) {
            MethodInfo.onClickEventEnd()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
            return
        }
        when (v.id) {
            R.id.tv_clear -> {
                //清除X5WebView缓存
                QbSdk.clearAllWebViewCache(this, true)
                // The QbSdk cache is cleared before the permission result arrives, so it happens
                // even when the request is denied. RxPermissions emits true only when every
                // requested permission is granted.
                RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe { grant ->
                        if (grant) {
                            CacheUtil.clearAllCache(this)
                            ToastUtils.show("缓存已清除")
                            refreshCacheSize()
                        } else {
                            PermissionDialogHelper.showPermissionDeniedDialog(this, "外部存储")
                        }
                    }
            }
            R.id.fl_common_title_back -> {
                finish()
            }
        }
        MethodInfo.onClickEventEnd()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun refreshCacheSize() {
        // Example: with a size of 0, the label turns c_999999 and the clear button is disabled,
        // while any nonzero size gives c_FABE00 and an enabled button. The size is read again for
        // the button rather than reusing size.
        mTvCacheSize.setText(CacheUtil.getCacheSizeText(this))
        val size: Long = CacheUtil.getCacheSize(this)
        mTvCacheSize.setTextColor(
            resources.getColor(
                if (size == 0L) R.color.c_999999 else R.color.c_FABE00
            )
        )
        mTvClear.setEnabled(CacheUtil.getCacheSize(this) != 0L)
    }
}
