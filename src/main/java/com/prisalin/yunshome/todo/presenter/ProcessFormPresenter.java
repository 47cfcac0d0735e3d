/*
 * Drives the to-do form screen for one process: it fetches employee info, the next process path, a
 * third-party URL token, the server clock and the form components, submits the filled form, and
 * uploads attachments. Each method builds its request, runs it on an IO thread with results
 * delivered on the main thread, and has its observer push the outcome to the ProcessSubmitView.
 * Every request observer goes into one CompositeDisposable. The detach method disposes that
 * container and then drops the view, which is why the callbacks that touch the view check it for
 * null first. Image uploads pass through Luban compression before reaching the upload step that
 * all attachments share.
 */
package com.prisalin.yunshome.todo.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.prisalin.yunshome.common.bean.EmpInfoBean;
import com.prisalin.yunshome.common.mvp.MvpPresenter;
import com.prisalin.yunshome.common.network.exception.ApiException;
import com.prisalin.yunshome.common.network.util.JsonUtil;
import com.prisalin.yunshome.common.rx.ResponseObserver;
import com.prisalin.yunshome.common.utils.SchedulerUtil;
import com.prisalin.yunshome.todo.api.TodoProcessApi;
import com.prisalin.yunshome.todo.bean.ComponentBean;
import com.prisalin.yunshome.todo.bean.ProcessPathBean;
import com.prisalin.yunshome.todo.view.ProcessSubmitView;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 待办子页面
 */

public class ProcessFormPresenter implements MvpPresenter {
    /**
     * Set to null by detach, so a response arriving after detach changes nothing on screen.
     */
    private ProcessSubmitView view;
    /**
     * Holds every request observer so detach can cancel them together; once disposed, RxJava's
     * CompositeDisposable disposes anything added later at once, so requests started after detach
     * are cancelled immediately.
     */
    private CompositeDisposable disposables;
    private TodoProcessApi appApi;

    public ProcessFormPresenter(ProcessSubmitView view) {
        this.view = view;

        disposables = new CompositeDisposable();

        // This presenter uses only the app-server instance of the API.
        appApi = TodoProcessApi.getInstance("SERVER_APP");
    }

    /**
     * Passes the employee info to setEmpInfo, or calls getEmpInfoFailed on error; it neither shows
     * nor hides the loading indicator.
     */
    public void loadEmpInfo(String employeeIdStr) {
        //创建persenternet请求的回调
        ResponseObserver<EmpInfoBean> rxSubscriber = new ResponseObserver<EmpInfoBean>() {
            @Override
            public void onSuccess(EmpInfoBean empInfoBean) {
                if (view != null) {
                    view.setEmpInfo(empInfoBean);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Lets ResponseObserver's own error handling run before the view is told.
                super.onError(e);
                if (view != null) {
                    view.getEmpInfoFailed();
                }
            }

            @Override
            public void onFinish() {
            }
        };

        //api调用
        appApi.getEmpInfo(employeeIdStr)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);

        //将observer添加到disposables中
        disposables.add(rxSubscriber);
    }

    /**
     * Shows the loading indicator, but this method's observer never hides it; in this class only
     * the observers of loadUrlToken, loadComponents and applyOAProcess call hideLoading.
     */
    public void loadProcessPath(String processKey, String processType, String role) {
        //api等待图标应在调用api之前显示
        if (view != null) {
            view.showLoading();
        }

        // The server keys differ from the parameter names: processKey is sent as formId,
        // processType as processdefname and role as activityDefId.
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("formId", processKey);
        paramMap.put("processdefname", processType);
        paramMap.put("activityDefId", role);
        RequestBody body = JsonUtil.mapToRequestBody(paramMap, true);

        //创建persenternet请求的回调
        ResponseObserver<ProcessPathBean> rxSubscriber = new ResponseObserver<ProcessPathBean>() {
            @Override
            public void onSuccess(ProcessPathBean processPathBean) {
                if (view != null) {
                    view.setNewProcessPath(processPathBean);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (view != null) {
                    view.getNewProcessPathFailed();
                }
            }

            @Override
            public void onFinish() {
            }
        };

        //api调用
        appApi.getProcessPath(body)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);

        //将observer添加到disposables中
        disposables.add(rxSubscriber);
    }

