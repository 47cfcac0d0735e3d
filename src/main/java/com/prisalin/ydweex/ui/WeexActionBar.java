/*
 * Hosts a Weex page's title bar inside the activity's action bar container and lets Weex drive it
 * through the navigator setter interfaces. The constructor inflates the layout, sizes the title
 * row, wires the back and right-button clicks, and swaps this bar into the host activity.
 * setFragment then registers the bar, keyed by the activity hash, with WxManager and the Weex
 * engine, and stores the instance that receives the back and right global events. The setNavBar*
 * callbacks parse a JSON string with Gson and pass the values to the setTopBar* view setters,
 * which rebuild each slot's visibility from scratch on every call.
 */
package com.prisalin.ydweex.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.appfram.navigator.IActivityNavBarSetter;
import com.prisalin.ydweex.R;
import com.prisalin.ydweex.YdActionBarSetter;
import com.prisalin.ydweex.WxManager;
import com.prisalin.ydweex.util.ScreenUtils;
import com.prisalin.ydweex.module.YdNavigatorWxModule;
import app.log.YdLogger;

/**
 * The constructors cast the Context to Activity, so building this view from any other Context
 * throws ClassCastException before init runs.
 */
public class WeexActionBar extends LinearLayout implements IActivityNavBarSetter, YdActionBarSetter {
    private FrameLayout flTitle;
    private LinearLayout flBack;
    private ImageView ivLeft;
    private TextView tvLeft;
    private TextView tvRight;
    private ImageView ivRight;
    private TextView tvTitle;
    private View headView;
    private LayoutInflater mInflater;
    /**
     * JSON keys read by the setNavBar* callbacks and by setActionBarBackground.
     */
    String typeTitle = "title";
    String typeIcon = "icon";
    String typeFontSize = "fontSize";
    String typeTitleColor = "titleColor";
    String typeColor = "color";
    Activity context;
    /**
     * Set by setFragment; until then, clicks and goBack send no global events and
     * setActionBarBackground returns false.
     */
    WXSDKInstance mWxSdkInstance;
    private LinearLayout flRight;
    /**
     * Set through isRenderSuccess; goBack finishes the activity only while this is false.
     */
    private boolean isReexWender = false;

    public WeexActionBar(Context context) {
        super(context);
        this.context = (Activity) context;
        init(context);
    }

    public WeexActionBar(Context context, AttributeSet attr) {
        super(context, attr);
        this.context = (Activity) context;
        init(context);
    }

    /**
     * Inflation must come before initView, because initView looks its children up in headView;
     * setActionBar runs last so the bar is attached only once it is fully wired.
     */
    private void init(Context context) {

        mInflater = LayoutInflater.from(context);
        headView = mInflater.inflate(R.layout.yd_weex_action_bar, null);
        addView(headView);

        initView();
        setActionBar();

    }

