/*
 * Weex module that lets JavaScript take a photo, pick an image from the album, or scan a QR code,
 * with results sent back through JSCallback. Each entry point stores its callback in its own field
 * and starts an activity with its own request code. onActivityResult routes by request code to a
 * handler, which reads the result and answers the stored callback through sendMeg2Weex: code 0
 * with Base64 image data or scan text on success, -1 on failure. The stored callbacks and the
 * camera file and uri fields are shared, so a second request of the same kind before the first
 * result replaces them.
 */
package com.prisalin.ydweex.module;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import app.log.YdLogger;

import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;
import com.prisalin.ydweex.util.ImageUtils;
import com.prisalin.ydweex.util.UriPathUtils;
import com.prisalin.ydweex.util.WxResponseSender;
import com.prisalin.ydweex.ui.qrsacan.CaptureActivity;

import java.io.File;

public class PictureWxModule extends WXModule {
    /**
     * onActivityResult uses these codes to tell the three flows apart, so they must differ from
     * each other.
     */
    private final int REQUEST_CODE_CALL_CAMERA = 2018;
    private final int REQUEST_CODE_CALL_ALBUM = 2019;
    private final int REQUEST_CODE_CALL_QR_SCAN = 2020;

    private JSCallback cameraCallback;
    private JSCallback albumCallback;
    private JSCallback qrScanCallback;

    /**
     * File the camera writes to. activityResultCamera reads it back on Android 7.0 and later.
     */
    private File cameraSavePath;//文件路径

    /**
     * Authority used with FileProvider: package com.example.app gives
     * com.example.app.ydweex.fileprovider. It must match a provider declared in the manifest for
     * getUriForFile to succeed.
     */
    public static final String getFileProviderName(Context context) {
        return context.getPackageName() + ".ydweex.fileprovider";
    }

    /**
     * Output URI given to the camera. Before 7.0, activityResultCamera takes the photo path from
     * it.
     */
    Uri uri;
    /**
     * Request code passed with the camera and storage permission request in requestPermission.
     */
    protected static final int STORAGE_PERMISSION_REQUEST_CODE = 16;

    /**
     * 调用相机
     *
     * @param callback
     */
    @JSMethod
    public void callCamera(JSCallback callback) {
        // Without an Activity context the permission check is skipped and opemCamera replies -1.
        // With one, the camera opens only if both permissions are already granted; otherwise the
        // call ends without invoking the callback.
        if (!(mWXSDKInstance.getContext() instanceof Activity) || requestPermission()) {
            opemCamera(callback);
        }
    }

    @JSMethod
    public void callAlbum(JSCallback callback) {
        opemAlbum(callback);
    }

    @JSMethod
    public void callQRCodeScan(JSCallback callBack) {
        QRCodeScann(callBack);
    }

