/*
 * Drives the carrier one-tap login page, either by pre-fetching a login attempt or by opening a
 * configured auth page that reports its result to a caller callback. launchAuthPage prepares a
 * PhoneNumberAuthHelper through the OneKeyLoginManager singleton, then configureAuthPage installs
 * a click listener, replaces the custom views with a single text link, measures the screen and
 * applies the page and privacy dialog styling. calculateScreenSize writes the screenWidth and
 * screenHeight fields, and configureAuthPage reads them right after to size the privacy dialog.
 */
package com.prisalin.yunshome.login.onekey;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Surface;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mobile.auth.gatewayauth.AuthRegisterViewConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.AuthUIControlClickListener;
import com.mobile.auth.gatewayauth.CustomInterface;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.prisalin.checkinstall.utils.ToastUtils;
import com.prisalin.yunshome.common.network.util.JsonUtil;
import com.prisalin.yunshome.common.utils.log.LogDispatcher;
import com.prisalin.yunshome.login.onekey.callback.LoginCallback;
import com.prisalin.yunshome.login.onekey.callback.LoginCallbackAdapter;
import com.prisalin.yunshome.login.onekey.core.OneKeyLoginManager;
import com.prisalin.yunshome.login.onekey.core.YyLoginData;
import com.prisalin.yunshome.login.onekey.util.ScreenUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: 一键登录控制类
 */

public class OneKeyLoginController {
  /**
   * Screen size in dp, oriented for the auth page; stays 0 until calculateScreenSize runs.
   */
  public int screenWidth;
  public int screenHeight;

  /**
   * Starts a login whose outcome stays inside this class: success is only logged, and failure is
   * logged and shown as a toast, so no caller learns the result.
   */
  public void prefetchLogin(final Activity mContext) {
    OneKeyLoginManager.getInstance().startLogin(mContext, new LoginCallbackAdapter() {
      @Override
      public void onResult(YyLoginData data) {
        LogDispatcher.error("OneKeyLoginController", "成功：  " + data.toString());
      }

      @Override
      public void onError(int code, String error) {
        LogDispatcher.debug("OneKeyLoginController", "失败： code " + code + error);
        ToastUtils.showShortToast(mContext, "失败： code " + code + error);
      }
    });
  }

  /**
   * Wraps the caller's callback so each result and error is logged before being forwarded, then
   * styles the helper the manager returned.
   */
  public void launchAuthPage(final Activity mContext,boolean isNeedHttpReport, final LoginCallback callback) {

    final PhoneNumberAuthHelper mAuthHelper = OneKeyLoginManager.getInstance().prepareAuth(new LoginCallbackAdapter() {
      @Override
      public void onResult(YyLoginData data) {
        LogDispatcher.error("OneKeyLoginController", "唤起页面：  " + JsonUtil.getInstance().toJson(data));
        callback.onResult(data);
      }

      @Override
      public void onError(int code, String error) {
        LogDispatcher.debug("OneKeyLoginController", "失败： code " + code + error);
        callback.onError(code, error);
      }
    },mContext);
    configureAuthPage(mAuthHelper, mContext);


  }