    private void initView() {

        flTitle = headView.findViewById(R.id.yd_weex_fl_title);

        // The cast assumes the title row's parent in the layout is a LinearLayout; the row is
        // forced to the full screen width and to a fixed height of 150 pixels.
        LayoutParams layoutparams = (LayoutParams) flTitle.getLayoutParams();
        layoutparams.width = ScreenUtils.getScreenWidth(context);
        layoutparams.height = 150;
        flTitle.setLayoutParams(layoutparams);


        flBack = headView.findViewById(R.id.yd_weex_fl_back);
        ivLeft = headView.findViewById(R.id.yd_weex_iv_left);
        tvLeft = headView.findViewById(R.id.yd_weex_tv_left);
        tvTitle = headView.findViewById(R.id.yd_weex_tv_title);
        flRight = headView.findViewById(R.id.yd_weex_fl_right);
        ivRight = headView.findViewById(R.id.yd_weex_iv_right);
        tvRight = headView.findViewById(R.id.yd_weex_tv_right);


        //默认设置
        if (flBack != null) {
            flBack.setOnClickListener(
                    new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            goBack();
                        }
                    }
            );
        }
        //事件触发
        if (flRight != null) {

            // The right slot only reports the tap to the page as a global event; the page decides
            // what happens.
            flRight.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != mWxSdkInstance) {
                        mWxSdkInstance.fireGlobalEventCallback(YdNavigatorWxModule.GLOBAL_EVENT_RIGHT, null);
                    }
                }
            });
        }
    }

    /**
     * Registering with the engine makes this bar the single navigator setter the Weex engine
     * calls, replacing any earlier one until unSetActivityNavBarSetter clears it.
     */
    public void setFragment(WXSDKInstance mWxSdkInstance) {
        WxManager.getInstance().addActionBarSetter(context.hashCode(), this);
        WXSDKEngine.setActivityNavBarSetter(this);
        this.mWxSdkInstance = mWxSdkInstance;
    }


    public void isRenderSuccess(boolean isReexWender) {
        this.isReexWender = isReexWender;
    }

    /**
     * When the activity has a container with children, the first child is made INVISIBLE rather
     * than GONE, so it keeps its space, and this bar is appended after it; with no container or an
     * empty one, the bar is not attached at all.
     */
    public void setActionBar() {
        FrameLayout layout = context.findViewById(R.id.action_bar_container);
        if (layout != null && layout.getChildCount() > 0) {
            layout.getChildAt(0).setVisibility(View.INVISIBLE);
            layout.addView(this);
        }
    }

    /**
     * Hidden first, so an empty or null title hides the title view; a positive size is applied in
     * either case, and zero or a negative size such as -1 keeps the current size.
     */
    public void setTopBarTitle(String title, int size) {
        if (null == tvTitle) {
            return;
        }
        tvTitle.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);

            if (size > 0) {
                tvTitle.setTextSize(size);
            }
        }
        if (size > 0) {
            tvTitle.setTextSize(size);
        }
    }

    /**
     * 设置标题文字颜色
     */
    public void setTitleColor(int textColor) {
        if (tvTitle != null) {
            tvTitle.setTextColor(textColor);
        }
    }

    public void showTopBar(boolean isShow) {
        if (null == flTitle) {
            return;
        }
        if (isShow) {
            flTitle.setVisibility(View.VISIBLE);
        } else {
            flTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Every call resets both the text and the icon to GONE, so any part that the new call does not
     * supply disappears. The icon is loaded from the string parsed as a Uri. When isShow is false,
     * the content is still updated but the whole slot is hidden at the end.
     */
    public void setTopBarLeft(boolean isShow, String text, String image, int size) {
        if (null == flBack || tvLeft == null || ivLeft == null) {
            return;
        }
        flBack.setVisibility(View.VISIBLE);
        tvLeft.setVisibility(View.GONE);
        ivLeft.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(image)) {
            ivLeft.setVisibility(View.VISIBLE);
            Uri uri = Uri.parse(image);
            ivLeft.setImageURI(uri);
        }
        if (!TextUtils.isEmpty(text)) {
            tvLeft.setVisibility(View.VISIBLE);
            tvLeft.setText(text);

            if (size > 0) {
                tvLeft.setTextSize(size);
            }
        }
        if (!isShow) {
            flBack.setVisibility(View.GONE);
        }
    }

    /**
     * 设置左侧按钮文字颜色
     */
    public void setLeftTitleColor(int textColor) {
        if (tvLeft != null) {
            tvLeft.setTextColor(textColor);
        }
    }


    /**
     * Same reset-then-fill rule as the left slot. The right button stays clickable whenever it is
     * visible, because its listener is attached once in initView.
     */
    public void setTopBarRight(boolean isShow, String text, String image, int size) {
        if (null == flRight || tvRight == null || ivRight == null) {
            return;
        }
        flRight.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.GONE);
        ivRight.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(text)) {
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText(text);

            if (size > 0) {
                tvRight.setTextSize(size);
            }
        }

        if (!TextUtils.isEmpty(image)) {
            ivRight.setVisibility(View.VISIBLE);
            Uri uri = Uri.parse(image);
            ivRight.setImageURI(uri);
        }


        if (!isShow) {
            flRight.setVisibility(View.GONE);
        }
    }

    /**
     * 设置右侧按钮文字颜色
     */
    public void setRightTitleColor(int textColor) {
        if (tvRight != null) {
            tvRight.setTextColor(textColor);
        }
    }

    @Override
    public boolean push(String param) {
        return false;
    }

    @Override
    public boolean pop(String param) {
        return false;
    }

    /**
     * Example: {"title":"Done","fontSize":16,"titleColor":"#FF0000"} sets the right text color to
     * red, then calls setTopBarRight(true, "Done", null, 16), which shows the text at size 16 and
     * hides the icon. A null param makes Gson return null, and the has call then throws into the
     * outer catch, so the method returns false.
     */
    @Override
    public boolean setNavBarRightItem(String param) {
        try {
            String iconUrl = null;
            String title = null;
            int fontSize = -1;
            Gson gson = new Gson();
            JsonObject json = gson.fromJson(param, JsonObject.class);
            if (json.has(typeTitle)) {
                title = json.get(typeTitle).getAsString();
            }
            if (json.has(typeIcon)) {
                iconUrl = json.get(typeIcon).getAsString();
            }
            if (json.has(typeFontSize)) {
                fontSize = json.get(typeFontSize).getAsInt();
            }
            if (json.has(typeTitleColor)) {

                // The inner catch means a bad color string only skips the color; the text and icon
                // are still applied and the method returns true.
                try {
                    String titleColor = json.get(typeTitleColor).getAsString();
                    int parseColor = Color.parseColor(titleColor);
                    setRightTitleColor(parseColor);
                } catch (Exception e) {
                    YdLogger.getInstance().debug("parseColor Exception e:" + e.toString());
                }
            }
            setTopBarRight(true, title, iconUrl, fontSize);

            return true;
        } catch (Exception e) {
            YdLogger.getInstance().debug("Exception e:" + e.toString());
        }
        return false;
    }

    @Override
    public boolean clearNavBarRightItem(String param) {
        // The slot is hidden but its text and icon are left in place; the call still reports
        // false.
        setTopBarRight(false, null, null, -1);
        return false;
    }

    /**
     * Mirrors setNavBarRightItem for the left slot; the back click listener stays attached, so a
     * visible left item still triggers goBack.
     */
    @Override
    public boolean setNavBarLeftItem(String param) {
        try {
            String iconUrl = null;
            String title = null;
            int fontSize = -1;
            Gson gson = new Gson();
            JsonObject json = gson.fromJson(param, JsonObject.class);
            if (json.has(typeTitle)) {
                title = json.get(typeTitle).getAsString();
            }
            if (json.has(typeIcon)) {
                iconUrl = json.get(typeIcon).getAsString();
            }
            if (json.has(typeFontSize)) {
                fontSize = json.get(typeFontSize).getAsInt();
            }
            if (json.has(typeTitleColor)) {
                try {
                    String titleColor = json.get(typeTitleColor).getAsString();
                    int parseColor = Color.parseColor(titleColor);
                    setLeftTitleColor(parseColor);
                } catch (Exception e) {
                    YdLogger.getInstance().debug("parseColor Exception e:" + e.toString());
                }
            }
            setTopBarLeft(true, title, iconUrl, fontSize);

            return true;
        } catch (Exception e) {
            YdLogger.getInstance().debug("Exception e:" + e.toString());
        }
        return false;
    }

    @Override
    public boolean clearNavBarLeftItem(String param) {
        setTopBarLeft(false, null, null, -1);
        return false;
    }

    @Override
    public boolean setNavBarMoreItem(String param) {
        return false;
    }

    @Override
    public boolean clearNavBarMoreItem(String param) {
        return false;
    }

    /**
     * Only title, fontSize and titleColor are read. A missing title hides the title view, because
     * setTopBarTitle receives null.
     */
    @Override
    public boolean setNavBarTitle(String param) {
        try {
            String title = null;
            int fontSize = -1;
            Gson gson = new Gson();
            JsonObject json = gson.fromJson(param, JsonObject.class);
            if (json.has(typeTitle)) {
                title = json.get(typeTitle).getAsString();
            }
            if (json.has(typeFontSize)) {
                fontSize = json.get(typeFontSize).getAsInt();
            }
            if (json.has(typeTitleColor)) {
                try {
                    String titleColor = json.get(typeTitleColor).getAsString();
                    int parseColor = Color.parseColor(titleColor);
                    setTitleColor(parseColor);
                } catch (Exception e) {
                    YdLogger.getInstance().debug("parseColor Exception e:" + e.toString());
                }
            }
            setTopBarTitle(title, fontSize);

            return true;
        } catch (Exception e) {
            YdLogger.getInstance().debug("Exception e:" + e.toString());
        }
        return false;
    }

    /**
     * instanceId must equal the host activity's hashCode, which is the same key setFragment uses
     * with WxManager. The call is rejected when no instance is bound yet or when param is empty.
     */
    @Override
    public boolean setActionBarBackground(int instanceId, String param) {
        int hashCode = context.hashCode();
        if (mWxSdkInstance == null) {
            return false;
        }
        if (hashCode != instanceId) {
            return false;
        }

        if (TextUtils.isEmpty(param)) {
            return false;
        }
        try {
            String color = null;
            Gson gson = new Gson();
            JsonObject json = gson.fromJson(param.trim(), JsonObject.class);
            if (json.has(typeColor)) {
                color = json.get(typeColor).getAsString();
            }
            if (flTitle != null) {
                // A missing color key leaves color null, and any color that Color.parseColor
                // cannot read ends in the catch, so the method returns false without changing the
                // background.
                ColorDrawable cd = new ColorDrawable(Color.parseColor(color));
                flTitle.setBackground(cd);
            }
            return true;
        } catch (Exception e) {
            YdLogger.getInstance().debug("Exception e:" + e.toString());
        }
        return false;
    }


    /**
     * Before the page reports a successful render, the back press closes the activity directly;
     * the global back event is sent to the instance in both cases.
     */
    public void goBack() {
        if (!this.isReexWender) {
            context.finish();
        }

        if (null != mWxSdkInstance) {
            mWxSdkInstance.fireGlobalEventCallback(YdNavigatorWxModule.GLOBAL_EVENT_BACK, null);
        }
    }

    public void unSetActivityNavBarSetter() {
        WXSDKEngine.setActivityNavBarSetter(null);
    }
}
