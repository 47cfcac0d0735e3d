/*
 * Hosts a Weex page inside an activity. onCreate sets the layout and records the container id,
 * then init reads a bundle URL from the launching Intent and builds the page fragment.
 * createFragment asks ZCacheManager to resolve the URL; its callback picks createFragmentLocal or
 * createFragmentOnline. Both store the result in the shared fragment field and pass it to
 * executeFragment, which attaches the render listener. That listener forwards render events to an
 * optional listener set with setWeexRenderListe, and asks for a cache update when loading or
 * rendering fails. onResume, onActivityResult, onDestroy and getWxSdkInstance all read the same
 * fragment field and check it for null.
 */
package com.prisalin.ydweex.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.log.YdLogger;

import com.melmeno.weex.b.k;
import com.taobao.weex.WXSDKInstance;
import com.prisalin.emasweex.WeexPageDelegate;
import com.prisalin.ydweex.R;
import com.prisalin.zcache.ZCacheManager;
import com.prisalin.zcache.file.YdWeexException;

import java.util.HashMap;

public class YdWeexFragmentActivity extends BaseWeexActivity {
    /**
     * Set only by createFragmentLocal and createFragmentOnline. It stays null when init finds no
     * matching extras or the cache lookup fails, which is why the lifecycle methods check it
     * first.
     */
    protected k fragment;
    private static final String TAG = "YDWeexFragmentActivity";
    /**
     * Optional listener supplied through setWeexRenderListe. The built-in listener calls it before
     * its own handling, and it may stay null.
     */
    private k.e wxRenderListener;
    /**
     * Container id passed to the fragment factories. It is set by setContentView(int, int) and
     * stays 0 if that is never called, so that call must come before any createFragment method.
     */
    private int frameLayoutId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before init so that frameLayoutId is already set when the fragment is created.
        setContentView(R.layout.weex_activity, R.id.frame_root_layout);
        init();
    }

    public k getWeexFragment() {
        return fragment;
    }

    private void init() {
        // Both extras are required: the router flag plus a URL. ydBundleUrl wins and goes through
        // the cache lookup. mBundleUrlOnline is loaded straight as an online URL without the
        // cache. With neither, no fragment is created.
        if (getIntent() != null && getIntent().hasExtra("ydBundleUrl")  && getIntent().hasExtra("YD_ROUTER_PUSH")) {
            String mBundleUrl = getIntent().getStringExtra("ydBundleUrl");
            createFragment(mBundleUrl,getCustomOpt());
        }else if(getIntent() != null && getIntent().hasExtra("mBundleUrlOnline") && getIntent().hasExtra("YD_ROUTER_PUSH")){
            String mBundleUrlOnline = getIntent().getStringExtra("mBundleUrlOnline");
            createFragmentOnline(mBundleUrlOnline,getCustomOpt());
        }
    }

    /**
     * Overload that sets the layout and also records the container id used later when creating
     * fragments.
     */
    protected void setContentView(int layoutId, int frameLayoutId) {
        YdLogger.getInstance().debug("layoutId: " + layoutId + "frameLayoutId: " + frameLayoutId);
        setContentView(layoutId);
        this.frameLayoutId = frameLayoutId;
    }



    @Override
    protected void onResume() {
        if (fragment != null) {
            // The title bar is refreshed from the fragment on every resume, before the base class
            // runs its own onResume.
            setTitleBar(fragment.C0());
        }
        super.onResume();
    }



    /**
     * url
     * 方式一：无论本地线上，使用 zcache 只获取一个 url,使用createFragment
     * 方式二：区分本地线上,然后传入 url ,createFragmentLocal或者createFragmentOnline
     */
    protected k createFragment(String jsUrl, HashMap<String, Object> customOpt) {
        // 把jsUrl传给zcache，由回调返回线上或本地的url
        ZCacheManager.getInstance().loadWeexUrl(jsUrl, new ZCacheManager.ResourceCallback() {
            // Receives the URL that ZCacheManager resolved from jsUrl, together with a flag saying
            // whether it is remote or local.
            @Override
            public void getWeexUr(boolean isOnline, String urlContent) {
                // isOnline picks the loader: true sends urlContent to createFragmentOnline, false
                // sends it to createFragmentLocal. Both loaders already assign fragment
                // themselves, so this assignment repeats theirs.
                if (isOnline) {
                    // 返回的是线上url
                    YdLogger.getInstance().debug("线上资源： " + urlContent);
                    //线上的文件加载
                    fragment = createFragmentOnline(urlContent,customOpt);

                } else {
                    // 返回的是本地url
                    YdLogger.getInstance().debug("加载本地资源");
                    // 加载本地
                    fragment = createFragmentLocal(urlContent,customOpt);

                }
            }

            // No fragment is created on this path; only the error is logged and an update check is
            // started.
            @Override
            public void onFailure(YdWeexException e) {
                //加载失败，发起更新
                YdLogger.getInstance().debug(e.toString());
                // runOnUiThread makes checkUpdate(true, null) run on the UI thread, whichever
                // thread delivered the failure.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ZCacheManager.getInstance().checkUpdate(true, null);
                    }
                });
            }
        });
        // What this returns depends on whether loadWeexUrl ran the callback before returning. init
        // ignores the return value and relies on the fragment field.
        return fragment;
    }

    /**
     * 加载本地
     *
     * @param urlContent
     */
    protected k createFragmentLocal(String urlContent, HashMap<String, Object> customOpt) {
        YdLogger.getInstance().debug("加载预置本地资源");
        // F0 receives the fixed string "pageName" in the slot where G0 receives the URL a second
        // time. The result is stored in fragment before executeFragment runs.
        fragment = (k) k.F0(this, WeexPageDelegate.class, urlContent, "pageName", customOpt,null,frameLayoutId);
        executeFragment(fragment);
        return fragment;
    }

    /**
     * 加载线上
     */
    protected k createFragmentOnline(String jsUrl, HashMap<String, Object> customOpt) {
        fragment = (k) k.G0(this, WeexPageDelegate.class, jsUrl, jsUrl, customOpt,null,frameLayoutId);
        executeFragment(fragment);
        return fragment;
    }

    /**
     * The render listener is attached first, then M0(true) is called. A null fragment skips M0,
     * and setRenderListe also returns early on null.
     */
    private void executeFragment(k fragment) {
        // 设置渲染监听
        setRenderListe(fragment);
        if (fragment != null) {
            fragment.M0(true);
        }
    }


    /**
     * Fragment 渲染时的各种状态监听
     *
     * @param wxRenderListener
     */
    protected void setWeexRenderListe(k.e wxRenderListener) {
        // Only stores the listener. Because the built-in listener reads this field on each event,
        // a listener set later still receives later events.
        this.wxRenderListener = wxRenderListener;
    }

    /**
     * 内置的渲染监听，可重写
     *
     * @param mWeexPageFragment
     */
    protected void setRenderListe(k mWeexPageFragment) {
        if (mWeexPageFragment == null) return;
        // Each override calls the optional listener before the superclass method. onCreateView
        // returns the superclass result, so the optional listener's returned view is ignored.
        mWeexPageFragment.O0(new k.e() {
            @Override
            public View onCreateView(WXSDKInstance wxsdkInstance, View view) {
                if (wxRenderListener != null) {
                    wxRenderListener.onCreateView(wxsdkInstance, view);

                }
                return super.onCreateView(wxsdkInstance, view);
            }

            @Override
            public void onViewCreated(WXSDKInstance wxsdkInstance, View view) {

                if (wxRenderListener != null) {
                    wxRenderListener.onViewCreated(wxsdkInstance, view);
                }
                super.onViewCreated(wxsdkInstance, view);

            }

            @Override
            public void onRefreshSuccess(WXSDKInstance wxsdkInstance, int width, int height) {
                if (wxRenderListener != null) {
                    wxRenderListener.onRefreshSuccess(wxsdkInstance, width, height);
                }
                super.onRefreshSuccess(wxsdkInstance, width, height);

            }

            @Override
            public void onRenderSuccess(WXSDKInstance wxsdkInstance, int width, int height) {
                // Success is recorded with the base activity before the optional listener is told.
                // The title bar is then refreshed from the current fragment.
                isRenderSuccess(true);
                if (wxRenderListener != null) {
                    wxRenderListener.onRenderSuccess(wxsdkInstance, width, height);

                }
                setTitleBar(fragment.C0());
                super.onRenderSuccess(wxsdkInstance, width, height);

            }

            @Override
            public void onException(WXSDKInstance wxsdkInstance, boolean shouldDegrade, String errCode, String msg) {
                // A render failure marks the page as failed and requests the same cache update as
                // a failed lookup in createFragment.
                isRenderSuccess(false);
                if (wxRenderListener != null) {
                    wxRenderListener.onException(wxsdkInstance, shouldDegrade, errCode, msg);
                }
                //更新
                ZCacheManager.getInstance().checkUpdate(true, null);
                super.onException(wxsdkInstance, shouldDegrade, errCode, msg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to the Weex instance so that Weex modules can receive them.
        // It is skipped when there is no fragment or no instance.
        if (fragment != null) {
            WXSDKInstance instance = fragment.C0();
            if (instance != null) {
                instance.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after the base onDestroy and calls y0 only when a fragment was created.
        release();
    }

    private void release() {
        if (fragment != null) fragment.y0();
    }


    /**
     * Returns null while no fragment has been created.
     */
    public WXSDKInstance getWxSdkInstance() {
        if (fragment != null) {
            return fragment.C0();
        }
        return null;
    }
}