  public void configureAuthPage(final PhoneNumberAuthHelper mAuthHelper, final Activity activity) {
    // 添加control点击事件回调
    mAuthHelper.setUIClickListener(new AuthUIControlClickListener() {
      @Override

      /**
       * code 为SDK内置控件的点击事件码
       * jsonObj返回点击区域可能附加值，如带有checkbox的控件，会有选择状态
       * */
      public void onClick(String code, Context context, String jsonObj) {

        // A null or empty string leaves jsonObject null, while malformed JSON gives an empty
        // object so the opt lookups below fall back to false or "".
        JSONObject jsonObject = null;
        try {
          jsonObject =!TextUtils.isEmpty(jsonObj) ? new JSONObject(jsonObj) : null;
        } catch (JSONException e) {
          jsonObject = new JSONObject();
        }

        switch (code) {
          case "700000":
            LogDispatcher.debug("OneKeyLoginController", "点击了授权页默认返回按钮");
            // The log text marks this code as the default back button, so the page is closed here.
            mAuthHelper.quitLoginPage();
            break;

          case "700001":
            LogDispatcher.debug("OneKeyLoginController", "点击了授权页默认切换其他登录方式");
            break;

          case "700003":

            LogDispatcher.debug("OneKeyLoginController", "checkbox状态变为" + jsonObject.optBoolean("isChecked"));

            break;
          case "700002":
            //若未同意服务条款，通过toast提醒
            if (!jsonObject.optBoolean("isChecked")) {
              ToastUtils.showShortToast(context, "同意服务条款才可以登录");
            }


            break;
          case "700004":

            LogDispatcher.debug("OneKeyLoginController", "点击协议，name: " + jsonObject.optString("name") +
                ", url: " + jsonObject.optString("url"));
            break;

          case "700010":
            //用户调用userControlAuthPageCancel后使用左上角返回按钮返回交由sdk接入方控制
            LogDispatcher.debug("OneKeyLoginController", "用户调用userControlAuthPageCancel后使用左上角返回按钮返回交由sdk接入方控制");
            mAuthHelper.quitLoginPage();
            break;

          case "700011":
            //用户调用userControlAuthPageCancel后使用物理返回键返回交由sdk接入方控制
            LogDispatcher.debug("OneKeyLoginController", "用户调用userControlAuthPageCancel后使用物理返回键返回交由sdk接入方控制");
            mAuthHelper.quitLoginPage();
            break;
          default:
            break;
        }
      }
    });

    // Clears every earlier custom view and XML registration before adding the link below, so
    // configuring the same helper again does not stack duplicate views.
    mAuthHelper.removeAuthRegisterXmlConfig();
    mAuthHelper.removeAuthRegisterViewConfig();
    mAuthHelper.removePrivacyAuthRegisterViewConfig();
    mAuthHelper.removePrivacyRegisterXmlConfig();
    // Registers the text link 350dp from the top of the root view; tapping it closes the auth
    // page.
    mAuthHelper.addAuthRegistViewConfig("switch_msg", new AuthRegisterViewConfig.Builder()
        .setView(createSwitchView(350, activity)).setRootViewId(0).setCustomInterface(new CustomInterface() {
      @Override
      public void onClick(Context context) {
        mAuthHelper.quitLoginPage();
      }
    })
        .build());

    // On API 26 the page follows the activity behind it, and on other versions it is sensor-driven
    // portrait; the same value is used both for sizing and for setScreenOrientation.
    int screenOrientation = Build.VERSION.SDK_INT == Build.VERSION_CODES.O ? ActivityInfo.SCREEN_ORIENTATION_BEHIND : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
    // Must run before the dialog sizes below, because they read the fields it writes.
    calculateScreenSize(screenOrientation, activity);

    // Sizes the privacy dialog from the dp screen size; for example, 360 x 640 dp gives a width of
    // 270 and a height of 320.
    int dialogHeight = (int) (screenHeight / 2F);
    int dialogWidth =  (int)(screenWidth * 3 / 4F);

    mAuthHelper.setAuthUIConfig(new AuthUIConfig.Builder()
        // 一：授权页面样式
        .setPrivacyBefore("已同意并阅读")
        .setNumberTextSpace(0.3F)
        .setVendorPrivacyPrefix("《")
        .setVendorPrivacySuffix("》")

        // 二：导航栏
        .setNavColor(Color.parseColor("#026ED2")) // 可选-导航栏背景

        // 三：授权页状态栏
        .setStatusBarColor(Color.parseColor("#026ED2")) // 可选-状态栏颜色

        .setWebViewStatusBarColor(Color.parseColor("#026ED2"))
        .setWebHiddeProgress(true)//协议页是否隐藏Progress
        .setProtocolNameTypeface(Typeface.SANS_SERIF)//设置协议页ProtocolName的字体样式
        .protocolNameUseUnderLine(false)//协议页ProtocolName是否使用下划线效果
        .privacyAlertProtocolNameUseUnderLine(true)//协议弹窗协议名称是否使用下划线

        // 四：隐藏切换按钮
        .setSwitchAccHidden(true) // 可选-隐藏切换按钮
        .setLogBtnToastHidden(true) // 可选-隐藏默认toast显示

        .setBottomNavColor(0)
        .setWebViewStatusBarColor(Color.BLACK)
        .setWebNavTextColor(Color.BLACK)//  设置协议页面导航栏标题颜色
        .setWebNavTextSizeDp(20)//  设置协议页面导航栏标题大小

        .setAuthPageActIn("in_activity", "out_activity")
        .setAuthPageActOut("in_activity", "out_activity")
        .setProtocolShakePath("protocol_shake")
        .setCheckBoxShakePath("protocol_shake")
        .setPageBackgroundPath("page_background_color")
        .setLogoImgPath("mytel_app_launcher")

        .setScreenOrientation(screenOrientation) // 可选-授权页面方向
        .setPrivacyAlertIsNeedShow(true) // 是否展示隐私协议弹窗
        .setPrivacyAlertIsNeedAutoLogin(true) // 隐私协议弹窗点击同意后是否自动登录
        .setPrivacyAlertBackgroundColor(Color.WHITE) // 隐私协议弹窗背景颜色
        .setPrivacyAlertMaskAlpha(0.5f) // 隐私协议弹窗背景透明度
        .setPrivacyAlertAlignment(Gravity.CENTER) // 隐私协议弹窗对齐方式，现居中
        .setPrivacyAlertWidth(dialogWidth) // 隐私协议弹窗宽度
        .setPrivacyAlertHeight(dialogHeight) // 隐私协议弹窗高度
        .setPrivacyAlertCornerRadiusArray(new int[]{10, 10, 10, 10}) // 隐私协议弹窗圆角
        .setPrivacyAlertTitleTextSize(15) // 隐私协议弹窗title文本大小
        .setPrivacyAlertTitleColor(Color.BLACK) // 隐私协议弹窗title文本颜色
        .setPrivacyAlertContentTextSize(12) // 隐私协议弹窗协议内容文本大小
        .setPrivacyAlertContentColor(Color.RED) // 隐私协议弹窗协议内容文本颜色
        .setPrivacyAlertContentHorizontalMargin(40) // 隐私协议弹窗协议内容左右边距
        .setPrivacyAlertContentVerticalMargin(30) // 隐私协议弹窗协议内容顶部边距
        .setPrivacyAlertBtnTextColor(Color.WHITE) // 隐私协议弹窗按钮文字颜色
        .setPrivacyAlertBtnTextColorPath("privacy_alert_btn_color")
        .setPrivacyAlertEntryAnimation("in_activity") // 隐私协议弹窗的进入动画
        .setPrivacyAlertExitAnimation("out_activity") // 隐私协议弹窗的退出动画
        .create());
  }

