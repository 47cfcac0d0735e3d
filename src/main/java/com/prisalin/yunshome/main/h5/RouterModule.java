package com.prisalin.yunshome.main.h5;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.annotation.Keep;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.JSONObjectInstrumentation;
import com.google.gson.reflect.TypeToken;
import com.prisalin.ydx5webview.jsbridge.callback.YdCompletionHandler;
import com.prisalin.ydx5webview.jsbridge.module.BaseH5Module;
import com.prisalin.yunshome.common.R;
import com.prisalin.yunshome.common.arouter.provider.IModuleTodoProvider;
import com.prisalin.yunshome.common.bean.CarouselBean;
import com.prisalin.yunshome.common.bean.HomeMenuBean;
import com.prisalin.yunshome.common.event.EventPoster;
import com.prisalin.yunshome.common.network.util.JsonUtil;
import com.prisalin.yunshome.common.provider.ModuleProviderFactory;
import com.prisalin.yunshome.common.ui.activity.WebViewTencentActivity;
import com.prisalin.yunshome.common.utils.HomeMenuJumper;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.common.bean.NewsItemBean;
import com.prisalin.yunshome.main.bean.PartsCenterBean;
import com.prisalin.yunshome.main.ui.activity.HomeActivity;
import com.prisalin.yunshome.main.ui.activity.NewsActivity;
import com.prisalin.yunshome.main.ui.activity.ShortcutActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主要作用是通信
 */
@Instrumented
public class RouterModule extends BaseH5Module {

    /**
     * Replies at once through the handler with a JSON object string holding the stored token and
     * employee id, read from PrefUtils at call time. If a put throws, the stack trace is printed
     * and any keys already added are still sent.
     */
    @Keep
    @JavascriptInterface
    public void getAppInfoCallback(Object h5Msg, YdCompletionHandler<String> handler) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token", PrefUtils.getToken());
            jsonObject.put("empId", PrefUtils.getEmpId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        handler.complete(JSONObjectInstrumentation.toString(jsonObject));
    }

    @Keep
    @JavascriptInterface
    public void clickComponentsByUrl(Object h5Msg) {
        if (!TextUtils.isEmpty(h5Msg.toString())) {
            // The message must be a JSON object that maps onto PartsCenterBean. Its parts name
            // picks a branch below, and a name that matches none of the three cases does nothing.
            PartsCenterBean partsCenterBean = JsonUtil.getInstance().fromJson(h5Msg.toString(), PartsCenterBean.class);
            String partsName = partsCenterBean.getPartsName();
            switch (partsName) {
                //我的考勤部件
                case "\u6211\u7684\u8003\u52e4\u90e8\u4ef6":
                    // This case jumps straight to the native screen, with jump type 27 as the only
                    // field set.
                    HomeMenuBean bean = new HomeMenuBean();
                    bean.setJumpType(27);
                    HomeMenuJumper.jumpByType(bean, getContext());
                    break;
                //我的团队部件
                case "\u6211\u7684\u56e2\u961f\u90e8\u4ef6":
                    HomeMenuBean homeMenuBean = new HomeMenuBean();
                    homeMenuBean.setPageId("org_my");
                    homeMenuBean.setJumpType(34);
                    // No jump happens in this method. The bean, with its page id and jump type 34,
                    // is posted as an event under check_manager_limit_new, and whatever receives
                    // that event does the jump.
                    EventPoster.post(R.id.check_manager_limit_new, homeMenuBean);
                    break;
                //财税资管理部件
                case "\u8d22\u7a0e\u8d44\u7ba1\u7406\u90e8\u4ef6":
                    HomeMenuBean bean1 = new HomeMenuBean();
                    // Only the H5 URL is set on this bean; no jump type is assigned before it
                    // reaches the jumper.
                    bean1.setButtonH5url("https://finance.example:32306/h5/invoicesInquiry");
                    HomeMenuJumper.jumpByType(bean1, getContext());
                    break;
            }
        }
    }

    @Keep
    @JavascriptInterface
    public void clickToProcessByType(Object h5Msg) {
        String type = h5Msg.toString();
        // The provider is looked up before branching, but only the first two branches use it, and
        // each of them skips its action when no provider is registered.
        IModuleTodoProvider provider = ModuleProviderFactory.getProviderByClass(IModuleTodoProvider.class);
        if (TextUtils.equals("1", type)) {
            if (provider != null) {
                provider.openDoneList(getContext());
            }
        } else if (TextUtils.equals("2", type)) {
            if (provider != null) {
                provider.openTodoTab(getContext(), 2);
            }
        } else if (TextUtils.equals("3", type)) {
            EventPoster.post(com.prisalin.yunshome.main.R.id.change_home_page, HomeActivity.INDEX_TAB_TODO);
            EventPoster.post(com.prisalin.yunshome.main.R.id.change_todo_page, 1);
        }
    }

    @Keep
    @JavascriptInterface
    public void clickToMenuByPara(Object h5Msg) {
        HomeMenuBean menuBean = JsonUtil.getInstance().fromJson(h5Msg.toString(), HomeMenuBean.class);
        HomeMenuJumper.jumpByType(menuBean, getContext());
    }

    @Keep
    @JavascriptInterface
    public void clickToMenuMoreByList(Object h5Msg) {
        String js = h5Msg.toString();
        if (!TextUtils.isEmpty(js)) {
            // A JSON array string is parsed into a list of menu beans through a TypeToken, because
            // Gson cannot see the generic element type otherwise. The whole list is handed to
            // ShortcutActivity.
            ArrayList<HomeMenuBean> homeMenuBeanList = JsonUtil.getInstance()
                    .fromJson(js, new TypeToken<List<HomeMenuBean>>() {
                    }.getType());
            ShortcutActivity.start(getContext(), homeMenuBeanList);
        }
    }

    @Keep
    @JavascriptInterface
    public void clickToBannerByPara(Object h5Msg) {
        // Only the banner's URL is used, and it is opened in the in-app web view activity;
        // clickToNewsByPara does the same with a news item's H5 URL.
        CarouselBean carouselBean = JsonUtil.getInstance().fromJson(h5Msg.toString(), CarouselBean.class);
        WebViewTencentActivity.start(getContext(), carouselBean.getUrl());
    }

    @Keep
    @JavascriptInterface
    public void clickToNewsByPara(Object h5Msg) {
        NewsItemBean newsItemBean = JsonUtil.getInstance().fromJson(h5Msg.toString(), NewsItemBean.class);
        WebViewTencentActivity.start(getContext(), newsItemBean.getH5Url());
    }

    @Keep
    @JavascriptInterface
    public void clickToNewsMore(Object h5Msg) {
        // The message content is ignored, and this always opens the news list.
        NewsActivity.start(getContext());
    }

    @Keep
    @JavascriptInterface
    public void clickToMessage(Object h5Msg) {
    }

    @Keep
    @JavascriptInterface
    public void clickToSearch(Object h5Msg) {
        IModuleTodoProvider todoProvider = ModuleProviderFactory.getProviderByClass(IModuleTodoProvider.class);
        if (null != todoProvider) {
            todoProvider.openTodoList(getContext());
        }

    }
}
