/*
 * Runs a front-camera face check and returns its outcome to the calling activity. Once camera
 * permission is held, the intent extras are read and the camera opens. When the camera reports its
 * preview size, a face detector is built, and each preview frame after the first 21 is passed to
 * it. A bitmap the detector delivers is saved as a JPEG and uploaded for a liveness check; if that
 * passes, the same file is compared against a reference image URL or local path from the intent,
 * or returned directly when neither is given. Exits go through finishWithResult, and paired
 * start/success/fail analytics events share a random event id and start-time string kept in
 * fields.
 */
package com.yd.faceac.ui;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.prisalin.yunshome.common.rx.ServerConfig;
import com.welvilio.agent.android.engine.external.ActivityInfo;
import com.welvilio.agent.android.engine.external.Instrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.yd.faceac.R;
import com.yd.faceac.FaceAcManager;
import com.yd.faceac.camera.CameraManager;
import com.yd.faceac.http.HttpUtils;
import com.yd.faceac.logging.Logger;
import com.yd.faceac.seeta.FaceManager;
import com.yd.faceac.widget.LoadingDialogHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
public class FaceDetectorActivity extends Activity implements CameraManager.Listener,
        FaceManager.FaceListener, CameraManager.Callback {

    private static final String TAG = FaceDetectorActivity.class.getSimpleName();
    /**
     * Intent extra keys; initViews and openCamera read the caller's values under these names.
     */
    public static final String KEY_FILE = "key_file";
    public static final String KEY_URL = "key_url";
    public static final String KEY_THRESHOLD = "key_threshold";
    public static final String KEY_CAMERA_MAX_WIDTH = "key_camera_max_width";
    public static final String KEY_CAMERA_MAX_HEIGHT = "key_camera_max_height";
    public static final String KEY_IS_SHOW_TOAST = "KEY_IS_SHOW_TOAST";

    /**
     * Reference image inputs from the intent: startFaceMatch picks its upload mode from which one
     * is non-empty, and picUrl is also attached to every analytics event.
     */
    private String imagePath = null;
    private String picUrl = null;

    /**
     * Detector threshold from the intent; only values above 0 reach the detector, so the default 0
     * leaves the detector's own setting in place.
     */
    private float threshold = 0.0f;
    /**
     * When true, finishWithError shows its message as a toast before finishing; the intent default
     * is true.
     */
    private boolean showToast;

    /**
     * One-shot callback stored by checkPermission and cleared after the next permission result;
     * when null, the result goes to onPermissionDenied.
     */
    private PermissionCallback permissionCallback;

    private TextView tipView;
    private View takePictureView;

    private CameraManager cameraManager;
    /**
     * Recreated on every camera start and nulled on stop, which is why frame delivery checks it
     * for null.
     */
    private FaceManager faceDetector;

    private int frameCount = 0; //已收到的帧数，前20帧不做检测

    /**
     * Start times are second-resolution yyyy-MM-dd HH:mm:ss strings and ids are 32-character
     * dashless UUIDs; each start tracker sets one pair, and the matching end, success or fail
     * tracker reads it back to compute timeTake.
     */
    private String recoStartTime;  //人脸识别开始时间
    private String livenessStartTime;  //真人认证开始时间
    private String matchStartTime;  //人脸比对开始时间
    private String recoEventId; //人脸识别事件id
    private String livenessEventId; //真人认证事件id
    private String matchEventId; //人脸比对事件id

    /**
     * Receives the request code and the permissions not granted; an empty list means all were
     * granted.
     */
    public interface PermissionCallback {
        void onPermissionResult(int requestCode, List<String> deniedPermission);
    }

    // region FaceManager.FaceListener

    /**
     * 文本提示回调
     *
     * @param text 文本
     */
    @Override
    public void onText(final String text) {
        // showTip posts to the UI thread, so detector callbacks may call this from any thread.
        showTip(text);
    }

    /**
     * 活体检测回调
     *
     * @param bitmap 检测图片
     */
    @Override
    public void onResult(final Bitmap bitmap) {
        // The JPEG is written on whichever thread calls this; only the liveness step is posted to
        // the UI thread, since it shows a dialog and starts the request chain.
        final File file = saveBitmap(bitmap);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                startLivenessCheck(file);
            }
        });
    }
    // endregion

    // region CameraManager listeners

    /**
     * 摄像头已开启
     *
     * @param previewWith  预览宽度
     * @param previewHight 预览高度
     */
    @Override
    public void onCameraStarted(final int previewWith, final int previewHight) {
        // Closes the dialog opened in openCamera.
        LoadingDialogHelper.dismiss();
        // A detector left from an earlier start is released before a new one, sized to the
        // reported preview, replaces it.
        if (faceDetector != null) {
            faceDetector.release();
        }
        faceDetector = new FaceManager(this.getApplicationContext(), previewWith, previewHight);
        if (threshold > 0.0f) {
            faceDetector.setThreshold(threshold);
        }
        faceDetector.setListener(this);
    }

    @Override
    public void onCameraStopped() {
        // Nulling the field makes onCameraFrame drop frames until the camera starts again; the gc
        // call asks the runtime to reclaim the detector's memory.
        if (faceDetector != null) {
            faceDetector.release();
        }
        faceDetector = null;
        System.gc();
    }

    @Override
    public void onCameraError() {
        LoadingDialogHelper.dismiss();
        // The only way out offered is finishing with a null file, which skips setResult, so the
        // caller receives the platform's default canceled result.
        new AlertDialog.Builder(this).setMessage("相机打开失败").setPositiveButton("返回", new DialogInterface.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialog, int id) {
                finishWithResult(null, false);
                SensorsDataAutoTrackHelper.trackDialog(dialog, id);
            }
        }).show();
    }

    /**
     * 摄像头画面
     *
     * @param frame        原始数据
     * @param format       格式
     * @param previewWith  预览宽度
     * @param previewHight 预览高度
     */
    @SuppressWarnings("ConstantConditions")
    @Override
    public void onCameraFrame(byte[] frame, byte[] ySize, byte[] uvSize,
                              int format, int previewWith, int previewHight, boolean needChange) {
        // Post-increment trace: calls 1 to 21 compare values 0 to 20 and are skipped, so the 22nd
        // frame is the first one handed on.
        if (this.frameCount++ > 20 && faceDetector != null) {
            // The format is set before each frame so the detector reads the bytes with the
            // camera's current pixel layout.
            faceDetector.setPixelFormat(format);
            faceDetector.offerFrame(frame, previewWith, previewHight);
        }
    }
    // endregion

    // region popupMenu

    public void onBack(View view) {
        // Layout click handler that routes through normal back handling, which closes the screen
        // without setting a result here.
        onBackPressed();
    }

    // endregion

    // region Activity lifecycle

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // SDK初始化计时
        ActivityInfo.startTraceActivity(FaceDetectorActivity.class.getName());
        super.onCreate(savedInstanceState);
        // 保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Window features must be requested before setContentView adds content, so this call has
        // to stay above it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_face_detector);

        // 设置系统Bar颜色（不在布局中使用fitsSystemWindows、clipToPadding属性做特殊处理）
        ViewGroup contentView = findViewById(android.R.id.content);
        // Fitting the root layout to system windows pads it clear of the status bar whose color is
        // set below.
        View view = contentView.getChildAt(0);
        if (view != null) {
            view.setFitsSystemWindows(true);
        }
        final int sdkint = Build.VERSION.SDK_INT;
        // On Lollipop and later the window paints its own status bar black; on KitKat a black view
        // as tall as the status bar is added to the content instead.
        if (sdkint >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // 允许绘制系统栏背景
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // 设置状态栏颜色
            window.setStatusBarColor(Color.BLACK);
        } else if (sdkint >= Build.VERSION_CODES.KITKAT) {
            View statusBarView = new View(this);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight());
            statusBarView.setLayoutParams(layoutParams);
            statusBarView.setBackgroundColor(Color.BLACK);
            contentView.addView(statusBarView);
        }
        // When permission is missing, the request is sent here and initViews runs later from
        // onPermissionDenied, once the result shows every permission granted.
        if (checkPermission(1001, Manifest.permission.CAMERA)) {
            initViews();
        }

        //上传SDK使用计数
        reportCount();
        ActivityInfo.endTraceActivity(getClass().getName());
    }


    private void showTip(final String text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // tipView is assigned in initViews, so it stays null until camera permission is
                // granted.
                tipView.setText(text);
            }
        });
    }

    private int getStatusBarHeight() {
        // Looks up the platform's status_bar_height dimen by name; when the lookup finds nothing
        // the id is 0 and the height falls back to 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? getResources().getDimensionPixelSize(resourceId) : 0;
    }

    private void initViews() {
        tipView = findViewById(R.id.face_tip);
        Drawable drawable = tipView.getBackground();
        // SRC_IN keeps the background's shape and alpha but replaces its color with the frame
        // color.
        drawable.setColorFilter(getResources().getColor(R.color.yd_face_frame_color), PorterDuff.Mode.SRC_IN);
        takePictureView = findViewById(R.id.take_picture);
        // Extras are read only after permission is granted; without them, there is no reference
        // image, the threshold is 0 and toasts are on.
        Intent intent = getIntent();
        if (intent != null) {
            imagePath = intent.getStringExtra(KEY_FILE);
            picUrl = intent.getStringExtra(KEY_URL);
            threshold = intent.getFloatExtra(KEY_THRESHOLD, 0.0f);
            showToast = intent.getBooleanExtra(KEY_IS_SHOW_TOAST, true);
        }
        // The recognition start event is sent before the camera opens, so recoStartTime and
        // recoEventId are set before any path reaches trackRecoEnd.
        trackRecoStart();
        openCamera();
    }

    private void trackRecoStart() {
        //随机eventID
        recoEventId = UUID.randomUUID().toString().replace("-","");
        // 创建日期对象
        Date date = new Date();
        final String pattern = "yyyy-MM-dd HH:mm:ss";
        //格式化对象
        final SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
        //获取当前时间串
        recoStartTime = dateFormat.format(date);
        // A JSON error is printed and the event is not sent; the flow continues either way.
        try {
            JSONObject json = new JSONObject();
            json.put("pic1Url", picUrl);
            json.put("eventTime", recoStartTime);
            json.put("eventId", recoEventId);
            SensorsDataAPI.sharedInstance().track("faceRecoStart", json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void openCamera() {
        // The dialog stays up until onCameraStarted or onCameraError dismisses it.
        LoadingDialogHelper.show(this, "正在打开相机", true);
        cameraManager = new CameraManager();

        // Preview size limits come from the intent and default to 640 by 480.
        int intMaxWidth = getIntent().getIntExtra(KEY_CAMERA_MAX_WIDTH, 640),
                intMaxHeight = getIntent().getIntExtra(KEY_CAMERA_MAX_HEIGHT, 480);
        cameraManager.setMaxPreviewSize(intMaxWidth, intMaxHeight);
        // This activity registers as both listener and callback of the camera manager, which is
        // how the start, stop, error and frame methods above get called.
        cameraManager.init(this, (SurfaceView) findViewById(R.id.surface_view), false);
        cameraManager.setListener(this);
        cameraManager.setCameraId(CameraManager.CameraId.FRONT);
        cameraManager.setCallback(this);
    }

    @Override
    public void onPause() {
        ActivityInfo.pauseActivity(FaceDetectorActivity.class.getName());
        super.onPause();

        // 关闭摄像头
        if (cameraManager != null) {
            // Stops the camera while the screen is hidden; onResume starts it again.
            cameraManager.setRunning(false);
        }
        ActivityInfo.endPauseActivity(getClass().getName());
    }

    @Override
    public void onResume() {
        ActivityInfo.resumeActivity(FaceDetectorActivity.class.getName());
        super.onResume();
        // On the first resume cameraManager is still null if permission was not yet granted;
        // onPermissionDenied then starts the camera itself.
        if (cameraManager != null) {
            cameraManager.setRunning(true);
        }
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    @Override
    public void onDestroy() {
        // Closes any loading dialog still open, such as the one left when startFaceMatch finishes
        // without a reference image.
        LoadingDialogHelper.dismiss();
        if (cameraManager != null) {
            cameraManager.release();
        }
        super.onDestroy();
        System.gc();
    }

    // endregion

    // region permission

    public boolean checkPermission(int requestCode, String... permissions) {
        // Delegates with no callback, so the result is handled by onPermissionDenied.
        return checkPermission(requestCode, null, permissions);
    }

    public boolean checkPermission(int requestCode, PermissionCallback callback, String... permissions) {
        // Stored even when null, replacing any earlier callback.
        permissionCallback = callback;

        // Below Android M permissions are granted at install time, so the method returns true
        // without checking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissionList = new ArrayList<>();
            for (String permission : permissions) {
                if (PackageManager.PERMISSION_GRANTED != checkSelfPermission(permission)) {
                    permissionList.add(permission);
                }
            }
            // Only the missing permissions are requested; returning false tells the caller to wait
            // for onRequestPermissionsResult.
            if (permissionList.size() > 0) {
                String[] strArr = new String[permissionList.size()];
                permissionList.toArray(strArr);
                requestPermissions(strArr, requestCode);
                return false;
            }
        }
        return true;
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults lines up with permissions by index.
        List<String> deniedPermissions = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (PackageManager.PERMISSION_GRANTED != grantResults[i]) {
                deniedPermissions.add(permissions[i]);
            }
        }
        if (permissionCallback != null) {
            permissionCallback.onPermissionResult(requestCode, deniedPermissions);
        } else {
            onPermissionDenied(requestCode, deniedPermissions);
        }
        // Cleared so that a stored callback answers only one request.
        permissionCallback = null;
    }

    protected void onPermissionDenied(int requestCode, List<String> deniedPermissions) {
        // An empty denied list means every requested permission was granted, so the setup onCreate
        // skipped is done here.
        if (deniedPermissions.size() == 0) {
            // 表示全部是拥有权限的
            initViews();
            // onResume has already run with a null cameraManager, so the camera is started
            // explicitly.
            if (cameraManager != null) {
                cameraManager.setRunning(true);
            }
        } else {
            Toast.makeText(this, "没有权限使用相机功能", Toast.LENGTH_SHORT).show();
        }
    }

    // endregion

    // region save/load picture

    private File saveBitmap(Bitmap bmp) {
        Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        // Smaller frames keep more quality: a 480-pixel-wide bitmap is saved at 80, a 640-wide one
        // at 60.
        int quality = bmp.getWidth() <= 480 ? 80 : 60;
        // Every capture reuses one cache file name, so an earlier image is deleted first and this
        // file is overwritten by the next capture.
        final File file = new File(getCacheDir() + "/face.jpg");
        if (file.exists()) {
            file.delete();
        }
        OutputStream stream = null;
        // I/O errors are printed, not thrown, and the File object is returned in either case.
        try {
            file.createNewFile();
            stream = new FileOutputStream(file);
            bmp.compress(format, quality, stream);
            stream.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the stream even when compress or flush throws.
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return file;
    }
    // endregion

    //region 活体检测
    private void startLivenessCheck(final File file) {
        // The start event goes first so livenessStartTime and livenessEventId exist for the
        // success or fail event.
        trackLivenessStart();
        LoadingDialogHelper.show(FaceDetectorActivity.this, "真人识别中,请稍候...", false);

        // Multipart upload of the captured image under the key image, plus a fixed appKey, to the
        // liveness URL of the current environment.
        String url = FaceAcManager.getEnvironment().getLiveTestUrl();
        HashMap<String, Object> fileMap = new HashMap<>();
        fileMap.put("appKey", "Android");
        fileMap.put("image", file);
        HttpUtils.HttpRequest httpRequest = HttpUtils.upload(url);
        httpRequest.setParams(fileMap);
        httpRequest.onSuccess(new HttpUtils.ResponseCallback<String>() {
            @Override
            public void onResponse(final String res) {
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    // A pass requires code 0 and result true; a missing code reads as -1 and a
                    // missing result as false, both failures, and unparsable text falls through to
                    // the failure steps below.
                    int code = jsonObject.optInt("code", -1);
                    boolean result = jsonObject.optBoolean("result");
                    if (code == 0 && result) {
                        trackLivenessSuccess(res);
                        // The dialog is left open on a pass because startFaceMatch shows its own.
                        startFaceMatch(file);
                        return;
                    }
                } catch (JSONException e) {
                    // ignore
                }
                LoadingDialogHelper.dismiss();
                // 失败
                finishWithError(file, "校验失败");
                // sensor
                trackLivenessFail(res);
            }
        });
        // Transport failures arrive as a pair, logged by its string form, and end the flow with
        // the network error message.
        httpRequest.onFailure(new HttpUtils.ResponseCallback<Pair<Integer, Exception>>() {
            @Override
            public void onResponse(Pair<Integer, Exception> res) {
                // sensor
                trackLivenessFail(res.toString());

                LoadingDialogHelper.dismiss();
                finishWithError(file, "网络或服务器异常");
            }
        });
        httpRequest.execute();
    }

    private void trackLivenessStart() {
        // 创建日期对象
        Date date = new Date();
        // Sets the liveness start time and a fresh event id that both later liveness events reuse.
        String pattern = "yyyy-MM-dd HH:mm:ss";
        //格式化对象
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
        //获取当前时间串
        livenessStartTime = dateFormat.format(date);
        //随机eventID
        livenessEventId = UUID.randomUUID().toString().replace("-","");
        try {
            JSONObject json = new JSONObject();
            json.put("pic1Url", picUrl);
            json.put("eventTime", livenessStartTime);
            json.put("eventId", livenessEventId);
            SensorsDataAPI.sharedInstance().track("apiLivenessTestStart", json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void trackLivenessSuccess(String res) {
        //创建日期对象
        Date date = new Date();
        String pattern = "yyyy-MM-dd HH:mm:ss";
        //格式化对象
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
        //获取当前时间串
        String liveTestSuccessTime = dateFormat.format(date);
        try {
            JSONObject json = new JSONObject();
            json.put("pic1Url", picUrl);
            json.put("eventTime", liveTestSuccessTime);
            json.put("eventId", livenessEventId);
            // timeTake is the whole seconds from the stored start to this moment, computed by
            // getTime.
            json.put("timeTake", getTime(livenessStartTime, liveTestSuccessTime));
            json.put("apiReturn", res);
            SensorsDataAPI.sharedInstance().track("apiLivenessTestSuccess", json);
        } catch (JSONException | ParseException e) {
            e.printStackTrace();
        }
    }

    private void trackLivenessFail(String res) {
        //创建日期对象
        Date date = new Date();
        String pattern = "yyyy-MM-dd HH:mm:ss";
        //格式化对象
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
        //获取当前时间串
        String liveTestFailTime = dateFormat.format(date);
        try {
            JSONObject json = new JSONObject();
            json.put("pic1Url", picUrl);
            json.put("eventTime", liveTestFailTime);
            json.put("eventId", livenessEventId);
            // Same pairing as the success event, with the server text or the failure pair's string
            // under message instead of apiReturn.
            json.put("timeTake", getTime(livenessStartTime, liveTestFailTime));
            json.put("message", res);
            SensorsDataAPI.sharedInstance().track("apiLivenessTestFail", json);
        } catch (JSONException  | ParseException e) {
            e.printStackTrace();
        }
    }

    private void startFaceMatch(final File file) {
        trackMatchStart();
        Logger.debug(TAG, "verify: ");
        // mix when a reference URL is given, file otherwise; sent as the upload query parameter.
        String upload = TextUtils.isEmpty(picUrl) ? "file" : "mix";

        HashMap<String, Object> fileMap = new HashMap<>();
        fileMap.put("appKey", "Android");
        // Three cases: with picUrl, the URL and captured image are sent; with only imagePath, the
        // captured image is image1 and the local reference file image2; with neither, the flow
        // ends as a success without a compare request.
        if (!TextUtils.isEmpty(picUrl)) {
            fileMap.put("picUrl", picUrl);
            fileMap.put("image", file);
        } else if (!TextUtils.isEmpty(imagePath)) {
            fileMap.put("image1", file);
            fileMap.put("image2", new File(imagePath));
        } else {
            this.finishWithResult(file, true);
            return;
        }

        LoadingDialogHelper.show(this, "识别校验中,请稍候...", false);
        Logger.debug(TAG, "http base: " + FaceAcManager.getEnvironment().getUrl());
        // Environment base URL plus compare?upload=, e.g. base followed by compare?upload=mix when
        // picUrl is set.
        HttpUtils.HttpRequest httpRequest = HttpUtils.upload(FaceAcManager.getEnvironment().getUrl() + "compare?upload=" + upload);
        httpRequest.setParams(fileMap);
        httpRequest.onSuccess(new HttpUtils.ResponseCallback<String>() {
            @Override
            public void onResponse(final String res) {
                // Dismissed before parsing, so every outcome below runs with the dialog closed.
                LoadingDialogHelper.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    int code = jsonObject.optInt("code", -1);
                    boolean result = jsonObject.optBoolean("result");
                    // Same pass rule as the liveness check: code 0 and result true.
                    if (code == 0 && result) {
                        trackMatchSuccess(res);
                        finishWithResult(file, true);
                        return;
                    }
                } catch (JSONException e) {
                    // ignore
                }
                // Failure finishes first and tracks after; finish only marks the activity to
                // close, so the tracking call still runs.
                finishWithError(file, "校验失败");
                trackMatchFail(res);
            }
        });
        httpRequest.onFailure(new HttpUtils.ResponseCallback<Pair<Integer, Exception>>() {
            @Override
            public void onResponse(Pair<Integer, Exception> res) {
                LoadingDialogHelper.dismiss();
                finishWithError(file, "网络或服务器异常");
                trackMatchFail(res.toString());
            }
        });
        httpRequest.execute();
    }

    private void trackMatchStart() {
        //创建日期对象
        Date date = new Date();
        // Sets the match start time and id that trackMatchSuccess and trackMatchFail read back.
        String pattern = "yyyy-MM-dd HH:mm:ss";
        //格式化对象
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
        //获取当前时间串
        matchStartTime= dateFormat.format(date);
        //随机eventID
        matchEventId = UUID.randomUUID().toString().replace("-","");
        try {
            JSONObject json = new JSONObject();
            json.put("pic1Url",picUrl);
            json.put("eventTime",matchStartTime);
            json.put("eventId", matchEventId);
            SensorsDataAPI.sharedInstance().track("apiFaceMatchStart",json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void trackMatchSuccess(String res) {
        //创建日期对象
        Date date = new Date();
        String pattern = "yyyy-MM-dd HH:mm:ss";
        //格式化对象
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
        //获取当前时间串
        String liveTestSuccessTime = dateFormat.format(date);
        try {
            JSONObject json = new JSONObject();
            json.put("pic1Url", picUrl);
            json.put("eventTime", liveTestSuccessTime);
            json.put("eventId", matchEventId);
            // Mirrors the liveness success event, but timed from matchStartTime and tagged with
            // matchEventId.
            json.put("timeTake", getTime(matchStartTime, liveTestSuccessTime));
            json.put("apiReturn", res);
            SensorsDataAPI.sharedInstance().track("apiFaceMatchSuccess", json);
        } catch (JSONException | ParseException e) {
            e.printStackTrace();
        }
    }

    private void trackMatchFail(String res) {
        //创建日期对象
        Date date = new Date();
        String pattern = "yyyy-MM-dd HH:mm:ss";
        //格式化对象
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
        //获取当前时间串
        String liveTestFailTime = dateFormat.format(date);
        try {
            JSONObject json = new JSONObject();
            json.put("pic1Url", picUrl);
            json.put("eventTime", liveTestFailTime);
            json.put("eventId", matchEventId);
            json.put("timeTake", getTime(matchStartTime, liveTestFailTime));
            json.put("message", res);
            SensorsDataAPI.sharedInstance().track("apiFaceMatchFail",json);
        } catch (JSONException | ParseException e) {
            e.printStackTrace();
        }
    }

    //endregion

    //region commond

    private void finishWithError(File file, String msg) {
        // The message is shown only when the caller allowed toasts; the result is then a failure
        // with the file attached.
        if (showToast) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
        this.finishWithResult(file, false);
    }

    private void finishWithResult(File file, Boolean isSuccess) {

        // The recognition end event is sent on every exit through this method, passed or failed.
        this.trackRecoEnd();

        Intent intent = new Intent();
        // With a file, the result is RESULT_OK carrying the file URI and an isSuccess flag, so OK
        // alone does not mean the check passed; with a null file no result is set.
        if (file != null) {
            intent.setData(Uri.fromFile(file));
            intent.putExtra("isSuccess", isSuccess);
            setResult(RESULT_OK, intent);
        }
        finish();
    }


    private void trackRecoEnd() {
        //获取SDK结束时间
        Date date = new Date();
        final String pattern = "yyyy-MM-dd HH:mm:ss";
        //格式化对象
        final SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
        //获取当前时间串
        String sdkEndTime = dateFormat.format(date);
        try {
            JSONObject json = new JSONObject();
            json.put("pic1Url", picUrl);
            json.put("eventTime", sdkEndTime);
            json.put("eventId", recoEventId);
            // Duration runs from the start set in trackRecoStart to now.
            json.put("timeTake", getTime(recoStartTime,sdkEndTime));
            SensorsDataAPI.sharedInstance().track("faceRecoEnd", json);
        } catch (JSONException | ParseException e) {
            e.printStackTrace();
        }
    }

    private void reportCount() {
        // Sends a usage count request with the device model and fixed platform and function
        // values; no response handler is attached, and onCreate runs it whether or not camera
        // permission is granted.
        HttpUtils.setDebug(true);
        HttpUtils.HttpRequest httpRequest = HttpUtils.request(ServerConfig.getUrl("SERVER_FACE_COUNT") + "/count");
        httpRequest.addParam("sdk_platform", 0);
        httpRequest.addParam("sdk_model", android.os.Build.MODEL);
        httpRequest.addParam("sdk_func", 1);
        httpRequest.execute();
    }

    //计算两个时间的时间差（秒）
    public static long getTime(String user_time, String user_time2) throws ParseException {
        // Parses both second-resolution strings and returns the second minus the first in whole
        // seconds: for 10:00:00 and 10:00:05 the difference is 5000 ms, giving 5; a string not in
        // this pattern throws ParseException to the caller.
        long l;
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d1 = df.parse(user_time2);
        Date d2 = df.parse(user_time);
        l = d1.getTime() - d2.getTime();
        return  l / 1000;
    }

    //endregion

    //region sensor track
    @Override
    public void finish() {
        // The tracer is notified after the platform finish.
        super.finish();
        ActivityInfo.finishActivity(FaceDetectorActivity.class.getName());
    }

    @Override
    @SensorsDataInstrumented
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Passes the new intent to the push tracker after the platform handles it.
        PushAutoTrackHelper.onNewIntent(this, intent);
    }

    //endregion

    //region trace track

    @Override
    public void onRestart() {
        // Platform restart is bracketed by tracer begin and end calls, as onStart is below.
        ActivityInfo.onReStartTrace(FaceDetectorActivity.class.getName());
        super.onRestart();
        ActivityInfo.endReStartTrace(FaceDetectorActivity.class.getName());
    }

    @Override
    public void onStart() {
        ActivityInfo.onStartTrace(FaceDetectorActivity.class.getName());
        super.onStart();
        ActivityInfo.endStartTrace(FaceDetectorActivity.class.getName());
    }

    @Override
    public void onStop() {
        // The tracer is told after the platform stop completes.
        super.onStop();
        ActivityInfo.stopActivity();
    }

    //endregion

}
