/*
 * Launch screen that decides where the app opens. initView starts the config service and hides the
 * navigation bar; initData reads the splash settings from preferences, optionally waits on an
 * install check, and then handleSchemeIntent turns a deep-link URI into a sticky event before
 * calling showSplashOrNext. A first launch goes to the guide. Otherwise a stored splash image is
 * shown for the configured time or skipped, and goToNextPage routes to the lock screen, a module
 * provider or login, then finishes. The delayed handler post, the skip button and the
 * splashClicked flag checked in onResume all lead into goToNextPage, and skip and onDestroy clear
 * pending posts.
 */
package com.prisalin.yunshome.login.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.prisalin.checkinstall.CheckInstallAPI;
import com.prisalin.checkinstall.InstallCallback;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.arouter.provider.IModuleMainProvider;
import com.prisalin.yunshome.common.arouter.provider.IModuleMineProvider;
import com.prisalin.yunshome.common.bean.OAProcessBean;
import com.prisalin.yunshome.common.bean.SchemeDataBean;
import com.prisalin.yunshome.common.event.EventPoster;
import com.prisalin.yunshome.common.mvp.BaseMvpActivity;
import com.prisalin.yunshome.common.provider.ModuleProviderFactory;
import com.prisalin.yunshome.common.ui.activity.WebViewTencentActivity;
import com.prisalin.yunshome.common.utils.FingerprintHelper;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.common.utils.log.LogDispatcher;
import com.prisalin.yunshome.login.R;
import com.prisalin.yunshome.login.ui.AppConfigService;

import java.io.File;

/**
 * Package：com.prisalin.yunshome.login.ui.activity
 * ClassName: WelcomeActivity
 * Description: 启动页
 */
@Instrumented
public class WelcomeActivity extends BaseMvpActivity implements View.OnClickListener {

    public static final int CODE_SETTING = 1;

    public static final String TAG = WelcomeActivity.class.getSimpleName();
    private ImageView splashImage;
    private TextView skipText;
    private String splashUrl;
    private long splashDurationMs;
    private File splashFile;
    /**
     * Created with the constructing thread's looper, which is the main thread for an activity, so
     * the delayed goToNextPage runs on the UI thread.
     */
    private final Handler handler = new Handler();
    /**
     * Set when the splash image is tapped; onResume uses it to move on once the user comes back
     * from the web page that tap may open.
     */
    private boolean splashClicked = false;
    private boolean splashEnabled = false;

    @Override
    public int getContentView() {
        return R.layout.login_act_welcome;
    }

    @Override
    public void initView() {
        // 启动配置接口请求服务
        startAppConfigService();
        ImmersionBar.with(this)
                .statusBarView(findViewById(R.id.top_view))
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .init();

        splashImage = ViewFinder.find(this, R.id.image_splash);
        splashImage.setOnClickListener(this);
        skipText = ViewFinder.find(this, R.id.txt_skip);
        skipText.setOnClickListener(this);
    }

    @Override
    public void initData() {
        splashFile = new File(PrefUtils.getSplashPath());
        splashEnabled = PrefUtils.getSplashNeedOpen();
        splashUrl = PrefUtils.getSplashH5Url();
        // Preferences store seconds; for example, 3 becomes 3000 ms for the delayed post.
        splashDurationMs = PrefUtils.getSplashShowTime() * 1000L;
        // 检查依赖应用是否已安装
        if (PrefUtils.isYdSpaceSwitch()) {
            // On this path the deep-link handling, and with it the splash and all navigation, runs
            // only from onInstalled.
            CheckInstallAPI.checkInstallYdSpace(this, new InstallCallback() {
                @Override
                public void onInstalled() {
                    handleSchemeIntent();
                }

                @Override
                public boolean onCancel() {
                    return false;
                }
            });
        } else {
            handleSchemeIntent();
        }
    }

