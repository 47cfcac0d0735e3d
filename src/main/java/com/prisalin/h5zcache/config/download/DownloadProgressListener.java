/*
 * Gives onDownloading an empty body, so subclasses implement only the other DownloadCallback
 * methods.
 */
package com.prisalin.h5zcache.config.download;

import app.download.core.DownloadCallback;

public abstract class DownloadProgressListener implements DownloadCallback {

	@Override
	public void onDownloading(String url, int progress) {
	}
}