  /**
   * Builds a horizontally centred, wrap-width TextView 50dp tall whose top margin is the given dp
   * value converted to pixels, for use inside a RelativeLayout root.
   */
  protected View createSwitchView(int MaskPhoneTextViewTopYReally, final Activity context) {
    TextView switchTV = new TextView(context);
    RelativeLayout.LayoutParams mLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, ScreenUtils.dp2px(context, 50));
    mLayoutParams.setMargins(0, ScreenUtils.dp2px(context, MaskPhoneTextViewTopYReally), 0, 0);
    mLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
    switchTV.setText("切换到其他登录页面");
    switchTV.setTextColor(Color.BLACK);
    switchTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
    switchTV.setLayoutParams(mLayoutParams);
    return switchTV;
  }


  /**
   * Converts the screen size to dp, then decides whether to swap width and height. It starts from
   * the display's current rotation. BEHIND is first replaced by the activity's requested
   * orientation. Any landscape kind forces ROTATION_90 and any portrait kind forces ROTATION_0,
   * while any other value keeps the display rotation. For example, with a landscape request and a
   * reported 360 x 640 dp, screenWidth becomes 640 and screenHeight 360.
   */
  public void calculateScreenSize(int authPageScreenOrientation, Activity context) {
    int mScreenHeightDp = ScreenUtils.px2dp(context, ScreenUtils.getScreenHeight(context));
    int mScreenWidthDp = ScreenUtils.px2dp(context, ScreenUtils.getScreenWidth(context));
    int screenOrientation = context.getWindowManager().getDefaultDisplay().getRotation();
    if (authPageScreenOrientation == ActivityInfo.SCREEN_ORIENTATION_BEHIND) {
      authPageScreenOrientation = context.getRequestedOrientation();
    }
    if (authPageScreenOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || authPageScreenOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE || authPageScreenOrientation == ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE) {
      screenOrientation = Surface.ROTATION_90;
    } else if (authPageScreenOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT || authPageScreenOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT || authPageScreenOrientation == ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT) {
      screenOrientation = Surface.ROTATION_0;
    }
    switch (screenOrientation) {
      case Surface.ROTATION_0:
      case Surface.ROTATION_180:
        screenWidth = mScreenWidthDp;
        screenHeight = mScreenHeightDp;
        break;
      case Surface.ROTATION_90:
      case Surface.ROTATION_270:
        screenWidth = mScreenHeightDp;
        screenHeight = mScreenWidthDp;
        break;
      // An unexpected rotation value leaves both fields at their previous values.
      default:
    }
  }
}
