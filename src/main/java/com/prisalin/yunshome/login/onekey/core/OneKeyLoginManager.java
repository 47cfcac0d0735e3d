/*
 * Drives a two-phase one-key phone login. Callers run init to store credentials, then prepareAuth
 * to build the SDK helper and provider. startLogin then fetches a service token through
 * YyTokenFetcher and, on success, configures the auth page and accelerates it, which starts the
 * login-token request. The singleton keeps the helper, provider and shared loginData between these
 * calls, so startLogin depends on prepareAuth having run first.
 */
package com.prisalin.yunshome.login.onekey.core;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.PreLoginResultListener;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.prisalin.checkinstall.utils.ToastUtils;
import com.prisalin.yunshome.common.utils.log.LogDispatcher;
import com.prisalin.yunshome.login.onekey.auth.AuthProvider;
import com.prisalin.yunshome.login.onekey.config.AppConfig2;
import com.prisalin.yunshome.login.onekey.callback.LoginCallbackAdapter;
import com.prisalin.yunshome.login.onekey.util.StringUtil;

public class OneKeyLoginManager {
   /**
    * Double-checked locking: volatile ensures other threads see a fully constructed instance once
    * the unlocked null check passes.
    */
   private static volatile OneKeyLoginManager instance;

   private PhoneNumberAuthHelper authHelper;
   private AuthProvider authProvider;
   private YyTokenFetcher fetcher;
   private YyLoginData loginData;
   private TokenResultListener tokenListener;

   private String env = "";

   private OneKeyLoginManager() {
      fetcher = new YyTokenFetcher();
   }

   public static OneKeyLoginManager getInstance() {
      if (instance == null) {
         synchronized (OneKeyLoginManager.class) {
            if (instance == null) {
               instance = new OneKeyLoginManager();
            }
         }
      }
      return instance;
   }

   /**
    * Writes to the static AppConfig2 fields, so the credentials hold for every later startLogin in
    * the process. It returns this so calls can be chained.
    */
   public OneKeyLoginManager init(Context context, String appId, String appSecret, String env) {
      AppConfig2.appId = appId;
      AppConfig2.appSecret = appSecret;
      this.env = env;
      return this;
   }

   /**
    * Rebuilds the helper and provider on each call. The callback given here receives the SDK
    * listener's results, while the callback given to startLogin receives the accelerate path's
    * results.
    */
   public PhoneNumberAuthHelper prepareAuth(final LoginCallbackAdapter callback, Activity activity) {
      authHelper = createAuthHelper(AppConfig2.appSecret, callback, activity);
      authProvider = AuthProvider.create(0, activity, authHelper);
      return authHelper;
   }

   public String getEnv() {
      return env;
   }

   /**
    * 获取昱耀token后拉起一键登录授权页
    */
   public void startLogin(final Activity activity, final LoginCallbackAdapter callback) {
      // Both credentials must be non-empty; otherwise the caller gets -6 and no request is made.
      if (StringUtil.isNullOrEmpty(AppConfig2.appId) || StringUtil.isNullOrEmpty(AppConfig2.appSecret)) {
         callback.onError(-6, "昱耀初始化信息为空");
         return;
      }
      // On a token, the inner adapter builds a fresh loginData holding yyToken and tpType before
      // configuring the page. Errors are forwarded with a prefix. The fetcher calls only
      // onTokenReceived and onError, so onResult has an empty body.
      fetcher.fetchToken(activity, AppConfig2.appId, AppConfig2.appSecret, new LoginCallbackAdapter() {
         @Override
         public void onTokenReceived(String yyToken, String tpType) {
            loginData = new YyLoginData();
            loginData.yyToken = yyToken;
            loginData.tpType = tpType;
            configureAuthPage(activity, loginData, callback);
         }

         @Override
         public void onResult(YyLoginData yyLoginData) {
         }

         @Override
         public void onError(int errorCode, String errorMessage) {
            callback.onError(errorCode, "昱耀：" + errorMessage);
         }
      });

   }

