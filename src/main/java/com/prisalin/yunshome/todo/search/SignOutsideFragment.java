/*
 * Runs a field sign-in screen that combines a live Baidu location map, a ticking clock, an
 * order-photo capture and a face check before it submits a sign-out through SignPresenter. After
 * location permission is granted, toggleLocation starts the shared location service, and
 * locationListener fills the address text and draws each fix on the map. initData starts the clock
 * from the time passed in and asks the presenter for user and face data, and the presenter's
 * callbacks decide whether an order photo is required. Tapping the time text checks permission,
 * photo and location, then runs face recognition. A successful result from that starts compression
 * and submission.
 */
package com.prisalin.yunshome.todo.search;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.DotOptions;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.hjq.toast.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yd.faceac.FaceAcLauncher;
import com.yd.faceac.FaceAcManager;
import com.prisalin.yunshome.base.util.CollectionUtils;
import com.prisalin.yunshome.base.util.ViewFinder;
import com.prisalin.yunshome.common.arouter.provider.IModuleMainProvider;
import com.prisalin.yunshome.common.arouter.provider.IModuleTodoProvider;
import com.prisalin.yunshome.common.config.AppConfig;
import com.prisalin.yunshome.common.event.MessageEvent;
import com.prisalin.yunshome.common.location.BaiduLocationHelper;
import com.prisalin.yunshome.common.mvp.BaseMvpFragment;
import com.prisalin.yunshome.common.provider.ModuleProviderFactory;
import com.prisalin.yunshome.common.ui.activity.ImageLargeActivivity;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.common.utils.image.ImageLoadUtils;
import com.prisalin.yunshome.common.dialog.PermissionDialogHelper;
import com.prisalin.yunshome.todo.R;
import com.prisalin.yunshome.todo.bean.SignDetailBean;
import com.prisalin.yunshome.todo.bean.SignFaceInfoBean;
import com.prisalin.yunshome.todo.bean.SignIntervalBean;
import com.prisalin.yunshome.todo.bean.SignUserInfoBean;
import com.prisalin.yunshome.todo.presenter.SignPresenter;
import com.prisalin.yunshome.todo.view.SignHelper;
import com.prisalin.yunshome.todo.view.SignView2;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 外勤签到
 */
