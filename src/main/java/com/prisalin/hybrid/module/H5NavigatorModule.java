/*
 * Lets page JavaScript control the hosting activity's navigation bar and page stack. The six
 * nav-bar setters share one pattern: they take the activity from the SDK instance and use its
 * hashCode as the key to look up an IH5ActionBarListener registered with YdH5SdkManager. They then
 * forward the argument's JSON text to that listener, and do nothing when the argument is not an
 * org.json.JSONObject or no listener is registered. setNavBarHidden instead toggles the ActionBar
 * itself on the UI thread. push stores the page's completion handler in the callback field before
 * routing, and onActivityResult later completes that stored handler, so only the most recent push
 * receives a result.
 */
package com.prisalin.hybrid.module;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.prisalin.hybrid.HybridCore;
import com.prisalin.hybrid.UrlHandler;
import com.prisalin.ydrouter.YdRouterManager;
import com.prisalin.ydx5webview.jsbridge.YdH5SdkManager;
import com.prisalin.ydx5webview.jsbridge.callback.IH5ActionBarListener;
import com.prisalin.ydx5webview.jsbridge.callback.YdCompletionHandler;
import com.prisalin.ydx5webview.jsbridge.module.BaseH5Module;

import java.lang.reflect.Method;

/**
 * @Description: H5导航栏样式
 */
@Keep
public class H5NavigatorModule extends BaseH5Module {
    /**
     * These are the keys of the push argument. pageAction selects a native route, js plus type
     * selects a script page, and params is passed along in either case.
     */
    public static final String JS = "js";

    public static final String TYPE = "type";
    public static final String PAGE_ACTION = "pageAction";
    public static final String PARAMS = "params";
    /**
     * This request code is attached to activities started by push. onActivityResult only answers
     * results that carry it together with RESULT_CODE_ACTIVITY, the code pop hands to the router.
     */
    public static final int REQUEST_CODE_ACTIVITY = 100;
    public static final int RESULT_CODE_ACTIVITY = 1;
    /**
     * setNavBarHidden reads these keys. A hidden value of 0 shows the bar, and 1 hides it.
     */
    public static final String ANIMATED = "animated";
    public static final String HIDDEN = "hidden";
    public static final String UI_CONFIG_BUNDLE_KEY = "pushUiConfig";
    /**
     * These are the keys of the object sendMeg2Weex sends back to the page.
     */
    public static final String MESSAGE_CODE = "messageCode";
    public static final String MESSAGE_INFO = "messageInfo";
    /**
     * 回调
     */
    private YdCompletionHandler<JSONObject> callback;