   public PhoneNumberAuthHelper createAuthHelper(String appSecret, final LoginCallbackAdapter callback, final Activity activity) {
      // Only code 600000 fills loginData.token and carrier, reports the result and clears the auth
      // listener; 600001 is only logged. This path reads the loginData that startLogin set. Any
      // exception, including a parse failure, is printed and dropped.
      tokenListener = new TokenResultListener() {
         @Override
         public void onTokenSuccess(String ret) {
            try {
               LogDispatcher.error("PhoneNumberAuthHelper", ret);
               TokenRet tokenRet = TokenRet.fromJson(ret);
               //打开授权页成功的回调，当接口返回600001时，代表获取成功。
               if ("600001".equals(tokenRet.getCode())) {
                  LogDispatcher.error("PhoneNumberAuthHelper", "唤起授权页成功：" + ret);
               }
               if ("600000".equals(tokenRet.getCode())) {
                  LogDispatcher.error("PhoneNumberAuthHelper", "获取token成功：" + ret);
                  loginData.token = tokenRet.getToken();
                  loginData.carrier = authHelper.getCurrentCarrierName();
                  callback.onResult(loginData);
                  authHelper.setAuthListener(null);
               }
            } catch (Exception e) {
               e.printStackTrace();
            }
         }

         @Override
         public void onTokenFailed(String ret) {
            // Reports -6 with the parsed message, then closes the page and clears the listener
            // even when parsing threw.
            LogDispatcher.error("PhoneNumberAuthHelper", "获取token失败：" + ret);
            try {
               TokenRet error = TokenRet.fromJson(ret);
               callback.onError(-6, "token校验失败" + error.getMsg());
            } catch (Exception e) {
               e.printStackTrace();
            }
            authHelper.quitLoginPage();
            authHelper.setAuthListener(null);
         }
      };
      /**
       * 获取授权认证管理器实例，其中context必须是ApplicationContext
       */
      authHelper = PhoneNumberAuthHelper.getInstance(activity.getApplicationContext(), tokenListener);
      /**
       * 设置调试模式。线上环境设置 false，关闭调试模式。
       */
      authHelper.getReporter().setLoggerEnable(true);

      // Registers the secret, then starts the environment check with argument 2 before the helper
      // is returned to prepareAuth.
      authHelper.setAuthSDKInfo(appSecret);
      authHelper.checkEnvAvailable(2);
      return authHelper;
   }

   public void dismissLoginPage() {
      authHelper.hideLoginLoading();
      authHelper.quitLoginPage();
   }

   /**
    * 配置授权页信息
    */
   private void configureAuthPage(final Context context, final YyLoginData yyLoginData, final LoginCallbackAdapter callback) {
      // authProvider and authHelper both come from prepareAuth, which must have run before
      // startLogin reaches this point.
      authProvider.prepare();
      // One value is passed both to accelerateLoginPage and to the getLoginToken call made from
      // its success callback.
      final int timeout = 10000;


      authHelper.userControlAuthPageCancel();
      //授权页支持横屏竖屏模式全屏适配
      authHelper.keepAuthPageLandscapeFullSreen(true);
      // 全部页面不显示NavigationBar
      authHelper.keepAllPageHideNavigationBar();
      // 设置授权页隐私条款支持多协议选择模式
      authHelper.expandAuthPageCheckedScope(true);
      //加速拉起授权页面
      accelerateLogin(timeout, context, yyLoginData, callback);
   }

   /**
    * 加速拉取授权页
    *
    */
   public void accelerateLogin(final int timeout, final Context context, final YyLoginData yyLoginData, final LoginCallbackAdapter callback) {
      // On success, getLoginToken is started before ret is parsed. The same 600000 and 600001
      // rules then apply, but the result goes to startLogin's callback and the carrier field is
      // not set.
      authHelper.accelerateLoginPage(timeout, new PreLoginResultListener() {
         @Override
         public void onTokenSuccess(String ret) {
            LogDispatcher.error("onTokenSuccess", "获取token成功：" + ret);
            authHelper.getLoginToken(context, timeout);
            try {
               TokenRet tokenRet = TokenRet.fromJson(ret);
               if ("600001".equals(tokenRet.getCode())) {
                  LogDispatcher.info("onTokenSuccess", "唤起授权页成功：" + ret);
               }
               if ("600000".equals(tokenRet.getCode())) {
                  LogDispatcher.info("onTokenSuccess", "获取token成功：" + ret);
                  yyLoginData.token = tokenRet.getToken();
                  callback.onResult(yyLoginData);
                  authHelper.setAuthListener(null);
               }
            } catch (Exception e) {
               e.printStackTrace();
            }

         }

         // The callback receives -6; a toast is also shown if errCode parses.
         @Override
         public void onTokenFailed(String ret, String errCode) {
            LogDispatcher.error("onTokenFailed", "获取token失败：" + ret);
            showTokenError(errCode, context);
            callback.onError(-6, "token校验失败" + errCode);
            // Closing the page and clearing the listener after reporting matches the failure path
            // of tokenListener.
            authHelper.quitLoginPage();
            authHelper.setAuthListener(null);
         }
      });
   }

   /**
    * Gson parses the JSON, and a toast appears only for a non-empty errorMsg. A null or malformed
    * input ends in the empty catch, so onTokenFailed still goes on to report the error.
    */
   private void showTokenError(String errorJson, Context context) {
      try {
         Gson gson = new Gson();
         TokenErrorBean bean = gson.fromJson(errorJson, TokenErrorBean.class);
         if (!TextUtils.isEmpty(bean.getErrorMsg())) {
            ToastUtils.showShortToast(context, bean.getErrorMsg());
         }
      } catch (Exception e) {
      }
   }

   private class TokenErrorBean {
      private String errorMsg;

      public String getErrorMsg() {
         return errorMsg;
      }
   }
}