public class SignOutsideFragment extends BaseMvpFragment<SignPresenter>
        implements SignView2, View.OnClickListener {
    /**
     * Log tag; also used to log each address and the result of applying the location options.
     */
    private static final String TAG = SignOutsideFragment.class.getSimpleName();
    /**
     * Stays true until the first accepted fix, so the camera centres and zooms only once and later
     * fixes do not pull the map away from where the user panned.
     */
    private boolean firstLocation = true;
    private MapView mapView;
    private BaiduMap baiduMap;
    private TextView locationText,
            timeText,
            reLocationText,
            mapNameText,
            mapNoText,
            demoTipText;

    private EditText noteEdit;
    private ImageView personPhotoView,
            demoTipImage,
            orderPhotoView,
            deleteOrderView,
            deletePersonView;
    /**
     * Stays null until toggleLocation runs after a permission grant; the re-locate button and
     * onDestroy both check it for null.
     */
    private BaiduLocationHelper locationService;
    /**
     * Set only by a non-null setSignUserInfo call.
     */
    private SignUserInfoBean signUserInfo;
    /**
     * Cached face data from the presenter; while it is null, a sign tap fetches it first instead
     * of launching recognition.
     */
    private SignFaceInfoBean faceInfo;
    /**
     * Set once when the user post is provinceLeader and never reset; it waives the order-photo
     * requirement and the photo upload.
     */
    private boolean isProvinceLeader;
    /**
     * Clock state in epoch milliseconds; formatNextTime advances it by one second per call.
     */
    private long timeMillis;
    /**
     * One Date reused for every clock tick so no new object is made each second.
     */
    private Date date;
    private SimpleDateFormat timeFormat;
    /**
     * Handle of the clock subscription, captured in onSubscribe so disposeTimer can stop it on
     * completion or destroy.
     */
    private Disposable timerDisposable;
    private Uri imageUri;
    /**
     * True only between a successful order-photo result and clearOrderPhoto; it switches the photo
     * tap between viewing the image and taking a new one.
     */
    private boolean hasOrderPhoto;
    private TextView orderNumText;
    private TextView checkMoreText;
    /**
     * Server-side time handed in through newInstance, also passed on when opening the detail page.
     */
    private Long currentTime;

    /**
     * 定位监听
     */
    private BDAbstractLocationListener locationListener =
            new BDAbstractLocationListener() {

                // Accepts only GPS, network and offline fixes; because && binds tighter than ||,
                // the check reads null or none of those three types, so failed fixes leave the
                // address text and map untouched.
                @Override
                public void onReceiveLocation(BDLocation location) {
                    // 定位失败的结果不处理
                    if (location == null || location.getLocType() != BDLocation.TypeGpsLocation && location.getLocType() != BDLocation.TypeNetWorkLocation && location.getLocType() != BDLocation.TypeOffLineLocation) {
                        return;
                    }
                    // The address is built by joining province, city, district, street and number
                    // with no separators; this text is what the sign-out sends as the location.
                    locationText.setText(
                            location.getProvince()
                                    + location.getCity()
                                    + location.getDistrict()
                                    + location.getStreet()
                                    + location.getStreetNumber()
                    );
                    Log.e(TAG, location.getAddrStr());
                    // Accuracy radius, direction and coordinates feed the map's own location
                    // layer, which initView enabled.
                    MyLocationData locData = new MyLocationData.Builder()
                            .accuracy(location.getRadius())
                            // 此处设置开发者获取到的方向信息，顺时针0-360
                            .direction(location.getDirection())
                            .latitude(location.getLatitude())
                            .longitude(location.getLongitude())
                            .build();
                    baiduMap.setMyLocationData(locData);

                    if (firstLocation) {
                        firstLocation = false;
                        LatLng ll = new LatLng(location.getLatitude(),
                                location.getLongitude());
                        MapStatus.Builder builder = new MapStatus.Builder();
                        builder.target(ll).zoom(18.0f);
                        // Zoom 18 centres closely on the first fix.
                        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                    }

                    // 添加一个点
                    LatLng point = new LatLng(location.getLatitude(), location.getLongitude());
                    // Each accepted fix adds another fixed-colour dot, so repeated fixes build up
                    // a trail of points on the map.
                    OverlayOptions dotOption = new DotOptions()
                            .center(point)
                            .color(1472767);
                    baiduMap.addOverlay(dotOption);
                }
            };
    /**
     * File built from the order photo's URI string; it is the only file uploaded for non-leaders.
     */
    private File orderPhotoFile;
    /**
     * Replaced by a new window on each demo tap.
     */
    private PopupWindow demoPopup;
    private Bundle savedState;

    /**
     * The time must not be null, because putLong unboxes the Long; initData reads the same
     * "current_time" key back.
     */
    public static Fragment newInstance(Long currentTime) {
        Bundle bundle = new Bundle();
        bundle.putLong("current_time", currentTime);
        Fragment fragment = new SignOutsideFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.todo_frag_sign_outside;
    }

    @Override
    @SuppressLint("CheckResult")
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Location permission is requested here on every view creation; only a grant starts
        // locating, and a denial shows the settings dialog.
        super.onViewCreated(view, savedInstanceState);
        this.savedState = savedInstanceState;
        try {
            new RxPermissions(this)
                    .request(Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            if (aBoolean) {
                                toggleLocation();
                            } else {
                                PermissionDialogHelper
                                        .showPermissionDeniedDialog(getActivity(), "定位");
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initView(View view) {
        mapView = ViewFinder.findView(view, R.id.map);
        // The map's own location layer is enabled so setMyLocationData in the listener has
        // somewhere to draw.
        baiduMap = mapView.getMap();
        baiduMap.setMyLocationEnabled(true);
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        locationText = ViewFinder.findView(view, R.id.tv_location);
        timeText = ViewFinder.findView(view, R.id.tv_time);
        reLocationText = ViewFinder.findView(view, R.id.tv_re_location);
        personPhotoView = ViewFinder.findView(view, R.id.iv_person_take_photo);
        orderPhotoView = ViewFinder.findView(view, R.id.iv_order_take_photo);
        deleteOrderView = ViewFinder.findView(view, R.id.iv_delete_order);
        deletePersonView = ViewFinder.findView(view, R.id.iv_delete_person);
        noteEdit = ViewFinder.findView(view, R.id.et_note);
        mapNameText = ViewFinder.findView(view, R.id.tv_map_name);
        mapNoText = ViewFinder.findView(view, R.id.tv_map_no);
        demoTipImage = ViewFinder.findView(view, R.id.iv_demo_tip);
        demoTipText = ViewFinder.findView(view, R.id.tv_demo_tip);
        orderNumText = ViewFinder.findView(view, R.id.tv_order_num);
        checkMoreText = ViewFinder.findView(view, R.id.tv_check_more);
        // Every clickable view shares this fragment as its listener, and onClick branches on the
        // view id.
        checkMoreText.setOnClickListener(this);
        reLocationText.setOnClickListener(this);
        personPhotoView.setOnClickListener(this);
        orderPhotoView.setOnClickListener(this);
        deleteOrderView.setOnClickListener(this);
        deletePersonView.setOnClickListener(this);
        timeText.setOnClickListener(this);
        demoTipText.setOnClickListener(this);
        demoTipImage.setOnClickListener(this);

        // The overlay on the map shows the employee name and id from preferences.
        mapNameText.setText(PrefUtils.getEmpName());
        mapNoText.setText(PrefUtils.getEmpId());
    }

    @SuppressLint("CheckResult")
    @Override
    public void initData() {
        date = new Date();
        timeFormat = new SimpleDateFormat("HH:mm:ss");
        currentTime = getArguments().getLong("current_time");

        // The presenter must exist before setDate and the two requests, as its callbacks update
        // this fragment.
        presenter = new SignPresenter(this);
        setDate(currentTime);

        presenter.getSignUserInfo(PrefUtils.getEmpId());
        // Passing false only caches the face data; a later sign tap passes true to go straight
        // into recognition.
        presenter.getSignFaceInfo(PrefUtils.getEmpId(), false);
    }

    @Override
    public void setSignUserInfo(SignUserInfoBean signUserInfo) {
        // A null result is treated as a failure, which closes the whole activity.
        if (signUserInfo == null) {
            getSignUserInfoFailed();
            return;
        }
        this.signUserInfo = signUserInfo;
        // Only the exact post string provinceLeader hides the order-photo button; any other post
        // shows it.
        if ("provinceLeader".equals(signUserInfo.getUserPost())) {
            orderPhotoView.setVisibility(View.GONE);
            isProvinceLeader = true;
        } else {
            orderPhotoView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getSignUserInfoFailed() {
        ToastUtils.show("获取签到人员信息失败");
        // Without user info the screen cannot decide whether an order photo is needed, so it
        // exits.
        getActivity().finish();
    }

    @Override
    public void getSignFaceInfoFailed() {
        ToastUtils.show("获取签到人员人脸信息失败");
    }

    @Override
    public void setSignFaceInfo(SignFaceInfoBean signFaceInfoBean, boolean fromClick) {
        this.faceInfo = signFaceInfoBean;
        // fromClick is true only when the fetch came from a sign tap, so the interrupted sign flow
        // resumes here.
        if (fromClick) {
            startFaceRecognition();
        }
    }

    private void disposeTimer() {
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
    }

    /**
     * Steps the clock by one second and formats it as HH:mm:ss in the device time zone.
     */
    public String formatNextTime() {
        timeMillis += 1000;
        date.setTime(timeMillis);
        return timeFormat.format(date);
    }

    @Override
    public void onResume() {
        // 同步 MapView 生命周期
        mapView.onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        // 同步 MapView 生命周期
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //退出时销毁定位
        baiduMap.setMyLocationEnabled(false);
        mapView.onDestroy();
        if (locationService != null) {
            locationService.unregisterListener(locationListener);
            locationService.stop();
        }
        disposeTimer();
    }

    @Override
    public void showLoading() {
        PermissionDialogHelper.showLoading(getActivity());
    }

    @Override
    public void hideLoading() {
        PermissionDialogHelper.dismissLoading();
    }

    @Override
    public void setDate(long date) {
        // Starting one second early makes the first formatNextTime call show exactly the given
        // time; for 10:00:00 it sets 09:59:59 and then displays 10:00:00.
        timeMillis = date - 1000;
        timeText.setText("外勤签到 \n " + formatNextTime());
        // 31 × 1024 = 31744 one-second ticks, about 8.8 hours, after which the stream completes
        // and the timer is disposed.
        int count_time = 31 * 1024;
        // Ticks are emitted on an io thread but observed on the main thread, so the TextView
        // update in onNext runs on the UI thread.
        Observable.interval(1, 1, TimeUnit.SECONDS)
                .take(count_time)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        timerDisposable = d;
                    }

                    @Override
                    public void onNext(Long value) {
                        timeText.setText("外勤签到 \n" + formatNextTime());
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        disposeTimer();
                    }
                });
    }

    @Override
    public void signoutSuccess() {
        ToastUtils.show("外勤签到成功");
        // Tells listeners to refresh the sign detail, then resets both photo slots for another
        // sign-in.
        EventBus.getDefault().post(new MessageEvent(R.id.select_detail, null));
        clearPersonPhoto();
        clearOrderPhoto();
    }

    @Override
    @SuppressLint("CheckResult")
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_re_location) {
            // Does nothing until the location service exists, which only happens after a
            // permission grant.
            if (locationService != null) {
                toggleLocation();
            }
        } else if (id == R.id.iv_person_take_photo) {
            // 人脸照片点击不做处理
        } else if (id == R.id.iv_order_take_photo) {
            // 面单拍照
            if (hasOrderPhoto) {
                // With a photo already taken, a tap opens it full size instead of taking another.
                ImageLargeActivivity.start(getActivity(), imageUri);
            } else {
                new RxPermissions(this)
                        .request(Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(grant -> {
                            if (grant) {
                                IModuleMainProvider iModuleMainProvider = ModuleProviderFactory.getProviderByPath("/main/provider");
                                // Opens the scan or photo page with request code 1111;
                                // onActivityResult reads its uri and result extras.
                                iModuleMainProvider.addFragment(this, 0, 1111, true);
                            } else {
                                PermissionDialogHelper
                                        .showPermissionDeniedDialog(getActivity(), "相机", "外部存储");
                            }
                        });
            }
        } else if (id == R.id.iv_delete_order) {
            clearOrderPhoto();
        } else if (id == R.id.iv_delete_person) {
            clearPersonPhoto();
        } else if (id == R.id.tv_time) {
            // Any state other than denied counts as granted here; without permission the tap only
            // requests it and starts locating, so the user must tap again to sign.
            if (ContextCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_DENIED) {
                if (!hasOrderPhoto && !isProvinceLeader) {
                    ToastUtils.show("请拍摄面单");
                } else if (locationText.getText().equals("我的位置")) {
                    ToastUtils.show("定位失败，请稍后重试");
                    toggleLocation();
                } else {
                    // Face data is fetched first when missing; setSignFaceInfo with fromClick true
                    // then launches recognition.
                    if (faceInfo == null) {
                        presenter.getSignFaceInfo(PrefUtils.getEmpId(), true);
                    } else {
                        startFaceRecognition();
                    }

                }
            } else {
                new RxPermissions(this)
                        .request(Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (aBoolean) {
                                    toggleLocation();
                                } else {
                                    PermissionDialogHelper
                                            .showPermissionDeniedDialog(getActivity(), "定位");
                                }
                            }
                        });
            }

        } else if (id == R.id.iv_demo_tip) {
            showDemoPopup();

        } else if (id == R.id.tv_demo_tip) {
            showDemoPopup();
        } else if (id == R.id.tv_check_more) {
            // The detail page is opened only when the provider and the activity are both
            // available.
            IModuleTodoProvider iModuleTodoProvider = ModuleProviderFactory.getProviderByClass(IModuleTodoProvider.class);
            if (iModuleTodoProvider != null && getActivity() != null) {
                iModuleTodoProvider.openTodoDetail(getActivity(), currentTime);
            }
        }
    }

    /**
     * Creates and configures the location service on first use; later calls start it if stopped or
     * ask an already started service for a fresh fix.
     */
    private void toggleLocation() {
        if (locationService != null) {
            if (!locationService.isStarted()) {
                locationService.start();
            } else {
                locationService.requestLocation();
            }
        } else {
            //百度定位
            locationService = AppConfig.INSTANCE.getLocService();
            locationService.registerListener(locationListener);
            // GPS on, bd09ll coordinates and a 1000 ms scan span give a fix about every second for
            // the sign-in purpose; the options are applied through the helper and its result is
            // only logged.
            LocationClientOption option = locationService.getCustomOption();
            option.setOpenGps(true);
            option.setCoorType("bd09ll");
            option.setScanSpan(1000);
            option.setLocationPurpose(LocationClientOption.BDLocationPurpose.SignIn);
            boolean result = BaiduLocationHelper.setLocationOption(option);
            Log.e(TAG, "setLocationOptionResult: " + result);
            locationService.start();
        }
    }

    /**
     * Leaders submit an empty list, which makes compressAndSubmit sign out with no file and no
     * order number.
     */
    private void uploadOrderPhoto() {
        List<File> picFile = new ArrayList<>();
        if (!isProvinceLeader) {
            picFile.add(orderPhotoFile);
        }
        compressAndSubmit(picFile);
    }

    private void clearPersonPhoto() {
        deletePersonView.setVisibility(View.GONE);
        ImageLoadUtils.loadRoundedResource(getActivity(), R.drawable.face_take_photo,
                personPhotoView, 4);
    }

    private String orderNum;

    /**
     * Resets the URI, flag, number and thumbnail together so the photo tap takes a new picture
     * again.
     */
    private void clearOrderPhoto() {
        imageUri = null;
        hasOrderPhoto = false;
        deleteOrderView.setVisibility(View.GONE);
        orderNumText.setText("");
        orderNum = null;
        ImageLoadUtils.loadRoundedResource(getActivity(), R.drawable.order_take_photo,
                orderPhotoView, 4);
    }

    @SuppressLint("CheckResult")
    private void startFaceRecognition() {
        String[] mPermission = {Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE};
        new RxPermissions(this)
                .request(mPermission)
                .subscribe(grant -> {
                    if (grant) {
                        FaceAcLauncher api = FaceAcManager.getInstance();
                        // Request code 1001 routes the recognition result back to
                        // onActivityResult, which uploads only on success.
                        api.launch(getActivity(), faceInfo.getFaceUrl(),
                                Float.parseFloat(faceInfo.getFaceScale()), 1001);
                    } else {
                        PermissionDialogHelper
                                .showPermissionDeniedDialog(getActivity(), "相机", "外部存储");
                    }
                });
    }

    /**
     * Shows the demo layout centred over the root view in a focusable popup, which closes when
     * touched outside.
     */
    private void showDemoPopup() {
        LayoutInflater inflater = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View vPopupWindow = inflater.inflate(R.layout.todo_popup_demo, null, false);
        demoPopup = new PopupWindow(
                vPopupWindow,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                true);
        // Must run after demoPopup is assigned, because it attaches the dismiss listener to that
        // popup.
        setWindowDim();
        View parentView =
                demoTipImage.getRootView();
        demoPopup.showAtLocation(parentView, Gravity.CENTER, 0, 0);
    }

    /**
     * 设置弹框外暗黑
     */
    private void setWindowDim() {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        // Lowers the whole window to 70% opacity while the popup is open; the dismiss listener
        // puts it back to 1.
        lp.alpha = 0.7f;
        getActivity().getWindow().setAttributes(lp);
        demoPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 1f;
                getActivity().getWindow().setAttributes(lp);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, leaving the current photo and sign state
        // unchanged.
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == 1111) {
                // The uri extra is both parsed for later viewing and turned into the upload file,
                // and the result extra is the order number sent with the sign-out.
                imageUri = Uri.parse(data.getStringExtra("uri"));
                orderNum = data.getStringExtra("result");
                orderPhotoFile = new File(String.valueOf(imageUri));
                hasOrderPhoto = true;
                deleteOrderView.setVisibility(View.VISIBLE);
                orderNumText.setText(orderNum);
                ImageLoadUtils.loadRoundedUrl(getActivity(), data.getStringExtra("uri"),
                        orderPhotoView, 4);
            } else if (requestCode == 1001) {
                Log.d(TAG, "onActivityResult: " + data.getData());
                // A missing isSuccess extra counts as failed recognition, so nothing is submitted.
                boolean isSuccess = data.getBooleanExtra("isSuccess", false);
                if (isSuccess) {
                    uploadOrderPhoto();
                }
                Log.d(TAG, "onActivityResult1: " + isSuccess);
            }
        }
    }

    /**
     * 压缩图片并上传
     */
    public void compressAndSubmit(List<File> fileList) {
        // A non-empty list is compressed first, and the presenter call happens in onSuccess; an
        // empty or null list signs out at once without a photo or order number.
        if (CollectionUtils.isNotEmpty(fileList)) {
            Luban.Builder builder = Luban.with(getActivity().getApplicationContext());
            // Luban's compression level and a size threshold below which files are left as they
            // are.
            builder.putGear(4);
            builder.load(fileList);
            builder.ignoreBy(100);
            builder.setCompressListener(new OnCompressListener() {
                @Override
                public void onStart() {
                    showLoading();
                }

                @Override
                public void onSuccess(File file) {
                    // Called once for each compressed file; with the single order photo this sends
                    // one sign-out with the note, address text and order number.
                    presenter
                            .signOut(
                                    file, PrefUtils.getEmpId(),
                                    noteEdit.getText().toString(),
                                    locationText.getText().toString(),
                                    orderNum);
                }

                @Override
                public void onError(Throwable e) {
                    // Compression failure hides the loading dialog and tells the user. No
                    // sign-out is sent.
                    hideLoading();
                    ToastUtils.show("图片压缩失败，签到未提交，请重试");
                }
            });
            builder.launch();
        } else {
            presenter
                    .signOut(null, PrefUtils.getEmpId(), noteEdit.getText().toString(),
                            locationText.getText().toString(),
                            null);
        }
    }

    /**
     * 获取签到详情失败
     */
    @Override
    public void getSignDetailFail(String errorMsg) {
        // Display of sign errors and detail is left to SignHelper, which receives this fragment.
        SignHelper.showSignError(this, errorMsg);
    }

    @Override
    public void getSignDetailSuccess(List<SignDetailBean> signDetailBeans) {
        SignHelper.showSignDetailList(this, signDetailBeans);
    }

    @Override
    public void getSignIntervalFail() {
        // A failed interval request makes SignHelper load the interval again.
        SignHelper.loadInterval(this);
    }

    @Override
    public void getSignIntervalSuccess(SignIntervalBean signIntervalBean) {
        // Passes the interval data to SignHelper for display.
        SignHelper.showInterval(this, signIntervalBean);
    }
}
