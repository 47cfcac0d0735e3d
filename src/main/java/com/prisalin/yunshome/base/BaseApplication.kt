/*
 * Base Application that builds and drives a list of BaseModule objects. In onCreate, the
 * subclass's init() registers class names through addModuleClass. instantiateModules then makes
 * one instance of each class, and every instance receives attachContext(baseContext) followed by
 * init(), in the order the classes were registered. Configuration changes are forwarded to each
 * instance. The companion keeps the running instance for static access, and AppStateInfo calls
 * bracket both onCreate and attachBaseContext.
 */
package com.prisalin.yunshome.base

import android.app.Application
import android.content.Context
import android.content.res.Configuration

import com.welvilio.agent.android.engine.external.AppStateInfo
import com.prisalin.yunshome.base.base.BaseModule

abstract class  BaseApplication: Application()
{
    companion object{
        /**
         * Set only in onCreate; any getter called before that throws
         * UninitializedPropertyAccessException, as lateinit requires.
         */
        private lateinit  var  baseApplication:BaseApplication
        @JvmStatic
        fun  getContext():BaseApplication{
            return baseApplication
        }
        @JvmStatic
        fun getBaseApplication(): BaseApplication = baseApplication
        fun getAppContext(): Context = baseApplication.applicationContext
    }
    private val initClasses : MutableList<Class<BaseModule>> = mutableListOf()
    private  val initInstances: MutableList<BaseModule> =  mutableListOf()

    override fun onCreate() {
        AppStateInfo.onCreateAppBegin(javaClass.name)
        super.onCreate()
        baseApplication = this
        // init() has to run before instantiateModules, because it is what fills initClasses.
        init();
        instantiateModules()
        for(item in  initInstances)
        {
            item.attachContext(baseContext)
            item.init()
        }
        AppStateInfo.onCreateAppEnd(javaClass.name)
    }

    private fun instantiateModules() {
        for (item in initClasses)
        {
            // newInstance needs an accessible no-argument constructor; a registered name listed
            // twice yields two separate instances.
            val  module = item.newInstance()
            initInstances.add(module)
        }
    }

    abstract fun init()
    protected  fun addModuleClass(path:String)
    {
        // A name that cannot be loaded makes Class.forName throw, so the rest of init() is not
        // reached.
        Class.forName(path)?.let { initClasses.add(it as Class<BaseModule>) }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        for(item in initInstances) {
            if (newConfig != null) {
                item.onConfigChanged(newConfig);
            }
        }
    }
    override fun attachBaseContext(base: Context?) {
        AppStateInfo.attachBaseContextBegin(this,base)
        super.attachBaseContext(base)
        // In normal startup attachBaseContext runs before onCreate, so this list is still empty
        // here; modules get their context from onCreate instead.
        for(item in initInstances)
        {
            if (base != null) {
                item.attachContext(base)
            }
        }
        AppStateInfo.attachBaseContextEnd(this)
    }


}