    /**
     * Reads the "token" entry of the response map; a response without that key passes null to
     * setUrlToken. Errors get no view callback here, but onFinish hides the loading indicator.
     */
    public void loadUrlToken(String employeeIdStr) {
        //创建persenternet请求的回调
        ResponseObserver<Map<String, String>> rxSubscriber = new ResponseObserver<Map<String, String>>() {
            @Override
            public void onSuccess(Map<String, String> map) {
                if (view != null) {
                    String token = map.get("token");
                    view.setUrlToken(token);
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

        //api调用
        appApi.getThirdPartyToken(employeeIdStr)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);

        //将observer添加到disposables中
        disposables.add(rxSubscriber);
    }

    public void loadServerDate() {
        //创建persenternet请求的回调
        ResponseObserver<Map<String, Long>> rxSubscriber = new ResponseObserver<Map<String, Long>>() {
            @Override
            public void onSuccess(Map<String, Long> stringLongMap) {
                if (view != null) {
                    // Any exception while reading nowDate or inside setDate, a null map included,
                    // takes the same fallback as onError and sends the device clock instead.
                    try {
                        Long now = stringLongMap.get("nowDate");
                        view.setDate(now);
                    } catch (Exception e) {
                        view.setDate(new Date().getTime());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (view != null) {
                    view.setDate(new Date().getTime());
                }
            }

            @Override
            public void onFinish() {

            }
        };

        //api调用
        appApi.getServerDate()
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);

        //将observer添加到disposables中
        disposables.add(rxSubscriber);
    }

    /**
     * The same process key that loadProcessPath sends as formId is sent here as processId. The
     * process definition goes as processdefname and the employee as empId.
     */
    public void loadComponents(String processType, String empId, String processKey) {

        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("processdefname", processType);
        // The activity id is fixed to "handler" whatever the caller passes.
        paramMap.put("activityId", "handler");
        paramMap.put("empId", empId);
        paramMap.put("processId", processKey);
        RequestBody body = JsonUtil.mapToRequestBody(paramMap, true);

        //创建persenternet请求的回调
        ResponseObserver<List<ComponentBean>> rxSubscriber = new ResponseObserver<List<ComponentBean>>() {
            @Override
            public void onSuccess(List<ComponentBean> list) {
                if (view != null) {
                    view.setComponents(list);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Only an ApiException produces a prompt with its message; any other error leaves
                // the view without one.
                if (view != null && e instanceof ApiException) {
                    ApiException ex = (ApiException) e;
                    view.setErrorPrompt(ex.getMsg());
                }
            }

            @Override
            public void onFinish() {
                if (view != null) {
                    view.hideLoading();
                }
            }
        };

        //api调用
        appApi.getComponents(body)

                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);

        //将observer添加到disposables中
        disposables.add(rxSubscriber);
    }

    /**
     * The content must already be JSON text; it is sent unchanged. With no onError override, a
     * failure is handled only by ResponseObserver, and onFinish hides the loading indicator.
     */
    public void applyOAProcess(String content) {
        RequestBody body = JsonUtil.jsonToRequestBody(content);

        //创建persenternet请求的回调
        ResponseObserver<Object> rxSubscriber = new ResponseObserver<Object>() {
            @Override
            public void onSuccess(Object result) {
                if (view != null) {
                    view.applyOAProcessSuccess();
                }
            }

            @Override
            public void onFinish() {
                if (view != null) {
                    view.hideLoading();
                }
            }
        };

        //api调用
        appApi.submitPublicData(body)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);

        //将observer添加到disposables中
        disposables.add(rxSubscriber);
    }

    /**
     * Images are compressed first, and the compressed file is uploaded instead of the one at path.
     * On a compression error no upload follows and the view is told the upload failed.
     */
    public void uploadFile(Context context, String path, boolean isImg, String name, ComponentBean componentBean, int index) {
        File file = new File(path);
        if (isImg) {
            Luban.Builder builder = Luban.with(context);
            // Luban leaves images smaller than 100 KB uncompressed.
            builder.ignoreBy(100);
            builder.load(path);
            builder.setCompressListener(new OnCompressListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(File file) {
                    // This file is Luban's output and shadows the outer one. The compressed copy
                    // is uploaded, while path still supplies the fileType suffix.
                    doUploadFile(path, isImg, name, componentBean, index, file);
                }

                @Override
                public void onError(Throwable e) {
                    if (view != null) {
                        view.uploadFileFailed(isImg);
                    }
                }
            });
            // Compression runs asynchronously, so the upload starts from the listener and
            // uploadFile returns before any request is made.
            builder.launch();
        }else{
            // Non-image files are uploaded from path as they are.
            doUploadFile(path, isImg, name, componentBean, index, file);
        }
    }

    /**
     * Sends one multipart form with a "file" part named after the uploaded file, plus an optional
     * fileType part. A response counts as success only if it carries a non-empty "url".
     */
    private void doUploadFile(String path, boolean isImg, String name, ComponentBean componentBean, int index,File file) {
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"),file);
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), requestFile);
        String suffix = null;
        // The suffix is taken from the file name in path, not the uploaded file. For example,
        // "/sdcard/a.jpg" gives "jpg". A name with no dot, or only a leading dot such as ".jpg",
        // sends no fileType part.
        String pathName = new File(path).getName();
        int lastDot = pathName.lastIndexOf(".");
        if (lastDot > 0){
            suffix = pathName.substring(lastDot + 1);
        }
        if (suffix != null) {
            builder.addFormDataPart("fileType", suffix);
        }
        MultipartBody multipartBody = builder.build();

        ResponseObserver<Map<String, String>> rxSubscriber = new ResponseObserver<Map<String, String>>() {
            @Override
            public void onSuccess(Map<String, String> object) {
                if (view != null) {
                    // A missing or empty url is reported as a failed upload even though the
                    // request itself succeeded. Otherwise the caller's name, componentBean and
                    // index are passed back with the url so the view can place the result.
                    if (TextUtils.isEmpty(object.get("url"))) {
                        view.uploadFileFailed(isImg);
                    } else {
                        view.uploadFileSuccess(object.get("url"), isImg, name, componentBean, index);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (view != null) {
                    view.uploadFileFailed(isImg);
                }
            }

            @Override
            public void onFinish() {

            }
        };

        //api调用
        appApi.uploadFileMsg(multipartBody)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);

        //将observer添加到disposables中
        disposables.add(rxSubscriber);
    }

    @Override
    public void attach() {

    }

    /**
     * Disposes all pending requests before nulling the view, so no observer is left running
     * against a released screen.
     */
    @Override
    public void detach() {
        if (disposables != null) {
            disposables.dispose();
            disposables.clear();
        }

        //释放view的时候同时释放disposables
        view = null;
    }
}
