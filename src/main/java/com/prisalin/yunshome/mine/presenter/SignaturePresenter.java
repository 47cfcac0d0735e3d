/*
 * Uploads a drawn signature and binds it to the signed-in employee in two chained requests.
 * uploadSignBitmap writes the bitmap to a file, posts it as multipart form data, and on a
 * non-empty url in the answer calls bindSign with it. bindSign sends the employee id and url as a
 * JSON body, then posts an event to refresh the user's info and tells the view. One loading
 * indicator spans both steps, and detach disposes every subscription and drops the view.
 */
package com.prisalin.yunshome.mine.presenter;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.hjq.toast.ToastUtils;
import com.prisalin.yunshome.common.R;
import com.prisalin.yunshome.common.event.EventPoster;
import com.prisalin.yunshome.common.mvp.MvpPresenter;
import com.prisalin.yunshome.common.network.util.JsonUtil;
import com.prisalin.yunshome.common.rx.ResponseObserver;
import com.prisalin.yunshome.common.utils.BitmapUtils;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.common.utils.SchedulerUtil;
import com.prisalin.yunshome.mine.api.MineApiClient;
import com.prisalin.yunshome.mine.view.SignView2;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class SignaturePresenter implements MvpPresenter {

    private SignView2 view;
    private CompositeDisposable disposables;
    private MineApiClient apiService;

    public SignaturePresenter(SignView2 view) {
        this.view = view;
        disposables = new CompositeDisposable();
        apiService = MineApiClient.getInstance("SERVER_APP");
    }

    @Override
    public void attach() {

    }


    /**
     * The loading shown here is hidden by bindSign's onFinish, by the upload observer when the
     * upload fails, or by the catch below when the image cannot be written to a file.
     */
    public void uploadSignBitmap(Bitmap bmp) {
        if (view != null) {
            view.showLoading();
        }
        File file = null;
        try {
            file = BitmapUtils.saveBitmapToFile(bmp);
            // The whole file is the body of the "file" part, sent under its own name alongside a
            // fileType field of jpg.
            RequestBody requestFile = RequestBody.create(okhttp3.MediaType.parse("multipart/form-data"), file);
            MultipartBody.Builder builder = new MultipartBody.Builder();
            builder.setType(MultipartBody.FORM);
            builder.addFormDataPart("file", file.getName(), requestFile);
            builder.addFormDataPart("fileType", "jpg");
            MultipartBody requestBody = builder.build();
            // file is assigned twice, so it is not effectively final; this copy is the reference
            // the observer is allowed to capture.
            File finalFile = file;
            ResponseObserver<Map<String, String>> rxSubscriber = new ResponseObserver<Map<String, String>>() {
                @Override
                public void onSuccess(Map<String, String> object) {
                    if (view != null) {
                        // A success without a url is treated like a failed upload; loading is
                        // hidden here because bindSign, which would hide it, is not called.
                        if (TextUtils.isEmpty(object.get("url"))) {
                            view.hideLoading();
                            view.uploadBitmapFailed();
                        } else {
                            bindSign(object.get("url"));
                        }
                    }
                }

                @Override
                public void onFinish() {
                    // Removes the temporary image written by saveBitmapToFile.
                    if (finalFile.exists()) {
                        finalFile.delete();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    if (view != null) {
                        view.hideLoading();
                        view.uploadBitmapFailed();
                    }
                }
            };
            apiService.uploadFile(requestBody).compose(SchedulerUtil.ioToMainTransformer()).subscribe(rxSubscriber);
            disposables.add(rxSubscriber);
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtils.show("保存签名图片到本地失败");
            if (view != null) {
                view.hideLoading();
            }
        }
    }

    /**
     * Takes the employee id from PrefUtils, not from the caller; the url is sent unchanged.
     */
    public void bindSign(String url) {
        Map<String, Object> map = new HashMap<>();
        map.put("empId", PrefUtils.getEmpId());
        map.put("signUrl", url);
        RequestBody requestBody = JsonUtil.mapToRequestBody(map, true);
        ResponseObserver<Object> rxSubscriber = new ResponseObserver<Object>() {
            @Override
            public void onSuccess(Object object) {

                //通知更新用户信息
                EventPoster.post(R.id.get_emp_info, null);
                // The event is posted before the view is told, and even when the view is already
                // gone.
                if (view != null) {
                    view.bindSignSuccess();
                }
            }

            @Override
            public void onFinish() {
                // Ends the loading started in uploadSignBitmap when the chain reached this step.
                if (view != null) {
                    view.hideLoading();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (view != null) {
                    view.bindSignFailed();
                }
            }
        };
        apiService.sendMessage(requestBody).compose(SchedulerUtil.ioToMainTransformer()).subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    @Override
    public void detach() {
        if (disposables != null) {
            // Cancels both the upload and the bind if either is still running.
            disposables.dispose();
            disposables.clear();
        }
        this.view = null;
    }
}
