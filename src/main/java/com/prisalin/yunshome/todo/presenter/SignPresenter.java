/*
 * Backs the sign-in screen: it reads server time, submits a sign-out with an optional photo, and
 * fetches sign details, the user's sign profile, face data and sign intervals. The server-time
 * call goes to the SERVER_APP api instance, while all sign calls use the separate SERVER_OUTSIGN
 * instance held in outSignApiService. Each method posts a JSON or multipart body, subscribes a
 * ResponseObserver composed with SchedulerUtil's transformer, and adds it to the shared
 * CompositeDisposable. Results and failures reach the view through SignView2 callbacks, and detach
 * cancels everything and clears the view.
 */
package com.prisalin.yunshome.todo.presenter;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.JSONObjectInstrumentation;
import com.prisalin.yunshome.common.mvp.MvpPresenter;
import com.prisalin.yunshome.common.rx.ResponseObserver;
import com.prisalin.yunshome.common.network.util.JsonUtil;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.common.utils.SchedulerUtil;
import com.prisalin.yunshome.todo.api.TodoProcessApi;
import com.prisalin.yunshome.todo.bean.SignDetailBean;
import com.prisalin.yunshome.todo.bean.SignFaceInfoBean;
import com.prisalin.yunshome.todo.bean.SignIntervalBean;
import com.prisalin.yunshome.todo.bean.SignUserInfoBean;
import com.prisalin.yunshome.todo.view.SignView2;
import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
public class SignPresenter implements MvpPresenter {
    private CompositeDisposable disposables;
    private TodoProcessApi apiService;
    private SignView2 view;
    /**
     * Second api handle, for the out-sign server; every request except loadServerDate goes through
     * it.
     */
    private TodoProcessApi outSignApiService;

    public SignPresenter(SignView2 view) {
        this.view = view;
        disposables = new CompositeDisposable();
        apiService = TodoProcessApi.getInstance("SERVER_APP");
        outSignApiService = TodoProcessApi.getInstance("SERVER_OUTSIGN");
    }

    @Override
    public void attach() {
    }

