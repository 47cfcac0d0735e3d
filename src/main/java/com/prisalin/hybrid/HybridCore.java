/*
 * Singleton that brings up the hybrid stack. init sets up the router, cache and X5 managers, the
 * JS modules, the local web server, the default config and the default request interceptor, in
 * that order. The server port is kept in serverPort and persisted under "web_server_port", so a
 * later launch tries the same port first. H5ResourceResolver checks isServerRunning to choose
 * between local and online addresses. start and setMd5Verify both act on the H5ConfigOperate
 * instance for the application.
 */
package com.prisalin.hybrid;

import android.app.Activity;
import android.app.Application;

import app.config.SdkConfig;
import h5.cache.SyteTiaManager;
import app.h5.server.H5HttpServer;
import app.log.YdLogger;
import com.prisalin.configuration.YdConfigManage;
import com.prisalin.configuration.storage.SpStorage;
import com.prisalin.h5zcache.config.H5ConfigOperate;
import com.prisalin.hybrid.config.UiConfig;
import com.prisalin.hybrid.module.CommonModule;
import com.prisalin.hybrid.module.H5NavigatorModule;
import com.prisalin.hybrid.module.H5NetModule;
import com.prisalin.hybrid.module.StatusBarModule;
import com.prisalin.hybrid.net.InterceptorRegistry;
import com.prisalin.hybrid.net.interceptor.DefaultRequestInterceptor;
import com.prisalin.hybrid.view.ContainerFactory;
import com.prisalin.hybrid.view.DefaultH5Container;
import com.prisalin.hybrid.view.H5Container;
import com.prisalin.ydrouter.YdRouterManager;
import com.prisalin.ydx5webview.jsbridge.YdH5ConfigManager;
import com.prisalin.ydx5webview.jsbridge.YdH5ModuleManager;
import com.prisalin.ydx5webview.jsbridge.YdX5Manager;

import java.io.IOException;
import java.net.BindException;

public class HybridCore {

    private UrlHandler urlHandler;

    public UiConfig getUiConfig() {
        return uiConfig;
    }

    private UiConfig uiConfig;


    private static volatile HybridCore instance;

    private HybridCore() {
    }

    public static HybridCore getInstance() {
        if (instance == null) {
            synchronized (HybridCore.class) {
                if (instance == null) {
                    instance = new HybridCore();
                }
            }
        }
        return instance;
    }

    private H5HttpServer webServer;
    /**
     * 0 asks for an automatically assigned port. loadServerPort replaces it with the cached port,
     * and a successful start replaces it with the real listening port.
     */
    private int serverPort = 0;
    /**
     * Read once, when the singleton is created. Without an application here, setMd5Verify does
     * nothing, and start and loadServerPort throw.
     */
    private Application application = SdkConfig.getInstance().getApplication();
    private ContainerFactory viewFactory = new DefaultViewFactory();


    /**
     * Any exception stops the remaining steps and is only printed. For example, a null application
     * makes loadServerPort throw, so the default config and interceptor are never set.
     */
    public HybridCore init() {
        try {
            YdRouterManager.getInstance().init();  //路由初始化
            SyteTiaManager.getInstance().init(); // 缓存管理初始化
            YdX5Manager.init();
            registerModules();
            //启动本地WebServer
            loadServerPort();
            YdConfigManage.getInstance().setDefaultConfig();
            InterceptorRegistry.getInstance()
                    .setInterceptor(new DefaultRequestInterceptor());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * Each module class is registered under the name given beside it.
     */
    private void registerModules() {

        YdH5ModuleManager.getInstance().registerModule(H5NavigatorModule.class,
                "navigator");
        YdH5ModuleManager.getInstance().registerModule(H5NetModule.class,
                "http");
        YdH5ModuleManager.getInstance().registerModule(CommonModule.class,
                "common");
        YdH5ModuleManager.getInstance().registerModule(StatusBarModule.class,
                "statusBar");

    }

    public HybridCore setMd5Verify(boolean enable) {
        if (application != null) {
            H5ConfigOperate.getInstance(application.getApplicationContext()).setStartMd5Verify(enable);
        }
        return this;
    }

    /**
     * The null-application exception is caught and printed; the call still returns this.
     */
    public HybridCore start() {
        try {
            if (null == application) {
                throw new NullPointerException("HybridInit中mApplication不能为空");
            } else {
                H5ConfigOperate.getInstance(application).start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }


    /**
     * A cached port other than -1 overrides any value from setServerPort, so setServerPort matters
     * only while no port has been stored.
     */
    public void loadServerPort() {
        if (null == application) {
            throw new NullPointerException("HybridInit中mApplication不能为空");
        }
        Integer cachePort = (Integer) SpStorage.get(application, "web_server_port", -1);
        if (cachePort != -1) {
            serverPort = cachePort;
        }
        startWebServer();
    }


    /**
     * Limits startWebServer to one auto-assign retry; reset to 0 after each successful start.
     */
    private int retryCount = 0;

    /**
     * 启动本地WebServer，端口被占用时改用自动分配的端口重试一次
     */
    private void startWebServer() {

        // A live server is reused, and only its port is re-read. For example, cached port 8080 is
        // busy, a BindException is thrown, retryCount goes from 0 to 1, the port becomes 0, and
        // the start is retried. If that retry also hits a BindException, the method returns. Other
        // IOExceptions are only printed.
        try {
            if (webServer == null || !webServer.isAlive()) {
                webServer = new H5HttpServer(application.getApplicationContext(), serverPort);
                webServer.start();
            }
            serverPort = webServer.getListeningPort();
            YdLogger.getInstance().error("H5", "WebServer启动成功 端口号为："+serverPort);
            // Persisting the bound port lets the next loadServerPort reuse it.
            SpStorage.put(application, "web_server_port", serverPort);
            retryCount = 0;
        } catch (IOException e) {
            e.printStackTrace();
            if (e instanceof BindException) {
                if (retryCount == 1) {
                    return;
                }
                YdLogger.getInstance().error("H5", "端口号可能被占用开始自动分配");
                serverPort = 0;
                retryCount++;
                startWebServer();
            }

        }
    }

    public HybridCore setBlockImageLoad(boolean blockImageLoad) {
        YdH5ConfigManager.getInstance().setBlockImageEnable(blockImageLoad);
        return this;
    }

    /**
     * Prefers the live listening port; when the server is stopped, returns the last stored value,
     * which may be 0.
     */
    public int getServerPort() {
        if (isServerRunning()) {
            return webServer.getListeningPort();
        }
        return serverPort;
    }

    public boolean isServerRunning() {
        return webServer != null && webServer.isAlive() ? true : false;
    }


    /**
     * Keeps values from 0 to 65534; anything else, for example -1 or 70000, becomes 0.
     */
    public HybridCore setServerPort(int webServerPort) {
        serverPort = (webServerPort >= 0 && webServerPort < 65535) ? webServerPort : 0;
        return this;
    }

    public UrlHandler getUrlHandler() {
        return urlHandler;
    }


    public ContainerFactory getViewFactory() {
        return viewFactory;
    }


    /**
     * Default ContainerFactory: each call wraps the given activity in a new DefaultH5Container.
     */
    public static final class DefaultViewFactory
            implements ContainerFactory {

        @Override
        public H5Container createContainer(Activity activity) {
            return new DefaultH5Container(activity);
        }

    }


}
