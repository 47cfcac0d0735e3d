/*
 * Provides a custom title bar that inflates its own layout, sits inside the activity's
 * action_bar_container in place of the existing bar, and applies changes a web page requests
 * through IH5ActionBarListener. Each listener method parses a JSON string, reads keys such as
 * title, icon, fontSize, titleColor or color, and hands the result to a setter that runs the view
 * change through runOnUiThread. Background and right-item requests are honoured only after
 * setH5SdkInstance and only when siteId equals the activity's hashCode. Taps on the left icon walk
 * back through web view history, the left text and the capsule close the activity, and the right
 * item calls a page handler.
 */
package com.prisalin.hybrid.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.ColorUtils;

import com.bumptech.glide.Glide;
import com.prisalin.hybrid.R;
import com.prisalin.ydx5webview.jsbridge.H5SdkInstance;
import com.prisalin.ydx5webview.jsbridge.YdH5SdkManager;
import com.prisalin.ydx5webview.jsbridge.YdWebView;
import com.prisalin.ydx5webview.jsbridge.callback.IH5ActionBarListener;
import com.prisalin.ydx5webview.jsbridge.callback.YdOnReturnValue;

import java.lang.reflect.Method;

import org.json.JSONObject;

public class H5TitleBar extends LinearLayout implements IH5ActionBarListener {
    private View contentView;
    /**
     * Null until setH5SdkInstance; while null, the back icon, the left-text fallback and the
     * capsule do nothing, and background and right-item requests return false.
     */
    H5SdkInstance sdkInstance;
    private CapsuleButton capsuleButton;
    private FrameLayout titleContainer;
    private LinearLayout backContainer;
    private ImageView leftIcon;
    private TextView leftText;
    private TextView titleText;
    private LinearLayout rightContainer;
    private ImageView rightIcon;
    private TextView rightText;

    /**
     * Chooses what a tap on the left text does: true forwards it to the page's TopBarLeft handler,
     * false closes the activity.
     */
    private boolean jsLeftHandler;
    /**
     * Handler names passed to the web view's callHandler when the left text or the right item is
     * tapped.
     */
    public static String topBarLeftKey="TopBarLeft";
    public static String topBarRightKey="TopBarRight";
    private LayoutInflater inflater;
    /**
     * The constructor's Context cast to Activity; used for view lookup, Glide, runOnUiThread,
     * finish and as the siteId key.
     */
    Activity activity;