    public void loadServerDate() {
        if (view != null) {
            view.showLoading();
        }
        // The view always gets a timestamp: the server's nowDate on success, or the device clock
        // when reading it fails or the request errors.
        ResponseObserver<Map<String, Long>> rxSubscriber = new ResponseObserver<Map<String, Long>>() {
            @Override
            public void onSuccess(Map<String, Long> stringLongMap) {
                if (view != null) {
                    // Any exception while reading nowDate or passing it to setDate, such as one
                    // caused by a null map, falls back to the current device time in milliseconds.
                    try {
                        Long date = stringLongMap.get("nowDate");
                        view.setDate(date);
                    } catch (Exception e) {
                        view.setDate(new Date().getTime());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (view != null) {
                    // Request failures also fall back to the device clock, so the view is not left
                    // without a date.
                    view.setDate(new Date().getTime());
                }
            }

            @Override
            public void onFinish() {
                if (view != null) {
                    view.hideLoading();
                }
            }
        };
        apiService
                .getServerDate()
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    /**
     * Submits a sign-out as a multipart form. billImgFile and billNoList are optional, and their
     * parts are added only when they are non-null.
     */
    public void signOut(File billImgFile, String userNo, String signDesc, String signAddress, String billNoList) {
        if (view != null) {
            view.showLoading();
        }

        // Stays null when no file is given; the check below uses that to decide whether to attach
        // the image part.
        RequestBody billImg = null;
        if (billImgFile != null) {
            billImg = RequestBody.create(MediaType.parse("multipart/form-data; charset=utf-8"), billImgFile);
        }

        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.addFormDataPart("userNo", userNo);
        // The user name is not a parameter; it is read from stored preferences at call time.
        builder.addFormDataPart("userName", PrefUtils.getEmpName());
        builder.addFormDataPart("signDesc", signDesc);
        builder.addFormDataPart("signAddress", signAddress);
        //添加其它信息

        if (null != billImg) {
            // The file's own name is sent as the part's filename, so a file named photo.jpg
            // arrives as photo.jpg.
            builder.addFormDataPart("billImg", billImgFile.getName(), billImg);
        }
        if (billNoList != null) {
            builder.addFormDataPart("billNo", billNoList);
        }
        RequestBody body = builder.build();
        // Success calls signoutSuccess and errors get only the default handling; in both cases
        // loading is hidden in onFinish.
        ResponseObserver<Object> rxSubscriber = new ResponseObserver<Object>() {
            @Override
            public void onSuccess(Object result) {
                if (view != null) {
                    view.signoutSuccess();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onFinish() {
                if (view != null) {
                    view.hideLoading();
                }
            }
        };
        outSignApiService
                .submitSignBody(body)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }


    /**
     * Posts userNo and selectDate as UTF-8 JSON and passes the returned list of details to the
     * view.
     */
    public void getSignDetail(String userNo, String selectDate) {
        if (view != null) {
            view.showLoading();
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userNo", userNo);
            jsonObject.put("selectDate", selectDate);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JSONObjectInstrumentation.toString(jsonObject));
        // On failure the view receives a fixed message string through getSignDetailFail.
        ResponseObserver<List<SignDetailBean>> rxSubscriber = new ResponseObserver<List<SignDetailBean>>() {
            @Override
            public void onSuccess(List<SignDetailBean> signDetails) {
                view.getSignDetailSuccess(signDetails);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (view != null) {
                    view.getSignDetailFail("获取明细异常");
                }
            }

            @Override
            public void onFinish() {
                if (view != null) {
                    view.hideLoading();
                }
            }
        };
        outSignApiService
                .getSignDetails(body)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    /**
     * Requests the sign profile for one user number; a failure is reported through
     * getSignUserInfoFailed.
     */
    public void getSignUserInfo(String userNo) {
        if (view != null) {
            view.showLoading();
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userNo", userNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JSONObjectInstrumentation.toString(jsonObject));
        ResponseObserver<SignUserInfoBean> rxSubscriber = new ResponseObserver<SignUserInfoBean>() {
            @Override
            public void onSuccess(SignUserInfoBean signUserInfoBean) {
                view.setSignUserInfo(signUserInfoBean);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (view != null) {
                    view.getSignUserInfoFailed();
                }
            }

            @Override
            public void onFinish() {
                if (view != null) {
                    view.hideLoading();
                }
            }
        };
        outSignApiService
                .getSignUser(body)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    /**
     * fromClick separates a user-triggered fetch from a background one. Only the user-triggered
     * fetch shows and hides loading and reports failures, while success is always delivered with
     * the flag so the view can tell the two apart.
     */
    public void getSignFaceInfo(String userNo, final boolean fromClick) {
        if (fromClick) {//手动点击才会有弹框Loading
            if (view != null) {
                view.showLoading();
            }
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("userNo", userNo);
        // Built with JsonUtil from a string map, unlike the other methods here that serialize a
        // JSONObject by hand.
        okhttp3.RequestBody json = JsonUtil.toStringMapBody(params);
        ResponseObserver<SignFaceInfoBean> rxSubscriber = new ResponseObserver<SignFaceInfoBean>() {
            @Override
            public void onSuccess(SignFaceInfoBean signFaceInfoBean) {
                view.setSignFaceInfo(signFaceInfoBean, fromClick);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (view != null) {
                    // A background fetch that fails stays silent; only a clicked request tells the
                    // view.
                    if (fromClick) {
                        view.getSignFaceInfoFailed();
                    }
                }
            }

            @Override
            public void onFinish() {
                if (view != null) {
                    if (fromClick) {
                        view.hideLoading();
                    }
                }
            }
        };
        outSignApiService
                .getSignFace(json)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    /**
     * The sign date is posted under the key date, not selectDate as in getSignDetail.
     */
    public void getSignInterval(String userNo, String signDate) {
        if (view != null) {
            view.showLoading();
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userNo", userNo);
            jsonObject.put("date", signDate);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JSONObjectInstrumentation.toString(jsonObject));
        ResponseObserver<SignIntervalBean> rxSubscriber = new ResponseObserver<SignIntervalBean>() {
            @Override
            public void onSuccess(SignIntervalBean signInterval) {
                // A null interval is not forwarded, so in that case the view gets neither a
                // success nor a failure callback.
                if (signInterval != null) {
                    view.getSignIntervalSuccess(signInterval);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (view != null) {
                    view.getSignIntervalFail();
                }
            }

            @Override
            public void onFinish() {
                if (view != null) {
                    view.hideLoading();
                }
            }
        };
        outSignApiService
                .getSignInterval(body)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    @Override
    public void detach() {
        // All observers share one composite, so this cancels pending requests to both servers
        // together.
        if (disposables != null) {
            disposables.dispose();
            disposables.clear();
        }
        view = null;
    }
}
