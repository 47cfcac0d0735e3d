/*
 * Holds the image-loader adapter and the common-resource adapter used to set up the bridge. The
 * nested Builder collects them through chained setters, and build() copies them into a new config.
 * Either adapter may be left unset, and its getter then returns null.
 */
package com.prisalin.ydx5webview.jsbridge.config;

import com.prisalin.ydx5webview.jsbridge.adapter.IH5CommonResAdapter;
import com.prisalin.ydx5webview.jsbridge.adapter.IH5ImgLoaderAdapter;

/**
 * 初始化配置
 */
public class InitConfig {

    private IH5ImgLoaderAdapter mH5ImgLoaderAdapter;
    private IH5CommonResAdapter mH5CommonResAdapter;

    /**
     * The setters stay public, so an adapter can still be replaced after build() has returned the
     * config.
     */
    public IH5CommonResAdapter getH5CommonResAdapter() {
        return mH5CommonResAdapter;
    }

    public void setH5CommonResAdapter(IH5CommonResAdapter h5CommonResAdapter) {
        mH5CommonResAdapter = h5CommonResAdapter;
    }

    public IH5ImgLoaderAdapter getH5ImgLoaderAdapter() {
        return mH5ImgLoaderAdapter;
    }

    public void setH5ImgLoaderAdapter(IH5ImgLoaderAdapter h5ImgLoaderAdapter) {
        mH5ImgLoaderAdapter = h5ImgLoaderAdapter;
    }

    /**
     * 配置 Builder
     */
    public static class Builder {

        private IH5ImgLoaderAdapter mH5ImgLoaderAdapter;
        private IH5CommonResAdapter mH5CommonResAdapter;

        public Builder setH5ImgLoaderAdapter(IH5ImgLoaderAdapter h5ImgLoaderAdapter) {
            mH5ImgLoaderAdapter = h5ImgLoaderAdapter;
            return this;
        }

        public Builder setH5CommonResAdapter(IH5CommonResAdapter h5CommonResAdapter) {
            mH5CommonResAdapter = h5CommonResAdapter;
            return this;
        }

        /**
         * Only non-null adapters are passed on, so an unset adapter leaves the config field at its
         * default null.
         */
        public InitConfig build() {
            InitConfig config = new InitConfig();
            if (mH5ImgLoaderAdapter!=null){
                config.setH5ImgLoaderAdapter(mH5ImgLoaderAdapter);
            }
            if (mH5CommonResAdapter!=null){
                config.setH5CommonResAdapter(mH5CommonResAdapter);
            }
            return config;
        }
    }
}
