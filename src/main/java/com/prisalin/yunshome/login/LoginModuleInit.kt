/*
 * Sets up the login module's two SDKs when the module is created. YdtbConfig is configured first,
 * in the PRO environment. OneKeyLoginManager follows with AppConfig2's id and secret and the "pro"
 * environment. Both receive the same BaseApplication instance.
 */
package com.prisalin.yunshome.login

import com.prisalin.ydtbox.ydtb.config.YdtbConfig
import com.prisalin.yunshome.base.BaseApplication
import com.prisalin.yunshome.base.base.BaseModule
import com.prisalin.yunshome.login.onekey.config.AppConfig2
import com.prisalin.yunshome.login.onekey.core.OneKeyLoginManager

class LoginModuleInit : BaseModule() {

    override fun onCreateModule() {
        super.onCreateModule()
        initLoginModule()
    }


    /**
     * Called only from onCreateModule, after the base hook has run.
     */
    private fun initLoginModule() {
        YdtbConfig.initConfig(
            YdtbConfig.Environment.PRO,
            BaseApplication.getBaseApplication(), "YOUR_APP_ID", "YOUR_APP_KEY", "YOUR_APP_SECRET"
        );
        OneKeyLoginManager.getInstance().init(
            BaseApplication.getBaseApplication(),
            AppConfig2.appId,
            AppConfig2.appSecret,
            "pro"
        )
    }
}
