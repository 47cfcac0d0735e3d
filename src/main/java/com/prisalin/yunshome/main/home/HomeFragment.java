package com.prisalin.yunshome.main.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.JSONObjectInstrumentation;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.welvilio.agent.android.engine.external.WebViewInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.prisalin.feedback.FeedBackSDK;
import com.prisalin.yunshome.base.util.ClickFilter;
import com.prisalin.yunshome.base.util.CollectionUtils;
import com.prisalin.yunshome.base.util.DensityUtils;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.arouter.provider.IModuleMainProvider;
import com.prisalin.yunshome.common.arouter.provider.IModuleTodoProvider;
import com.prisalin.yunshome.common.bean.CarouselBean;
import com.prisalin.yunshome.common.bean.HomeMenuBean;
import com.prisalin.yunshome.common.bean.UnReadNumBean;
import com.prisalin.yunshome.common.dialog.PermissionDialogHelper;
import com.prisalin.yunshome.common.event.EventPoster;
import com.prisalin.yunshome.common.event.MessageEvent;
import com.prisalin.yunshome.common.mvp.BaseMvpFragment;
import com.prisalin.yunshome.common.provider.ModuleProviderFactory;
import com.prisalin.yunshome.common.rx.ServerConfig;
import com.prisalin.yunshome.common.ui.activity.WebViewTencentActivity;
import com.prisalin.yunshome.common.ui.widgets.ExpandGroup;
import com.prisalin.yunshome.common.ui.widgets.HorizontalScrollbarDecoration;
import com.prisalin.yunshome.common.utils.HomeMenuJumper;
import com.prisalin.yunshome.common.utils.NetUtils;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.common.utils.StatusBarUtils;
import com.prisalin.yunshome.common.utils.image.ImageLoadUtils;
import com.prisalin.yunshome.main.R;
import com.prisalin.yunshome.main.adapter.MenuGridAdapter;
import com.prisalin.yunshome.main.adapter.NewsListAdapter;
import com.prisalin.yunshome.main.adapter.RecentMenuAdapter;
import com.prisalin.yunshome.main.bean.DictBean;
import com.prisalin.yunshome.common.bean.NewsItemBean;
import com.prisalin.yunshome.main.bean.NoticeBean;
import com.prisalin.yunshome.main.bean.SuggestionNumBean;
import com.prisalin.yunshome.main.h5.YdWebRouterModule;
import com.prisalin.yunshome.main.h5.YdWebSettings2;
import com.prisalin.yunshome.main.presenter.HomePresenter;
import com.prisalin.yunshome.main.ui.activity.HomeActivity;
import com.prisalin.yunshome.main.ui.activity.PartEditActivity;
import com.prisalin.yunshome.main.ui.activity.ShortcutActivity;
import com.prisalin.yunshome.main.view.HomeView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页
 */
