/*
 * ZXingView that keeps the most recent camera preview frame and its size in public fields, then
 * passes each frame to the base decoder. A caller can turn the frame into an image after a scan.
 */
package com.prisalin.yunshome.main.ui.ZXingUtil;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

public class MyZXingView extends ZXingView {
    public byte[] previewData;
    public int previewWidth;
    public int previewHeight;

    public MyZXingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        previewData = data;
        try {
            // The size lookups are guarded and any exception is dropped. On failure the previous
            // width and height stay in place, and the frame is still forwarded.
            if (mCamera != null && mCamera.getParameters() != null
                    && mCamera.getParameters().getPreviewSize() != null) {
                previewWidth = mCamera.getParameters().getPreviewSize().width;
                previewHeight = mCamera.getParameters().getPreviewSize().height;
            }
        } catch (Exception e) {

        }
        super.onPreviewFrame(data, camera);
    }
}