    /**
     * 修改Activity的导航背景色
     */
    @JavascriptInterface
    @Keep
    public void setNavBarBackgroundColor(Object args) {
        try {
            // The context must be an Activity because its hashCode is the key the nav-bar listener
            // is looked up by. Other contexts are ignored without any reply.
            if (getH5SdkInstance().getContext() instanceof Activity) {
                Activity activity = (Activity)(getH5SdkInstance().getContext());
                // The same hashCode is passed on to the listener so it knows which activity the
                // change targets.
                int mHashCode = activity.hashCode();

                String originData = "";
                // Only an org.json.JSONObject argument is forwarded. Strings, fastjson objects or
                // null leave originData empty, and the call does nothing.
                if (args instanceof org.json.JSONObject) {
                    originData = args.toString();
                }
                if (!TextUtils.isEmpty(originData)) {
                    IH5ActionBarListener mNavigatorBarSetter = YdH5SdkManager.getInstance().getActivityNavBarSetter(mHashCode);
                    // Without a listener registered for this activity, the request is dropped.
                    if (null == mNavigatorBarSetter) {
                        return;
                    }
                    // The listener receives the raw JSON text of the argument, not a parsed
                    // object.
                    mNavigatorBarSetter.setActionBarBackground(mHashCode, originData);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 设置导航栏右边按钮
     */
    @JavascriptInterface
    @Keep
    public void setNavBarRightItem(Object args) {
        try {
            // This follows the same lookup-and-forward steps as setNavBarBackgroundColor; only the
            // listener method called at the end differs.
            if (getH5SdkInstance().getContext() instanceof Activity) {
                Activity activity = (Activity)(getH5SdkInstance().getContext());
                int mHashCode = activity.hashCode();

                String originData = "";
                if (args instanceof org.json.JSONObject) {
                    originData = args.toString();
                }
                if (!TextUtils.isEmpty(originData)) {
                    IH5ActionBarListener mNavigatorBarSetter = YdH5SdkManager.getInstance().getActivityNavBarSetter(mHashCode);
                    if (null == mNavigatorBarSetter) {
                        return;
                    }
                    // Forwards the JSON text to the listener's right-item setter under this
                    // activity's key.
                    mNavigatorBarSetter.setNavBarRightItem(mHashCode, originData);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 设置导航栏标题
     */

    @JavascriptInterface
    @Keep
    public void setNavBarTitle(Object args) {
        try {
            // This follows the same lookup-and-forward steps as setNavBarBackgroundColor, ending
            // in the listener's title setter.
            if (getH5SdkInstance().getContext() instanceof Activity) {
                Activity activity = (Activity)(getH5SdkInstance().getContext());
                int mHashCode = activity.hashCode();

                String originData = "";
                if (args instanceof org.json.JSONObject) {
                    originData = args.toString();
                }
                if (!TextUtils.isEmpty(originData)) {
                    IH5ActionBarListener mNavigatorBarSetter = YdH5SdkManager.getInstance().getActivityNavBarSetter(mHashCode);
                    if (null == mNavigatorBarSetter) {
                        return;
                    }
                    mNavigatorBarSetter.setNavBarTitle(mHashCode, originData);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 设置导航栏左边按钮
     */
    @JavascriptInterface
    @Keep
    public void setNavBarLeftItem(Object args) {
        try {
            // This follows the same lookup-and-forward steps as setNavBarBackgroundColor, ending
            // in the listener's left-item setter.
            if (getH5SdkInstance().getContext() instanceof Activity) {
                Activity activity = (Activity)(getH5SdkInstance().getContext());
                int mHashCode = activity.hashCode();

                String originData = "";
                if (args instanceof org.json.JSONObject) {
                    originData = args.toString();
                }
                if (!TextUtils.isEmpty(originData)) {
                    IH5ActionBarListener mNavigatorBarSetter = YdH5SdkManager.getInstance().getActivityNavBarSetter(mHashCode);
                    if (null == mNavigatorBarSetter) {
                        return;
                    }
                    mNavigatorBarSetter.setNavBarLeftItem(mHashCode, originData);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 清除左侧导航
     */
    @JavascriptInterface
    @Keep
    public void clearNavBarLeftItem(Object args) {
        try {
            // The same steps apply here, and clearing still needs a non-empty JSONObject argument;
            // an empty or non-JSON argument clears nothing.
            if (getH5SdkInstance().getContext() instanceof Activity) {
                Activity activity = (Activity)(getH5SdkInstance().getContext());
                int mHashCode = activity.hashCode();

                String originData = "";
                if (args instanceof org.json.JSONObject) {
                    originData = args.toString();
                }
                if (!TextUtils.isEmpty(originData)) {
                    IH5ActionBarListener mNavigatorBarSetter = YdH5SdkManager.getInstance().getActivityNavBarSetter(mHashCode);
                    if (null == mNavigatorBarSetter) {
                        return;
                    }
                    mNavigatorBarSetter.clearNavBarLeftItem(mHashCode, originData);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 清除右侧导航
     */
    @JavascriptInterface
    @Keep
    public void clearNavBarRightItem(Object args) {
        try {
            // The same steps apply here, and a JSONObject argument is again required before
            // anything is cleared.
            if (getH5SdkInstance().getContext() instanceof Activity) {
                Activity activity = (Activity)(getH5SdkInstance().getContext());
                int mHashCode = activity.hashCode();

                String originData = "";
                if (args instanceof org.json.JSONObject) {
                    originData = args.toString();
                }
                if (!TextUtils.isEmpty(originData)) {
                    IH5ActionBarListener mNavigatorBarSetter = YdH5SdkManager.getInstance().getActivityNavBarSetter(mHashCode);
                    if (null == mNavigatorBarSetter) {
                        return;
                    }
                    mNavigatorBarSetter.clearNavBarRightItem(mHashCode, originData);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 隐藏，显示导航栏
     * 例如：
     * {
     * hidden:1,
     * animated:true
     * }
     */
    @JavascriptInterface
    @Keep
    public void setNavBarHidden(Object args) {
        try {
            if (getH5SdkInstance().getContext() instanceof Activity) {
                Activity activity = (Activity)(getH5SdkInstance().getContext());
                // If args is not an org.json.JSONObject, originData stays empty. Parsing "" then
                // throws, the inner catch prints it, and the bar is left as it was.
                String originData = "";
                if (args instanceof org.json.JSONObject) {
                    originData = args.toString();
                }
                try {
                    org.json.JSONObject data = new org.json.JSONObject(originData);
                    // These defaults apply to any key the page omits, so {hidden:1} hides the bar
                    // with animation and {} shows it.
                    int hidden = 0;
                    boolean hasAnimation = true;
                    if (data.has(HIDDEN)) {
                        // optInt also converts numeric strings. Values other than 0 or 1 reach
                        // hiddenActionBar but change nothing there.
                        hidden = data.optInt(HIDDEN);
                    }
                    if (data.has(ANIMATED)) {
                        hasAnimation = data.optBoolean(ANIMATED);
                    }
                    // 隐藏ActionBar
                    hiddenActionBar(activity, hidden, hasAnimation);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置隐藏,显示导航栏，可关闭动画过程
     */
    private void hiddenActionBar(final Activity activity, final int hidden, final boolean hasAnimation) {
        // Bridge calls may arrive off the main thread, and ActionBar changes have to run on it.
        activity.runOnUiThread(new Runnable() {
            @Override
            @SuppressLint("RestrictedApi")
            public void run() {
                try {
                    // AppCompat activities expose their bar through getSupportActionBar, while
                    // platform activities use getActionBar. That is why two parallel branches
                    // follow.
                    if (activity instanceof AppCompatActivity) {
                        AppCompatActivity appCompatActivity = (AppCompatActivity)activity;
                        ActionBar actionBar = appCompatActivity.getSupportActionBar();
                        if (null == actionBar) {
                            return;
                        }

                        try {
                            // getDeclaredMethod only finds methods declared on the bar's concrete
                            // class. If the lookup fails, the exception is printed and show or
                            // hide still runs with the bar's existing animation setting.
                            Method method = actionBar.getClass().getDeclaredMethod("setShowHideAnimationEnabled", boolean.class);
                            method.setAccessible(true);
                            method.invoke(actionBar, hasAnimation);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The isShowing checks skip redundant show or hide calls. For example,
                        // hidden 0 on a visible bar does nothing.
                        if (hidden == 0) {
                            if (!actionBar.isShowing()) {
                                actionBar.show();
                            }
                        } else if (hidden == 1) {
                            if (actionBar.isShowing()) {
                                actionBar.hide();
                            }
                        }
                    } else {
                        // The platform ActionBar branch mirrors the AppCompat one, with its own
                        // reflective animation toggle.
                        android.app.ActionBar actionBar = activity.getActionBar();
                        if (null == actionBar) {
                            return;
                        }
                        try {
                            Method method = actionBar.getClass().getDeclaredMethod("setShowHideAnimationEnabled", boolean.class);
                            method.setAccessible(true);
                            method.invoke(actionBar, hasAnimation);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (hidden == 0) {
                            if (!actionBar.isShowing()) {
                                actionBar.show();
                            }
                        } else if (hidden == 1) {
                            if (actionBar.isShowing()) {
                                actionBar.hide();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 设置结束页面
     */
    @JavascriptInterface
    @Keep
    public void finishPage(Object args) {
        try {
            // Only an Activity context can be finished; any other context makes this call a no-op.
            if (getH5SdkInstance().getContext() instanceof Activity) {
                Activity activity = (Activity)(getH5SdkInstance().getContext());
                // 没有考虑到过渡动画
                activity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Toast提示
     */
    @JavascriptInterface
    @Keep
    public void toast(Object args) {
        try {
            if (getH5SdkInstance().getContext() instanceof Activity) {
                Activity activity = (Activity)(getH5SdkInstance().getContext());
                // Only String arguments are shown. Unlike CommonModule.toast, other types,
                // including null, are ignored.
                if (null != args && args instanceof String) {
                    String showStr = args.toString();
                    Toast.makeText(activity, showStr, Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 页面跳转
     * <p>
     * push({
     * type: ${type},
     * js:${js},
     * pageAction:${pageAction},
     * params:${params}
     * }, function (data) {
     * <p>
     * })
     * </p>
     */
    @JavascriptInterface
    @Keep
    public void push(Object args, YdCompletionHandler<JSONObject> yd) {
        // The activity is taken from getContext() here, whereas the nav-bar methods use the SDK
        // instance's context.
        Activity activity = null;
        if (getContext() instanceof Activity) {
            activity = (Activity)getContext();
        }
        if (null == activity) {
            // Without an activity, the page's handler is completed at once with code -1 and
            // nothing is stored.
            sendMeg2Weex(yd, -1, "环境异常");
            return;
        }
        // The handler is stored before routing so that onActivityResult can answer the page. A
        // later push replaces it, and the earlier page is then never answered.
        callback = yd;
        try {
            // The HybridCore URL handler gets the first chance at the raw argument text; when it
            // returns true, the JSON routing below is skipped. A null args throws here, and the
            // catch below reports it with -1.
            UrlHandler navigatorDispatcher = HybridCore.getInstance().getUrlHandler();
            if (null != navigatorDispatcher && !TextUtils.isEmpty(args.toString())) {
                boolean dispatcher = navigatorDispatcher.handle(args.toString(), activity);
                if (dispatcher) {
                    return;
                }
            }
            //对数据进行处理，并跳转
            JSONObject requestData = JSON.parseObject(args.toString());
            // params is forwarded as its JSON text. For example,
            // {"pageAction":"detail","params":{"id":3}} routes to detail with params {"id":3}.
            String params = null;
            if (requestData.containsKey(PARAMS)) {
                params = requestData.get(PARAMS).toString();
            }

            // pageAction wins when both forms are present. An argument with neither pageAction nor
            // both js and type routes nothing, and the page gets no immediate reply.
            if (requestData.containsKey(PAGE_ACTION)) {
                String action = requestData.get(PAGE_ACTION).toString();
                YdRouterManager.getInstance().push(activity, action, params, REQUEST_CODE_ACTIVITY);
            } else if (requestData.containsKey(JS) && requestData.containsKey(TYPE)) {
                String action = requestData.get(JS).toString();
                String type = requestData.get(TYPE).toString();
                YdRouterManager.getInstance().pushJs(activity, type, action, params, REQUEST_CODE_ACTIVITY);
            }
        } catch (Exception e) {
            // Parse errors and router exceptions are reported to the page as code -1 with the
            // exception text.
            sendMeg2Weex(yd, -1, "执行失败:" + e.toString());
        }
    }

    @JavascriptInterface
    @Keep
    public void pop(Object args) {
        Activity activity = null;
        if (getContext() instanceof Activity) {
            activity = (Activity)getContext();
        }
        if (null == activity) {
            return;
        }
        // The argument's text, or null, goes to the router together with RESULT_CODE_ACTIVITY, the
        // result code onActivityResult waits for.
        YdRouterManager.getInstance().pop(activity, null != args ? args.toString() : null, RESULT_CODE_ACTIVITY);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results carrying both codes are delivered. The intent's NativeInfo extra is then
        // sent with code 0 to the handler saved by the last push.
        if (requestCode == REQUEST_CODE_ACTIVITY && resultCode == RESULT_CODE_ACTIVITY) {
            String value = data.getStringExtra("NativeInfo");
            sendMeg2Weex(callback, 0, value);
        }
    }

    /**
     * Builds {messageCode, messageInfo}; for example, code -1 with a message gives
     * {"messageCode":-1,"messageInfo":...}. A null handler drops the message.
     */
    private void sendMeg2Weex(YdCompletionHandler<JSONObject> yd, int messageCode, String message) {
        JSONObject data = new JSONObject();
        data.put(MESSAGE_CODE, messageCode);
        data.put(MESSAGE_INFO, message);
        if (null != yd) {
            yd.complete(data);
        }
    }
}