@Instrumented
public class HomeFragment extends BaseMvpFragment<HomePresenter> implements View.OnClickListener, HomeView, SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = HomeFragment.class.getSimpleName();
    /**
     * Unreduced index of the banner page last selected. PointPageChangeListener writes it and
     * AutoScrollHandler reads it to move one page further. It is static, so every instance of this
     * fragment shares it, and setCarouselList resets it to 0.
     */
    private static int currentPage = 0;

    // 流程待办、沟通、已办数量
    private TextView todoNumText,
            doneNumText,
            talkNumText;

    // 切换新闻资讯折叠和收起
    private ImageView switchNewsIcon;
    private TextView switchNewsText;

    // 切换最近使用折叠和收起
    private ImageView switchRecentlyIcon;
    private TextView switchRecentlyText;

    private TextView editButton;

    // 建议数字
    private TextView suggestionNumText;

    private ExpandGroup
            recentlyFolder,     // 最近使用
            newsFolder;         // 新闻资讯


    private SwipeRefreshLayout refreshLayout;


    private RecyclerView
            menuRecycler,     // 模块快捷入口
            recentlyLittleRecycler, // 最近使用，小图标
            recentlyBigRecycler,    // 最近使用，大图标
            newsRecycler;           // 新闻资讯

    private FrameLayout webContainer;
    private WebView webView;

    private ViewFlipper noticeFlipper;      // 公告轮播
    private ViewPager bannerPager;          // 轮播图
    private LinearLayout pointsContainer;   // 轮播图点的容器

    /**
     * Set in onAttach and used as the Context for adapters, image loading, dimension conversion
     * and navigation.
     */
    private HomeActivity homeActivity;

    private MenuGridAdapter menuGridAdapter;
    private RecentMenuAdapter littleMenuAdapter, bigMenuAdapter;
    private NewsListAdapter newsAdapter;

    /**
     * News page number sent to loadNews; this class only ever sets it to 1.
     */
    private int page = 1;

    private AutoScrollHandler carouselHandler;
    private PointPageChangeListener pageChangeListener;
    /**
     * Built in initData; a banner image URL is this prefix followed by the item's image id.
     */
    private String previewUrlPrefix;

    /**
     * Address of the embedded page, set by setHeaderData. Finished pages are checked against its
     * origin before user info is pushed to them.
     */
    private String webUrl;

    /**
     * Becomes true after the first news result, so onHiddenChanged refreshes news only once an
     * initial load has happened.
     */
    private boolean newsLoaded = false;
    /**
     * News type passed to loadNews; it stays "3" until setDictList finds an "xwts" entry.
     */
    private String newsType = "3";

    private IModuleTodoProvider todoProvider;
    /**
     * Initial open states of the two folders. The "xwstate" and "zjsystate" dictionary entries
     * overwrite them, and setToggle applies them when the matching lists arrive.
     */
    private boolean newsFolderOpen = true, recentlyFolderOpen = true;
    /**
     * A single 6dp by 6dp LayoutParams with a 4dp right margin, built in initView and shared by
     * every banner dot view.
     */
    private LinearLayout.LayoutParams pointLayoutParams;
    /**
     * Current shortcut menus keyed by serId, rebuilt by setMenuList so setMenuNum can find the
     * menu each badge count belongs to.
     */
    private final HashMap<String, HomeMenuBean> menuMap = new HashMap<>();

    public static Fragment newInstance() {

        return new HomeFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Only a HomeActivity host is kept. With any other host homeActivity stays null, although
        // much of this class passes it as a Context.
        if (context instanceof HomeActivity) {
            homeActivity = (HomeActivity) context;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The null check covers a resume that happens before initData has created the presenter.
        if (presenter != null) {
            presenter.loadSuggestionNum();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Pairs with the registration in initData, so events stop reaching this fragment once its
        // views are gone.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // The talk count turns red (c_FF5050) above zero and grey otherwise. The done count only
        // gets its text updated and keeps its colour.
        if (event.type == R.id.unread_num) {
            UnReadNumBean bean = (UnReadNumBean)event.data;

            talkNumText.setText(String.valueOf(bean.getGtNumber()));
            talkNumText.setTextColor(getResources().getColor(bean.getGtNumber() > 0 ? R.color.c_FF5050 : R.color.c_666666));

            doneNumText.setText(String.valueOf(bean.getYbNumber()));
        } else if (event.type == R.id.process_todo_num) {
            UnReadNumBean bean = (UnReadNumBean)event.data;
            // Only counts above 99999 are shown as the capped text. Up to 99999 the exact number
            // is shown. A count of zero or less uses the grey colour.
            todoNumText.setText(bean.getDbNumber() > 99999 ? "99999+" : String.valueOf(bean.getDbNumber()));
            todoNumText.setTextColor(getResources().getColor(bean.getDbNumber() > 0 ? R.color.c_FF5050 : R.color.c_666666));
        } else if (event.type == R.id.edit_menu) {
            // 重新加载首页常用菜单
            presenter.loadMenus(PrefUtils.getEmpId());
        } else if (event.type == R.id.edit_part) {
            // Reloads whatever page the web view currently holds, so part edits made elsewhere
            // become visible.
            webView.reload();
        } else if (event.type == R.id.home_ui_config) {
            // 是否变灰
            boolean isSetGray = (Boolean) event.data;
            if(isSetGray){
                StatusBarUtils.setDarkFont(homeActivity, true);
                StatusBarUtils.setColor(homeActivity, R.color.c_BBBBBB);
                ViewFinder.setGray(refreshLayout);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Each existing adapter recomputes its item width for the new configuration and is then
        // rebound so its rows lay out again. Adapters not yet created are skipped.
        if(menuGridAdapter != null){
            menuGridAdapter.computeItemWidth();
            menuGridAdapter.notifyDataSetChanged();
        }

        if(littleMenuAdapter != null){
            littleMenuAdapter.computeItemWidth();
            littleMenuAdapter.notifyDataSetChanged();
        }

        if(bigMenuAdapter != null){
            bigMenuAdapter.computeItemWidth();
            bigMenuAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // When the fragment is shown again after news has loaded once, the current news page is
        // fetched again.
        if (!hidden && newsLoaded && presenter != null) {
            presenter.loadNews(newsType, String.valueOf(page));
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.main_frag_home;
    }

    @Override
    public void initView(View view) {

        todoNumText = ViewFinder.findView(view, R.id.tv_process_todo_num);
        talkNumText = ViewFinder.findView(view, R.id.tv_process_talk_num);
        doneNumText = ViewFinder.findView(view, R.id.tv_process_done_num);

        menuRecycler = ViewFinder.findView(view, R.id.rv_home_menu);
        bannerPager = ViewFinder.findView(view, R.id.vp_banner);
        pointsContainer = ViewFinder.findView(view, R.id.ll_vp_banner_points);

        newsRecycler = ViewFinder.findView(view, R.id.rv_news);
        refreshLayout = ViewFinder.findView(view, R.id.srl_home);

        webContainer = ViewFinder.findView(view, R.id.web_container);
        noticeFlipper = ViewFinder.findView(view, R.id.vf_notice);

        switchNewsText = ViewFinder.findView(view, R.id.txt_switch_news);
        switchNewsIcon = ViewFinder.findView(view, R.id.iv_switch_news);
        // News defaults to open (newsFolderOpen starts true), so its arrow starts in the selected
        // state.
        switchNewsIcon.setSelected(true);
        switchRecentlyText = ViewFinder.findView(view, R.id.txt_switch_recently);
        switchRecentlyIcon = ViewFinder.findView(view, R.id.iv_switch_recently);
        editButton = ViewFinder.findView(view, R.id.btn_edit);
        newsFolder = ViewFinder.findView(view, R.id.news_folder);
        recentlyLittleRecycler = ViewFinder.findView(view, R.id.rv_recently_little);
        recentlyBigRecycler = ViewFinder.findView(view, R.id.rv_recently_big);
        recentlyFolder = ViewFinder.findView(view, R.id.recently_folder);
        suggestionNumText = ViewFinder.findView(view, R.id.tv_suggestion_num);

        ViewFinder.findView(view, R.id.rl_process_todo).setOnClickListener(this);
        ViewFinder.findView(view, R.id.rl_process_talk).setOnClickListener(this);
        ViewFinder.findView(view, R.id.rl_process_done).setOnClickListener(this);
        ViewFinder.findView(view, R.id.iv_img_search).setOnClickListener(this);
        ViewFinder.findView(view, R.id.txt_search).setOnClickListener(this);
        ViewFinder.findView(view, R.id.img_scan_inside).setOnClickListener(this);
        ViewFinder.findView(view, R.id.ll_home_suggestion).setOnClickListener(this);
        ViewFinder.findView(view, R.id.txt_add_menu).setOnClickListener(this);
        ViewFinder.findView(view, R.id.ll_check_more).setOnClickListener(this);
        ViewFinder.findView(view, R.id.rl_recently).setOnClickListener(this);

        ViewFinder.findView(view, R.id.rl_news).setOnClickListener(this);

        refreshLayout.setOnRefreshListener(this);
        editButton.setOnClickListener(this);

        todoProvider = (IModuleTodoProvider) ModuleProviderFactory.getProviderByPath("/todo/provider");

        pointLayoutParams = new LinearLayout.LayoutParams(DensityUtils.dp2px(homeActivity, 6),
                DensityUtils.dp2px(homeActivity, 6));
        pointLayoutParams.rightMargin = DensityUtils.dp2px(homeActivity, 4);

        Typeface typeFace = Typeface.createFromAsset(homeActivity.getAssets(),"D-DIN-Bold.ttf");
        todoNumText.setTypeface(typeFace);
        talkNumText.setTypeface(typeFace);

        // Runs last because it adds the new web view into webContainer, which is found above.
        initWebView();
    }

    @Override
    public void initData() {

        // The presenter is created here, after the views exist, so its callbacks have views to
        // write into.
        presenter = new HomePresenter(this);
        previewUrlPrefix = new StringBuffer(ServerConfig.getAppUrl()).append("/yunhomeFile/previewItem?img_id=").toString();

        // Unregistered in onDestroyView. EventBus throws if the same subscriber is registered
        // twice without an unregister in between.
        EventBus.getDefault().register(this);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initWebView() {
        // Without an activity no WebView is created and webView stays null.
        if(getActivity() == null){
            return;
        }
        webView = new WebView(getActivity());

        YdWebSettings2 webSettings = new YdWebSettings2();
        webSettings.configure(webView);

        // Exposes YdWebRouterModule to page scripts under the JavaScript name "android".
        webView.addJavascriptInterface(new YdWebRouterModule(getActivity(), webView), "android");

        // Full width with wrapped height, so the container grows with the page content.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);

        WebViewClient webviewClient = new WebViewClient() {
            // For each finished page whose scheme, host and port match webUrl, the token and
            // employee id are handed to the page through its getAppInfoResult function. Pages from
            // any other origin receive nothing.
            public void onPageFinished(WebView view, String url) {
                WebViewInstrumentation.webViewPageFinished(view, url);
                if (isSameOrigin(url, webUrl)) {
                    JSONObject userInfo = new JSONObject();
                    try {
                        userInfo.put("token", PrefUtils.getToken());
                        userInfo.put("empId", PrefUtils.getEmpId());

                    } catch (JSONException e) {
                        // If a put fails, the object is still sent with whatever fields were added
                        // before the failure.
                        e.printStackTrace();
                    }
                    // The JSON text is pasted directly as the call's argument, so the page
                    // receives an object literal. The returned value is ignored.
                    webView.evaluateJavascript("javascript:" + "getAppInfoResult("+ JSONObjectInstrumentation.toString(userInfo) +")", value -> {

                    });
                }

                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                WebViewInstrumentation.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                WebViewInstrumentation.onReceivedError(view, request, error);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                WebViewInstrumentation.onReceivedHttpError(view, request, errorResponse);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                WebViewInstrumentation.onReceivedSslError(view, handler, error);
            }

        };

        WebView target = webView;
        if (target instanceof WebView) {
            WebViewInstrumentation.setsetWebViewClient(target, webviewClient);
        } else {
            target.setWebViewClient(webviewClient);
        }

        webView.setLayoutParams(layoutParams);
        // Color.alpha(0) evaluates to 0, which is fully transparent, so the fragment background
        // shows through the page.
        webView.setBackgroundColor(Color.alpha(0));

        webContainer.addView(webView);
    }

    /**
     * Compares scheme and host case-insensitively and the port exactly. A URL with an explicit
     * port 443 and one with no port differ, because getPort gives 443 for the first and -1 for the
     * second. An empty url or baseUrl, or a url without a scheme or host, gives false.
     */
    private static boolean isSameOrigin(String url, String baseUrl) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(baseUrl)) {
            return false;
        }
        Uri target = Uri.parse(url);
        Uri base = Uri.parse(baseUrl);
        return target.getHost() != null
                && target.getScheme() != null
                && target.getScheme().equalsIgnoreCase(base.getScheme())
                && target.getHost().equalsIgnoreCase(base.getHost())
                && target.getPort() == base.getPort();
    }

    private void loadWebUrl() {
        if(getActivity() == null){
            return;
        }
        // Nothing is loaded while offline, and this method does not retry. Its only caller here is
        // setHeaderData.
        if(NetUtils.isConnected(getActivity())){
            WebView target = webView;
            String url = webUrl;
            target.loadUrl(url);
            SensorsDataAutoTrackHelper.loadUrl2(target, url);
        }
    }

    @Override
    public void setSuggestionNum(SuggestionNumBean.Body.DataBean data) {
        // Shown as required/done/untreated; for example 5, 3 and 2 become "5/3/2".
        suggestionNumText.setText(data.getRequireNum() + "/" + data.getDoneNum() + "/" + data.getUntreatedNum());
    }

    /**
     * 首页部件网页地址
     *
     * @param result 网页地址
     */
    @Override
    public void setHeaderData(Object result) {
        // webUrl is assigned inside the condition, so a result whose text is empty still
        // overwrites it. In that case nothing is loaded and the edit button stays as it was.
        if (result != null && !TextUtils.isEmpty(webUrl = result.toString())) {
            loadWebUrl();

            editButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setNoticeList(List<NoticeBean> list) {

        // Old notice views are always removed first, so a repeated call replaces the notices
        // instead of appending to them.
        noticeFlipper.removeAllViews();

        if (CollectionUtils.isNotEmpty(list)) {

            noticeFlipper.setVisibility(View.VISIBLE);

            for (NoticeBean data : list) {
                // Inflated with a null parent, so the layout_ attributes of the item's XML root
                // are not applied.
                View inflate = getLayoutInflater().inflate(R.layout.main_item_flipper, null);
                TextView txt = inflate.findViewById(R.id.txt_content);

                txt.setText(data.getNoticeTitle());

                // Marquee scrolling only runs on a single-line, selected view, which is why the
                // following calls are needed.
                txt.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                txt.setSingleLine();
                txt.setSelected(true);
                txt.setFocusable(true);
                txt.setFocusableInTouchMode(true);

                // Each notice becomes a bare HomeMenuBean carrying only its H5 URL, and
                // HomeMenuJumper decides how to open it.
                inflate.setOnClickListener(v -> {
                    HomeMenuBean homeMenuBean = new HomeMenuBean();
                    homeMenuBean.setButtonH5url(data.getNoticeH5url());
                    HomeMenuJumper.jumpByType(homeMenuBean, homeActivity);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
                noticeFlipper.addView(inflate);
            }

            noticeFlipper.setInAnimation(homeActivity, R.anim.anim_in);
            noticeFlipper.setOutAnimation(homeActivity, R.anim.anim_out);
            // Each notice stays for 3000 ms before the in and out animations flip to the next one.
            noticeFlipper.setFlipInterval(3000);
            noticeFlipper.startFlipping();

        } else {
            noticeFlipper.setVisibility(View.GONE);
        }

    }

    @Override
    public void setSecondMenuList(List<HomeMenuBean> list) {

        // An empty or missing list hides the whole recently-used folder. Otherwise the configured
        // open state is applied.
        if (CollectionUtils.isNotEmpty(list)) {
            // 最近使用
            recentlyFolder.setVisibility(View.VISIBLE);
            recentlyFolder.setToggle(recentlyFolderOpen);
            switchRecentlyIcon.setSelected(true);

            // Adapters are built once and afterwards only receive new items, so the click listener
            // and layout manager are set a single time.
            if (littleMenuAdapter == null) {
                // 最近使用，小图标
                littleMenuAdapter = new RecentMenuAdapter(list, homeActivity, 2);
                // Tapping a small icon toggles the folder exactly as tapping rl_recently does. A
                // true result from toggle shows 收起 and hides the small row; otherwise the text
                // shows 展开 and the small row is visible.
                littleMenuAdapter.setOnItemClickListener(view -> {

                    if(recentlyFolder.toggle()){
                        switchRecentlyText.setText("收起");
                        switchRecentlyIcon.setSelected(true);
                        recentlyLittleRecycler.setVisibility(View.GONE);
                    } else {
                        switchRecentlyText.setText("展开");
                        switchRecentlyIcon.setSelected(false);
                        recentlyLittleRecycler.setVisibility(View.VISIBLE);
                    }

                    SensorsDataAutoTrackHelper.trackViewOnClick(view);

                });
                recentlyLittleRecycler.setLayoutManager(new LinearLayoutManager(homeActivity, RecyclerView.HORIZONTAL, false));
                recentlyLittleRecycler.setAdapter(littleMenuAdapter);
            } else {
                littleMenuAdapter.updateItems(list);
            }

            if (bigMenuAdapter == null) {
                // 最近使用，大图标
                bigMenuAdapter = new RecentMenuAdapter(list, homeActivity, 1);
                recentlyBigRecycler.setLayoutManager(new LinearLayoutManager(homeActivity, RecyclerView.HORIZONTAL, false));
                recentlyBigRecycler.setAdapter(bigMenuAdapter);
            } else {
                bigMenuAdapter.updateItems(list);
            }

        } else {
            recentlyFolder.setVisibility(View.GONE);
        }

    }

    @Override
    public void setDictList(List<DictBean> list) {

        // Only three codes matter. A folder flag counts as open only when its description is
        // exactly "true", and codes that are absent keep their earlier values.
        if (CollectionUtils.isNotEmpty(list)) {

            for (DictBean bean : list) {
                String code = bean.getCode();
                if(TextUtils.equals("xwstate", code)){
                    newsFolderOpen = TextUtils.equals("true", bean.getDescription());
                } else if(TextUtils.equals("xwts", code)){
                    newsType = bean.getDescription();
                } else if(TextUtils.equals("zjsystate", code)){
                    recentlyFolderOpen = TextUtils.equals("true", bean.getDescription());
                }
            }
        }

        // News is requested even for an empty or null dictionary, so this call also serves as the
        // first news load.
        presenter.loadNews(newsType, String.valueOf(page));
    }

    @Override
    public void onRefresh() {
        // 加载新闻资讯标签
        page = 1;

        // Passes 1 directly, matching the page reset above.
        presenter.loadNews(newsType, String.valueOf(1));

        // 加载模块快捷入口
        presenter.loadMenus(PrefUtils.getEmpId());
        // 轮播
        presenter.loadCarousel();
        // 公告轮播
        presenter.loadNotices();
        // 最近使用
        presenter.loadUserMenus();


        // The spinner stops after a fixed 3 seconds whatever the requests return. The no-argument
        // Handler binds to the looper of the calling thread, the main thread here.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                refreshLayout.setRefreshing(false);
            }
        }, 3000);

        // Also posts an "unread_num" request so the counters can refresh along with the rest of
        // the page.
        EventPoster.postType("unread_num");
    }

    @SuppressLint("CheckResult")
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Every exit from this method must call onClickEventEnd once to balance this call,
        // including the fast-click early return below.
        MethodInfo.onClickEventEnter(v, HomeFragment.class);

        // Folder toggles run before the fast-click filter, so even a rapid second tap still opens
        // or closes a folder.
        if(v.getId() == R.id.rl_news) {

            if(newsFolder.toggle()){
                switchNewsText.setText("收起");
                switchNewsIcon.setSelected(true);
            } else {
                switchNewsText.setText("展开");
                switchNewsIcon.setSelected(false);
            }

        } else if(v.getId() == R.id.rl_recently) {

            if(recentlyFolder.toggle()){
                switchRecentlyText.setText("收起");
                switchRecentlyIcon.setSelected(true);

                recentlyLittleRecycler.setVisibility(View.GONE);
            } else {
                switchRecentlyText.setText("展开");
                switchRecentlyIcon.setSelected(false);

                recentlyLittleRecycler.setVisibility(View.VISIBLE);
            }

        }

        // A tap that ClickFilter rates as too fast skips every navigation action below.
        if (ClickFilter.isFastClick(v)) {
            MethodInfo.onClickEventEnd();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        // Both permissions are requested together. RxPermissions' request emits one boolean that
        // is true only when every permission is granted; otherwise the denial dialog is shown.
        final String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
        if (v.getId() == R.id.iv_img_search || v.getId() == R.id.txt_search) {
            todoProvider.openProcessCenter(homeActivity);
        } else if (v.getId() == R.id.img_scan_inside) {
            RxPermissions rxPermissions = new RxPermissions(getActivity());
            rxPermissions.request(permissions).subscribe(granted -> {
                if (granted) {
                    IModuleMainProvider provider = (IModuleMainProvider) ModuleProviderFactory.getProviderByPath("/main/provider");
                    if (provider != null) {
                        provider.showFragment(getActivity(), HomeActivity.CODE_TO_SCAN, true);
                    }
                } else {
                    PermissionDialogHelper.showPermissionDeniedDialog(requireActivity(), "相机", "外部存储");
                }
            });
        } else if (v.getId() == R.id.rl_process_todo) {
            todoProvider.openDoneList(homeActivity);
        } else if (v.getId() == R.id.rl_process_talk) {
            todoProvider.openTodoTab(homeActivity, 2);
        } else if (v.getId() == R.id.rl_process_done) {
            if(getActivity() != null){
                ((HomeActivity)getActivity()).switchTab(HomeActivity.INDEX_TAB_TODO);
                EventPoster.post(R.id.change_todo_page, 1);
            }
        } else if (v.getId() == R.id.ll_check_more) {
            // 更多动态
            EventPoster.post(R.id.change_home_page, HomeActivity.INDEX_TAB_MESSAGE);
            // Two events are posted: one switches the home tab to messages, the other selects
            // message page 0.
            EventPoster.post(R.id.change_message_page, 0);
        } else if (v.getId() == R.id.txt_add_menu) {
            ShortcutActivity.start(homeActivity, new ArrayList<>());
        } else if (v.getId() == R.id.btn_edit) {
            if(homeActivity != null){
                PartEditActivity.Companion.start(homeActivity);
            }
        } else if (v.getId() == R.id.ll_home_suggestion) {
            // The feedback screen gets the employee id twice, as userId and workerId, plus the
            // phone number and name.
            HashMap<String, String> params = new HashMap<>();
            params.put("userId", PrefUtils.getEmpId());
            params.put("phoneNumber", PrefUtils.getPhone());
            params.put("workerId", PrefUtils.getEmpId());
            params.put("name", PrefUtils.getEmpName());

            FeedBackSDK.getInstance().startFeedBack(getActivity(), params);
        }

        MethodInfo.onClickEventEnd();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    /**
     * 轮播图
     */
    @Override
    public void setCarouselList(final List<CarouselBean> list) {

        // The shared page counter is reset and the old banner and dot views are cleared before the
        // list is checked, so an empty list leaves an empty banner.
        currentPage = 0;
        pointsContainer.removeAllViews();
        bannerPager.removeAllViews();

        if (!CollectionUtils.isNotEmpty(list)) {
            return;
        }

        int carouselCount = list.size();
        // A single image needs no position dots.
        pointsContainer.setVisibility(carouselCount == 1 ? View.GONE : View.VISIBLE);

        final View[] ivCarousels = new ImageView[carouselCount];
        final View[] vPoints = new ImageView[carouselCount];

        for (int i = 0; i < carouselCount; i++) {
            final CarouselBean item = list.get(i);
            final ImageView ivCarousel = new ImageView(homeActivity);
            ivCarousels[i] = ivCarousel;
            ImageLoadUtils.loadRoundedUrl(homeActivity, previewUrlPrefix + item.getImageId(), ivCarousel, 4);

            // Only items with a URL become clickable and open it in WebViewTencentActivity; the
            // others are plain images.
            if (!TextUtils.isEmpty(item.getUrl())) {

                ivCarousel.setOnClickListener(v -> {
                    WebViewTencentActivity.start(homeActivity, item.getUrl());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });

            }

            ImageView vPoint = new ImageView(homeActivity);

            vPoints[i] = vPoint;
        }

        // The image array backs the adapter, while the dot array is styled by addPoints and
        // tracked by the listener.
        bannerPager.setAdapter(new CarouselPagerAdapter(ivCarousels));
        addPoints(vPoints);

        // The old listener and any pending auto-scroll messages are dropped, so after each reload
        // only one listener and one timer act on the pager.
        if (this.pageChangeListener != null) {
            bannerPager.removeOnPageChangeListener(this.pageChangeListener);
        }

        this.pageChangeListener = new PointPageChangeListener(vPoints);
        bannerPager.addOnPageChangeListener(this.pageChangeListener);

        if (carouselHandler != null) {
            carouselHandler.removeCallbacksAndMessages(null);
        }

        carouselHandler = new AutoScrollHandler(bannerPager);
        // The first automatic advance comes 5 seconds after the list arrives.
        carouselHandler.sendEmptyMessageDelayed(0, 5000);
    }


    /**
     * 新闻列表
     */
    @Override
    public void setNewsMoreList(List<NewsItemBean> list) {

        // Empty results hide the news folder. newsLoaded is still set, so later onHiddenChanged
        // calls will reload news.
        if (CollectionUtils.isNotEmpty(list)) {

            newsFolder.setVisibility(View.VISIBLE);

            newsFolder.setToggle(newsFolderOpen);

            if (newsAdapter == null) {
                newsAdapter = new NewsListAdapter(list, homeActivity);
                newsRecycler.setLayoutManager(new LinearLayoutManager(homeActivity));
                newsRecycler.setAdapter(newsAdapter);
            } else {
                newsAdapter.updateItems(list);
            }
        } else {
            newsFolder.setVisibility(View.GONE);
        }


        newsLoaded = true;
    }

    @Override
    public void setNewsList(List<NewsItemBean> list) {

    }

    @Override
    public void setMenuList(List<HomeMenuBean> list) {

        // The map is cleared on every call, so badge counts from setMenuNum only reach menus in
        // the latest list.
        menuMap.clear();

        if (CollectionUtils.isEmpty(list)) {
            menuRecycler.setVisibility(View.GONE);
        } else {
            menuRecycler.setVisibility(View.VISIBLE);
            StringBuffer sb = new StringBuffer();
            for (HomeMenuBean menu : list) {
                // Every menu is marked with process type "2" before display.
                menu.setProcessType("2");
                menuMap.put(menu.getSerId(), menu);
                // Menus whose buttonNumState is "1" want a badge. Their serIds are joined with a
                // trailing comma, so ids A and B give "A,B,", and all are sent in one loadMenuNum
                // request.
                if ("1".equals(menu.getButtonNumState())) {
                    sb.append(menu.getSerId());
                    sb.append(",");
                }
            }
            if (!TextUtils.isEmpty(sb.toString().trim())) {
                presenter.loadMenuNum(PrefUtils.getEmpId(), sb.toString());
            }
        }

        // A trailing 更多 entry is appended to the caller's list itself, so the grid shows the
        // received menus plus one extra item.
        HomeMenuBean menu = new HomeMenuBean();
        menu.setButtonTitle("更多");
        menu.setLastMore(R.drawable.main_ic_home_menu_more_new);
        menu.setJumpType(0);
        list.add(menu);

        // A new adapter is built on every call. The scrollbar decoration is added only once
        // because decorations accumulate on a RecyclerView.
        menuGridAdapter = new MenuGridAdapter(list, homeActivity);
        menuRecycler.setLayoutManager(new LinearLayoutManager(homeActivity, RecyclerView.HORIZONTAL, false));
        if (menuRecycler.getItemDecorationCount() == 0) {
            menuRecycler.addItemDecoration(new HorizontalScrollbarDecoration());
        }
        menuRecycler.setAdapter(menuGridAdapter);


    }

    @Override
    public void hideRefreshing() {
        // This callback only hides the news folder; the refresh spinner is stopped by the delayed
        // runnable in onRefresh.
        newsFolder.setVisibility(View.GONE);
    }

    @Override
    public void setMenuNum(Map<String, String> numMap) {
        // Each key is a serId. Counts are parsed as integers, so a non-numeric value throws
        // NumberFormatException, and keys with no matching menu are ignored.
        Set<String> set = numMap.keySet();
        for (String str : set) {
            if (menuMap.get(str) != null) {
                menuMap.get(str).setNum(Integer.parseInt(numMap.get(str)));
            }
        }
        // A single full rebind refreshes every badge at once.
        menuGridAdapter.notifyDataSetChanged();
    }

    /**
     * The first dot gets the selected drawable and the rest get the default one, matching the
     * pager starting at page 0.
     */
    private void addPoints(View[] vPoints) {
        for (int i = 0; i < vPoints.length; i++) {
            View vPoint = vPoints[i];
            vPoint.setLayoutParams(pointLayoutParams);
            if (i == 0) {
                vPoint.setBackgroundResource(pointColors[1]);
            } else {
                vPoint.setBackgroundResource(pointColors[0]);
            }
            pointsContainer.addView(vPoint);
        }
    }

    /**
     * Index 0 holds the unselected dot drawable and index 1 the selected one.
     */
    private final int[] pointColors = {R.drawable.main_bg_point_defalut, R.drawable.main_bg_point_selected};


    public class CarouselPagerAdapter extends PagerAdapter {

        private View[] carouselViews;

        public CarouselPagerAdapter(View[] carouselViews) {
            this.carouselViews = carouselViews;
        }

        @Override
        public int getCount() {
            // With several images the count is Integer.MAX_VALUE, so the pager can keep moving
            // forward. Positions map back to images by modulo; for example, with 3 images position
            // 7 shows image 1.
            if (this.carouselViews.length == 1) {
                return 1;
            }
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = this.carouselViews[position % this.carouselViews.length];
            // The same view serves many positions and destroyItem never detaches it. It is
            // therefore removed from this container before being added again, because adding a
            // view that still has this parent throws.
            if (view.getParent() == container) {
                container.removeView(view);
            }
            container.addView(view);
            return this.carouselViews[position % this.carouselViews.length];
        }

        /**
         * Left empty: views stay attached, and instantiateItem detaches them when they are reused.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }
    }

    public class PointPageChangeListener implements ViewPager.OnPageChangeListener {

        private View[] pointViews;

        public PointPageChangeListener(View[] pointViews) {
            this.pointViews = pointViews;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Both indexes are reduced modulo the dot count. Example with 3 dots: currentPage 5
            // and new position 6 give currentIndex 2 and selectedIndex 0, so dot 2 returns to the
            // default drawable, dot 0 is highlighted and currentPage becomes 6.
            int selectedIndex = position % this.pointViews.length;
            int currentIndex = HomeFragment.currentPage % this.pointViews.length;
            this.pointViews[currentIndex].setLayoutParams(pointLayoutParams);
            if (currentIndex != selectedIndex) {
                this.pointViews[currentIndex].setBackgroundResource(pointColors[0]);
            }
            this.pointViews[selectedIndex].setBackgroundResource(pointColors[1]);
            // 保存未取模的页码，供自动轮播翻到下一页
            HomeFragment.currentPage = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

    }

    /**
     * Static, with a weak pager reference, so queued messages do not keep the fragment or the
     * pager alive.
     */
    private static class AutoScrollHandler extends Handler {
        private WeakReference<ViewPager> pagerRef;

        public AutoScrollHandler(ViewPager pager) {
            this.pagerRef = new WeakReference<>(pager);
        }

        @Override
        public void handleMessage(Message msg) {
            // Moves to currentPage + 1 and schedules the next step 5 seconds later. The loop ends
            // when message 0 is removed or the pager has been collected.
            if (msg.what == 0 && this.pagerRef.get() != null) {
                this.pagerRef.get().setCurrentItem(currentPage + 1);
                sendEmptyMessageDelayed(0, 5000);
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Stops the auto-scroll loop by dropping its pending message.
        if (carouselHandler != null) {
            carouselHandler.removeMessages(0);
        }

    }
}
