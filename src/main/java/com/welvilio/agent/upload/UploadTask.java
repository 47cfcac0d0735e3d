/*
 * Runnable that defers one upload: run passes the stored key and packet to UploadManager.upload on
 * whichever thread executes it.
 */
package com.welvilio.agent.upload;

/**
 * 数据上传任务
 */
final class UploadTask implements Runnable {

    private UploadManager uploader;
    private String key;
    private DataPacket data;

    UploadTask(UploadManager uploader, String key, DataPacket data) {
        this.uploader = uploader;
        this.key = key;
        this.data = data;
    }

    @Override
    public final void run() {
        uploader.upload(key, data);
    }
}