    /**
     * Throws ClassCastException if context is not an Activity; the views are inflated, bound and
     * attached to the action bar before the constructor returns.
     */
    public H5TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        activity=(Activity) context;
        initViews(context);
    }

    /**
     * Registers this bar with YdH5SdkManager under the activity's hashCode, the same value the
     * listener methods compare against siteId: a request whose siteId equals activity.hashCode()
     * is applied by the background and right-item setters, and any other id is ignored.
     */
    public void setH5SdkInstance(H5SdkInstance sdkInstance){
        YdH5SdkManager.getInstance().setActivityNavBarSetter(activity.hashCode(), this);
        this.sdkInstance=sdkInstance;
    }

    /**
     * Same setup as the two-argument constructor, for building the bar from code.
     */
    public H5TitleBar(Context context){
        super(context);
        activity=(Activity) context;
        initViews(context);
    }

    /**
     * Order matters: bindViews needs contentView inflated and added, and attachToActionBar then
     * moves this fully built bar into the activity's action bar container.
     */
    private void initViews(Context context) {
        inflater = LayoutInflater.from(context);
        // Inflated without a parent, so the XML root's layout params are not applied; addView then
        // gives it default LinearLayout params.
        contentView = inflater.inflate(R.layout.h5_titlebar_layout, null);
        addView(contentView);
        bindViews();
        attachToActionBar();
    }
    private void bindViews(){
        titleContainer = contentView.findViewById(R.id.yd_h5_fl_title);
        // The cast assumes yd_h5_fl_title sits in a LinearLayout in this layout; any other parent
        // type throws ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) titleContainer.getLayoutParams();
        layoutParams.width= ViewGroup.LayoutParams.MATCH_PARENT;
        final View rootView = titleContainer.getRootView();
        // The support action bar's height is read in a later UI-thread message rather than now,
        // and written into the same LayoutParams object titleContainer already holds; without a
        // support action bar the layout height stays as inflated.
        rootView.post(new Runnable() {
            @Override
            public void run() {
                if (activity instanceof AppCompatActivity) {
                    AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
                    ActionBar actionBar = appCompatActivity.getSupportActionBar();
                    if(actionBar!=null) {
                        int height = actionBar.getHeight();
                        layoutParams.height=height;
                    }
                }

            }
        });
        titleContainer.setLayoutParams(layoutParams);
        backContainer = contentView.findViewById(R.id.yd_h5_fl_back);
        leftIcon = contentView.findViewById(R.id.yd_h5_iv_left);
        leftText = contentView.findViewById(R.id.yd_h5_tv_left);
        titleText = contentView.findViewById(R.id.yd_h5_tv_title);
        rightContainer = contentView.findViewById(R.id.yd_h5_fl_right);
        rightIcon = contentView.findViewById(R.id.yd_h5_iv_right);
        rightText = contentView.findViewById(R.id.yd_h5_tv_right);

        // Default back arrow; showLeftItem and setLeftIcon can replace it later.
        Glide.with(activity).load(R.mipmap.back_new).into(leftIcon);

        // The icon goes through handleBack, so it steps back in web history before closing, while
        // the left text below closes directly.
        if(leftIcon!=null){
            leftIcon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleBack();
                }
            });
        }

        if(leftText!=null){
            leftText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(jsLeftHandler){
                        callJsHandler(topBarLeftKey);
                    }else{
                        finishActivity();
                    }
                }
            });
        }
        // The right item always forwards to the page handler; it has no native fallback.
        if(rightContainer!=null){
            rightContainer.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    callJsHandler(topBarRightKey);
                }
            });
        }
        // No null check here, so the layout must contain btn_capsule or the next line throws.
        capsuleButton = contentView.findViewById(R.id.btn_capsule);
        capsuleButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //关闭
                finishActivity();
            }
        });
    }



    /**
     * Calls the named JavaScript handler with no data and ignores any returned value; nothing
     * happens while sdkInstance is null.
     */
    private void callJsHandler(String handlerName) {
        if(sdkInstance!=null){
            YdWebView webView = sdkInstance.getWebView();
            webView.callHandler(handlerName, null, new YdOnReturnValue<Object>() {
                @Override
                public void onValue(Object retValue) {
                }
            });
        }
    }

    /**
     * Example: with two pages in the web view history a tap returns to the first page; on the
     * first page canGoBack is false and the activity finishes. Does nothing at all before
     * setH5SdkInstance.
     */
    public void handleBack(){
        if(sdkInstance!=null){
            YdWebView webView = sdkInstance.getWebView();
            if(webView!=null&&webView.canGoBack()){
                webView.goBack();
            }else{
                if(activity!=null) {
                    activity.finish();
                }
            }
        }
    }

    /**
     * Closes the activity without consulting web history, but only once an SDK instance has been
     * set.
     */
    public void finishActivity(){
        if(sdkInstance!=null){
            if(activity!=null) {
                activity.finish();
            }
        }
    }

    /**
     * Acts only when the activity has action_bar_container with at least one child: that first
     * child is made INVISIBLE, keeping its space, and this bar is added after it in the same
     * FrameLayout so it draws on top.
     */
    public void attachToActionBar(){
        FrameLayout actionBarContainer = activity.findViewById(R.id.action_bar_container);
        if(actionBarContainer!=null) {
            if (actionBarContainer.getChildCount() > 0) {
                actionBarContainer.getChildAt(0).setVisibility(View.INVISIBLE);
                actionBarContainer.addView(this);
            }
        }
    }



    /**
     * Expects colorStr like {"color":"#3366FF"}. Returns true as soon as a non-empty color is
     * found and handed to runOnUiThread, before Color.parseColor runs, so an unparseable color
     * still returns true and only prints a stack trace later. Missing sdkInstance, empty input, a
     * mismatched siteId, bad JSON or no color key all return false.
     */
    @Override
    public boolean setActionBarBackground(int siteId, String colorStr) {
        int siteHashCode = activity.hashCode();
        if(sdkInstance==null){
            return false;
        }
        if(TextUtils.isEmpty(colorStr)){
            return false;
        }
        boolean setOk=false;
        if(siteHashCode==siteId){
            if(!TextUtils.isEmpty(colorStr)){
                try {
                    JSONObject jsonObject = new JSONObject(colorStr);
                    if(jsonObject.has("color")){
                        final String color = jsonObject.optString("color");
                        if(!TextUtils.isEmpty(color)){
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    setActionBarBackground(color);
                                }
                            });
                            return true;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
        return setOk;
    }

    /**
     * Touches views, so it must run on the UI thread; the listener variant routes it there.
     */
    public void setActionBarBackground(String color) {
        try {
            if(titleContainer!=null){
                // A value parseColor rejects, such as "#12", throws here and is caught below,
                // leaving the old background in place.
                int colorInt = Color.parseColor(color);
                ColorDrawable drawable = new ColorDrawable(colorInt);
                titleContainer.setBackground(drawable);
                boolean isTextDark=false;
                // Luminance above 0.5 passes true to the capsule: #FFFFFF has 1.0 and gives true,
                // #000000 has 0.0 and gives false.
                if(ColorUtils.calculateLuminance(colorInt)>0.5){
                    isTextDark=true;
                }else{
                    isTextDark=false;
                }
                if(capsuleButton!=null){
                    capsuleButton.setTheme(isTextDark);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Accepts keys title, icon (an image URL for Glide), fontSize and titleColor; absent keys stay
     * null or -1, so showRightItem leaves that part hidden or the size unchanged. Guards match the
     * background setter: false without an SDK instance, on empty input or on a mismatched siteId.
     */
    @Override
    public boolean setNavBarRightItem(int siteId, String rightBarConfig) {
        int siteHashCode = activity.hashCode();
        if(sdkInstance==null){
            return false;
        }
        if(TextUtils.isEmpty(rightBarConfig)){
            return false;
        }
        boolean setOk=false;
        if(siteHashCode==siteId){
            if(!TextUtils.isEmpty(rightBarConfig)){
                String title=null;
                String icon=null;
                int fontSize=-1;
                try {
                    JSONObject jsonObject = new JSONObject(rightBarConfig);
                    if(jsonObject.has("title")){
                        title = jsonObject.optString("title");
                    }
                    if(jsonObject.has("icon")){
                        icon = jsonObject.optString("icon");
                    }
                    if(jsonObject.has("fontSize")){
                        fontSize = jsonObject.optInt("fontSize");
                    }
                    // A bad titleColor is caught here on its own, so the item is still shown with
                    // the other settings.
                    if(jsonObject.has("titleColor")){
                        try {
                            String fontC = jsonObject.optString("titleColor");
                            final int fontColor = Color.parseColor(fontC);
                            setRightTitleColor(fontColor);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Reached whether or not titleColor parsed, so the return value only reflects
                    // whether the JSON itself was read.
                    showRightItem(true,title,icon,fontSize);
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
        return setOk;
    }

    /**
     * Goes through runOnUiThread so bridge callbacks on other threads can call it; rightText is
     * checked inside the task.
     */
    public void setRightTitleColor(final int fontColor) {
        if(activity!=null){
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(rightText!=null) {
                        rightText.setTextColor(fontColor);
                    }
                }
            });
        }

    }

    /**
     * Each call first resets text and icon to GONE, so parts not given this time disappear: text
     * "Done" with a null imageUrl shows only the text, and fontSize 0 or -1 keeps the current
     * size. isShow false hides the whole container last, after the children are set.
     */
    public void showRightItem(final boolean  isShow,final String text,final String imageUrl,final int fontSize) {
        // Does nothing if the layout lacks any of the three right-side views.
        if(rightContainer==null||rightText==null||rightIcon==null){
            return;
        }
        if(activity!=null){
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    rightContainer.setVisibility(View.VISIBLE);
                    rightText.setVisibility(View.GONE);
                    rightIcon.setVisibility(View.GONE);

                    if(!TextUtils.isEmpty(text)){
                        rightText.setVisibility(View.VISIBLE);
                        rightText.setText(text);
                        if(fontSize>0){
                            // setTextSize(float) takes scaled pixels, so fontSize 16 means 16sp.
                            rightText.setTextSize(fontSize);
                        }
                    }
                    if(!TextUtils.isEmpty(imageUrl)){
                        rightIcon.setVisibility(View.VISIBLE);
                        Glide.with(activity).load(imageUrl).into(rightIcon);
                    }
                    if(!isShow){
                        rightContainer.setVisibility(View.GONE);
                    }
                }
            });
        }

    }

    /**
     * Ignores siteId and option, hides the right item through showRightItem, and returns false in
     * every case.
     */
    @Override
    public boolean clearNavBarRightItem(int siteId, String option) {
        showRightItem(false,null,null,-1);
        return false;
    }

    /**
     * Unlike the right-item setter there is no sdkInstance or siteId check, so a request with any
     * siteId is applied; an exception while parsing or showing returns false.
     */
    @Override
    public boolean setNavBarLeftItem(int siteId, String leftBarConfig) {
        String title=null;
        String icon=null;
        int fontSize=-1;
        try {
            JSONObject jsonObject = new JSONObject(leftBarConfig);
            if(jsonObject.has("title")){
                title = jsonObject.optString("title");
            }
            if(jsonObject.has("icon")){
                icon = jsonObject.optString("icon");
            }
            if(jsonObject.has("fontSize")){
                fontSize = jsonObject.optInt("fontSize");
            }
            if(jsonObject.has("titleColor")){
                try {
                    String fontC = jsonObject.optString("titleColor");
                    final int fontColor = Color.parseColor(fontC);
                    setLeftTitleColor(fontColor);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            showLeftItem(true,title,icon,fontSize);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Skipped entirely when leftText or activity is null; otherwise run through runOnUiThread.
     */
    public void setLeftTitleColor(final int fontColor) {
        if(leftText!=null&&activity!=null){
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    leftText.setTextColor(fontColor);
                }
            });
        }
    }

    /**
     * Must be called on the UI thread; a null drawable is ignored and any exception from the view
     * is printed, not thrown.
     */
    public void setLeftIcon(Drawable drawable) {
        if(drawable!=null){
            try {
                leftIcon.setImageDrawable(drawable);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Not routed through runOnUiThread, unlike showLeftItem; null or empty URLs leave the icon
     * unchanged.
     */
    public void setLeftIcon(String imageUrl) {
        if(!TextUtils.isEmpty(imageUrl)){
            leftIcon.setVisibility(View.VISIBLE);
            Glide.with(activity).load(imageUrl).into(leftIcon);
        }
    }

    /**
     * Unlike showRightItem, a null imageUrl leaves the icon as it is (for example the default back
     * arrow), an empty string hides it and a non-empty one loads it with Glide. The text is reset
     * to GONE and shown only when non-empty; isShow false hides the whole back container at the
     * end.
     */
    public void showLeftItem(final boolean isShow,final String text,final String imageUrl,final int fontSize) {
        if(backContainer==null||leftText==null||leftIcon==null){
            return;
        }
        if(activity!=null){
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    backContainer.setVisibility(View.VISIBLE);
                    leftText.setVisibility(View.GONE);
                    if(imageUrl!=null){
                        if(TextUtils.isEmpty(imageUrl)){
                            leftIcon.setVisibility(View.GONE);
                        }else{
                            leftIcon.setVisibility(View.VISIBLE);
                            Glide.with(activity).load(imageUrl).into(leftIcon);
                        }
                    }

                    if(!TextUtils.isEmpty(text)){
                        leftText.setVisibility(View.VISIBLE);
                        leftText.setText(text);
                        if(fontSize>0){
                            leftText.setTextSize(fontSize);
                        }
                    }
                    if(!isShow){
                        backContainer.setVisibility(View.GONE);
                    }
                }
            });
        }

    }
    /**
     * Hides the left area through showLeftItem, leaving the icon's image untouched because
     * imageUrl is null; returns false in every case.
     */
    @Override
    public boolean clearNavBarLeftItem(int siteId, String option) {
        showLeftItem(false,null,null,-1);
        return false;
    }

    /**
     * Reads title, fontSize and titleColor from JSON and, like the left setter, ignores siteId and
     * sdkInstance. A bad titleColor is caught on its own so the title still updates; invalid JSON
     * returns false.
     */
    @Override
    public boolean setNavBarTitle(int siteId, String titleBarConfig) {
        String title=null;
        int fontSize=-1;
        try {
            JSONObject jsonObject = new JSONObject(titleBarConfig);
            if(jsonObject.has("title")){
                title = jsonObject.optString("title");
            }
            if(jsonObject.has("fontSize")){
                fontSize = jsonObject.optInt("fontSize");
            }
            if(jsonObject.has("titleColor")){
                try {
                    String fontC = jsonObject.optString("titleColor");
                    final int fontColor = Color.parseColor(fontC);
                    setTitleColor(fontColor);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            setTitleText(title,fontSize);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * A null or empty title hides the text view, yet a fontSize above zero is still applied:
     * (null, 18) leaves the title hidden but sized at 18sp for later text.
     */
    public void setTitleText(final String title,final int fontSize) {
        if(activity!=null){
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(titleText==null){
                        return;
                    }
                    titleText.setVisibility(View.GONE);
                    if(!TextUtils.isEmpty(title)){
                        titleText.setVisibility(View.VISIBLE);
                        titleText.setText(title);
                        if(fontSize>0){
                            titleText.setTextSize(fontSize);
                        }
                    }
                    if(fontSize>0){
                        titleText.setTextSize(fontSize);
                    }
                }
            });
        }
    }

    /**
     * titleText is checked both before calling runOnUiThread and inside the task.
     */
    public void setTitleColor(final int fontColor) {
        if(activity!=null&&titleText!=null){
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(titleText!=null) {
                        titleText.setTextColor(fontColor);
                    }
                }
            });
        }
    }

    /**
     * hidden 0 shows and 1 hides the bar, each only when its state differs; any other value
     * changes nothing except the animation setting. The support action bar is used for an
     * AppCompatActivity, the platform one otherwise, and a missing bar returns early.
     */
    public void setActionBarHidden(int hidden, boolean hasAnimation) {
        try {
            if (activity instanceof AppCompatActivity) {
                AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
                ActionBar actionBar = appCompatActivity.getSupportActionBar();
                if (actionBar == null) {
                    return;
                }
                // the show/hide animation switch is not public, so it is set via reflection
                try {
                    // getDeclaredMethod only finds a method declared on the bar's runtime class
                    // itself; if lookup or invocation fails the error is printed and show or hide
                    // still runs.
                    Method showHideAnimationEnabled = actionBar.getClass().getDeclaredMethod("setShowHideAnimationEnabled", boolean.class);
                    showHideAnimationEnabled.setAccessible(true);
                    showHideAnimationEnabled.invoke(actionBar, hasAnimation);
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

            } else {
                // Same steps as above for the platform ActionBar of an activity that is not an
                // AppCompatActivity.
                android.app.ActionBar actionBar = activity.getActionBar();
                if (actionBar == null) {
                    return;
                }
                try {
                    Method showHideAnimationEnabled = actionBar.getClass().getDeclaredMethod("setShowHideAnimationEnabled", boolean.class);
                    showHideAnimationEnabled.setAccessible(true);
                    showHideAnimationEnabled.invoke(actionBar, hasAnimation);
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

    /**
     * GONE rather than INVISIBLE, so the capsule stops taking up space; there is no null check, so
     * btn_capsule must exist as bindViews already requires.
     */
    public void setCapsuleVisible(boolean visible) {
        capsuleButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