    private void handleSchemeIntent() {
        Intent intent = getIntent();
        Uri uri = intent.getData();
        if (uri != null) {
            String url = uri.toString();
            String host = uri.getHost();//url的域名部分
            LogDispatcher.error(TAG, "url : " + url);
            if ("goToConfigProcessType".equals(host)) {
                String userid = uri.getQueryParameter("userid");
                String thirdSysType = uri.getQueryParameter("thirdSysType");
                SchemeDataBean dataBean = new SchemeDataBean();
                dataBean.setUserId(userid);
                dataBean.setProcessType(thirdSysType);
                // Each matching branch posts a sticky event keyed by a resource id; an unmatched
                // host posts nothing, and navigation still goes ahead.
                EventPoster.postSticky(R.id.jump_to_process_type, dataBean);
            } else if ("todo".equals(host)) {
                EventPoster.postSticky(R.id.jump_to_todo, "");
            } else if ("goToConfigProcessTypeNumList".equals(host)) {
                EventPoster.postSticky(R.id.jump_to_process_type_num_list, "");
            } else if ("applyProcess".equals(host)) {
                String processType = uri.getQueryParameter("processType");
                String jumpType = uri.getQueryParameter("jumpType");
                String processDefName = uri.getQueryParameter("processDefName");
                String processInstName = uri.getQueryParameter("processInstName");
                OAProcessBean.ProcessTypeBean dataBean = new OAProcessBean.ProcessTypeBean();
                dataBean.setProcessType(processType);
                dataBean.setJumpType(jumpType);
                dataBean.setProcessDefName(processDefName);
                dataBean.setProcessInstName(processInstName);
                EventPoster.postSticky(R.id.jump_to_apply_process, dataBean);
            }
        }
        // Runs whether or not the intent carried a URI.
        showSplashOrNext();
    }

    private void startAppConfigService() {
        Intent intent = new Intent(this, AppConfigService.class);
        Bundle bundle = new Bundle();
        bundle.putString("taskName", "appConfig");
        intent.putExtras(bundle);
        // From Android O on, a service started this way must call startForeground shortly after
        // starting, so the platform-specific call is chosen here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs on the first start, before any tap, so the flag keeps that pass from
        // navigating.
        if (splashClicked) {
            goToNextPage();
        }
    }

    private void showSplashOrNext() {
        if (PrefUtils.isFirstUse()) {
            startActivity(new Intent(this, GuideActivity.class));
            // The flag is cleared right after the guide is launched, so the guide shows only once.
            PrefUtils.setFirstUse(false);
            finish();
        } else {
            // A missing file or a disabled flag skips the image and navigates at once.
            if (splashFile != null && splashFile.exists() && splashEnabled) {
                RequestManager requestManager = Glide.with(this);
                requestManager.load(splashFile).into(splashImage);
                skipText.setVisibility(View.VISIBLE);
                // The skip button and the image tap cancel this post with
                // removeCallbacksAndMessages(null).
                handler.postDelayed(this::goToNextPage, splashDurationMs);
            } else {
                goToNextPage();
            }
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, WelcomeActivity.class);
        if (v.getId() == R.id.image_splash) {
            splashClicked = true;
            // The web page opens only when a URL is set and the user is logged in; otherwise the
            // timer keeps running and still calls goToNextPage.
            if (!TextUtils.isEmpty(splashUrl) && PrefUtils.isLogin()) {
                handler.removeCallbacksAndMessages(null);
                WebViewTencentActivity.start(this, splashUrl);
            }
        } else if (v.getId() == R.id.txt_skip) {
            goToNextPage();
            handler.removeCallbacksAndMessages(null);
        }
        MethodInfo.onClickEventEnd();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * finish() is reached in every branch; in the fingerprint branch it runs right after the check
     * starts, before the callback reports back.
     */
    private void goToNextPage() {
        if (PrefUtils.isLogin()) {
            if (PrefUtils.isFingerprint()) {
                FingerprintHelper.checkFingerprint(this, new FingerprintHelper.FingerprintCallback() {
                    @Override
                    public void onResult(boolean result, String msg) {
                        // A true result opens LockInActivity; a false one falls back to
                        // navigateToMain.
                        if (result) {
                            LockInActivity.start(WelcomeActivity.this);
                        } else {
                            navigateToMain();
                        }
                    }
                });
            } else {
                navigateToMain();
            }
        } else {
            LoginActivity.start(this);
        }
        finish();
    }

    private void navigateToMain() {
        // A non-empty lock string sends control to the mine provider's setNotifyEnabled with false
        // instead of opening the home screen.
        if(!TextUtils.isEmpty(PrefUtils.getLockString())){
            IModuleMineProvider provider = (IModuleMineProvider) ModuleProviderFactory.getProviderByPath("/mine/provider");
            provider.setNotifyEnabled(this, false);
        }else{
            IModuleMainProvider provider = (IModuleMainProvider) ModuleProviderFactory.getProviderByPath("/main/provider");
            provider.openHome(this);
        }
    }
}