    /**
     * 启动相机获取图片路径
     *
     * @param callback
     */
    public void opemCamera(JSCallback callback) {

        Activity activity = null;
        if (mWXSDKInstance.getContext() instanceof Activity) {
            activity = (Activity) mWXSDKInstance.getContext();
        }
        if (activity == null) {
            sendMeg2Weex(callback, -1, "");
            return;
        }
        cameraCallback = callback;
        // The photo goes under <external storage>/<package name>/image/ and is named <current time
        // in milliseconds>.jpg.
        String path = Environment.getExternalStorageDirectory().getPath() + "/" + activity.getPackageName() + "/image/";
        path = ImageUtils.createDir(path);
        cameraSavePath = new File(path + System.currentTimeMillis() + ".jpg");
        //跳转拍照界面
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //如果在Android7.0以上,使用FileProvider获取Uri
            uri = FileProvider.getUriForFile(activity, getFileProviderName(activity), cameraSavePath);
            cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            //否则使用Uri.fromFile(file)方法获取Uri
            uri = Uri.fromFile(cameraSavePath);
        }
        // The camera writes the full image to this URI, and activityResultCamera reads it from the
        // file rather than from the result Intent.
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        activity.startActivityForResult(cameraIntent, REQUEST_CODE_CALL_CAMERA);

    }

    /**
     * 启动相册获取图片路径
     *
     * @param callback
     */
    @JSMethod
    public void opemAlbum(JSCallback callback) {
        Activity activity = null;
        if (mWXSDKInstance.getContext() instanceof Activity) {
            activity = (Activity) mWXSDKInstance.getContext();
        }
        if (activity == null) {
            sendMeg2Weex(callback, -1, "");
            return;
        }
        albumCallback = callback;
        // 跳转图片选择界面
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        // mime类型
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        activity.startActivityForResult(intent, REQUEST_CODE_CALL_ALBUM);
    }

    /**
     * 扫描二维码
     *
     * @param callback
     */
    @JSMethod
    public void QRCodeScann(JSCallback callback) {
        Activity activity = null;
        if (mWXSDKInstance.getContext() instanceof Activity) {
            activity = (Activity) mWXSDKInstance.getContext();
        }
        if (activity == null) {
            sendMeg2Weex(callback, -1, "");
            return;
        }
        qrScanCallback = callback;
        //跳转扫描二维码界面
        Intent cameraIntent = new Intent(activity, CaptureActivity.class);
        activity.startActivityForResult(cameraIntent, REQUEST_CODE_CALL_QR_SCAN);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // activity may be null here; only the album handler uses it.
        Activity activity = null;
        if (mWXSDKInstance.getContext() instanceof Activity) {
            activity = (Activity) mWXSDKInstance.getContext();
        }
        /**
         * 拍照回调
         */
        if (requestCode == REQUEST_CODE_CALL_CAMERA) {
            // Result codes are not checked. Each handler judges success from what it finds, for
            // example the camera flow from whether the photo file exists.
            activityResultCamera(data);
        }
        /**
         * 相册回调
         */
        if (REQUEST_CODE_CALL_ALBUM == requestCode) {
            activityResultAlBum(data, activity);

        }
        /**
         * 二维码扫描回调
         */
        if (REQUEST_CODE_CALL_QR_SCAN == requestCode) {
            activityResultQr(data);
        }
    }

    /**
     * 拍照回调
     *
     * @param data
     */
    private void activityResultCamera(Intent data) {
        String photoPath;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            photoPath = String.valueOf(cameraSavePath);
        } else {
            photoPath = uri.getEncodedPath();
        }
        boolean isExists = new File(photoPath).exists();
        // If no file exists at the path because nothing was written, the reply is -1 with empty
        // data.
        if (TextUtils.isEmpty(photoPath) || !isExists) {
            sendMeg2Weex(cameraCallback, -1, "");
            return;
        }
        // getPhotoBytes returns "" when loading or encoding fails, so code 0 can arrive with empty
        // data.
        sendMeg2Weex(cameraCallback, 0, getPhotoBytes(photoPath));
    }

    /**
     * 相册回调
     *
     * @param data
     */
    private void activityResultAlBum(Intent data, Activity activity) {
        if (data == null) {
            sendMeg2Weex(albumCallback, -1, "图片加载失败!");
            return;
        }
        Uri originalUri = data.getData();
        if (originalUri == null) {
            sendMeg2Weex(albumCallback, -1, "图片载入失败,请重新选择");
            return;
        }
        String photoPath;
        try {
            // Turns the content Uri into a file path. An exception here is reported as -1, while a
            // failure inside getPhotoBytes still gives code 0 with empty data.
            photoPath = UriPathUtils.getPath(activity, data.getData());
            sendMeg2Weex(albumCallback, 0, getPhotoBytes(photoPath));
        } catch (Exception e) {
            sendMeg2Weex(albumCallback, -1, "图片不可用,请重新选择!");
            return;
        }


    }

    /**
     * base64编码
     *
     * @param photoPathss
     * @return
     */
    private String getPhotoBytes(String photoPathss) {
        // Loads a compressed bitmap, turns it into bytes and encodes them as one line of Base64.
        // Any exception is logged and "" is returned.
        String orderPicN = "";
        try {
            Bitmap bitMap = ImageUtils.loadCompressedBitmap(photoPathss);
            byte[] bytes = ImageUtils.bitmapToBytes(bitMap);
            if (bytes != null) {
                //Base64.NO_WRAP 得到的base64不带回车
                orderPicN = Base64.encodeToString(bytes, Base64.NO_WRAP);
            }
        } catch (Exception e) {
            YdLogger.getInstance().debug(e.toString());
        }
        return orderPicN;
    }

    /**
     * 二维码回调
     *
     * @param data
     */
    private void activityResultQr(Intent data) {
        if (data == null) {
            sendMeg2Weex(qrScanCallback, -1, "扫描结果异常");
            return;
        }
        // The scan activity returns its text under the "scan_result" extra. A missing or empty
        // value is reported as -1, and the text is trimmed before a successful reply.
        String mailNo = data.getStringExtra("scan_result");
        if (TextUtils.isEmpty(mailNo)) {
            sendMeg2Weex(qrScanCallback, -1, "扫描结果异常");
            return;
        }
        sendMeg2Weex(qrScanCallback, 0, mailNo.trim());
    }

    /**
     * 给weex 返回消息
     *
     * @param callback
     * @param code
     * @param data
     */
    private void sendMeg2Weex(JSCallback callback, int code, String data) {
        // Every reply goes through WxResponseSender.send with a code (0 for success, -1 for
        // failure) and a data string.
        WxResponseSender.send(callback, code, data);
    }

    /**
     * 判断相机权限
     *
     * @return
     */
    private boolean requestPermission() {
        Activity activity = null;
        if (mWXSDKInstance.getContext() instanceof Activity) {
            activity = (Activity) mWXSDKInstance.getContext();
        }
        // Both camera and external-storage write permission are required, because the photo is
        // saved to external storage.
        int cameraPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);
        int writePermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (cameraPermission == PackageManager.PERMISSION_GRANTED && writePermission == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            YdLogger.getInstance().debug("no permission");
            // If a rationale should be shown, only a toast appears; otherwise the system
            // permission dialog is requested. Either way false is returned, so the camera does not
            // open in this call and must be requested again after permission is granted.
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA) ||
                    ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                Toast.makeText(activity, "请先申请权限", Toast.LENGTH_SHORT).show();
            } else {
                ActivityCompat.requestPermissions(activity, new String[]{
                        Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, STORAGE_PERMISSION_REQUEST_CODE);
            }
            return false;
        }
    }


}
