/*
 * Drives the appeal screen: one method loads the dates a user may appeal, and the other uploads an
 * appeal with its proof files as a multipart form. Both use the API instance obtained with
 * "SERVER_OUTSIGN". Each request is subscribed with an observer that reports to the view only
 * while the view is non-null, and the observer is kept in a shared CompositeDisposable. detach
 * disposes that set and drops the view, so responses that come in later reach no screen, and
 * requests started afterwards are disposed as soon as they are added.
 */
package com.prisalin.yunshome.todo.presenter;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.prisalin.yunshome.common.mvp.MvpPresenter;
import com.prisalin.yunshome.common.network.util.JsonUtil;
import com.prisalin.yunshome.common.rx.ResponseObserver;
import com.prisalin.yunshome.common.utils.SchedulerUtil;
import com.prisalin.yunshome.todo.api.TodoProcessApi;
import com.prisalin.yunshome.todo.bean.AppealDateBean;
import com.prisalin.yunshome.todo.view.AppealDateView;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

@Instrumented
public class AppealPresenter implements MvpPresenter {

    /**
     * Set to null by detach, which is why every callback checks it before use.
     */
    private AppealDateView view;
    private CompositeDisposable disposables;
    private TodoProcessApi outsignService;

    public AppealPresenter(AppealDateView view) {
        this.view = view;
        disposables = new CompositeDisposable();
        outsignService = TodoProcessApi.getInstance("SERVER_OUTSIGN");
    }

    /**
     * 外签异常申诉
     * @param applyFiles 证明文件
     * @param applyTime 签到时间
     * @param userNo 用户工号
     * @param applyDesc 申诉说明
     */
    public void submitAppeal(List<String> applyFiles, String applyTime, String userNo, String applyDesc) {
        // The same media type is given to every file part, whatever the real type of each file.
        MediaType mutilPartFormData = MediaType.parse("multipart/form-data; charset=utf-8");
        MultipartBody.Builder builder = new MultipartBody.Builder();
        // FORM makes the body multipart/form-data, which the text fields and the file parts below
        // are sent as.
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("applyTime", applyTime);
        builder.addFormDataPart("userNo", userNo);
        builder.addFormDataPart("applyDesc", applyDesc);
        // Each path becomes its own part under the repeated field name applyFiles, with the file's
        // base name as the filename. An empty list sends only the three text fields. A null list
        // throws here, before any request is made.
        for (String applyFile: applyFiles) {
            File file = new File(applyFile);
            // OkHttp reads the file only when the body is written, so a missing or unreadable file
            // fails during the upload rather than at this line.
            builder.addFormDataPart("applyFiles", file.getName(), RequestBody.create(mutilPartFormData, file));
        }
        RequestBody requestBody = builder.build();
        ResponseObserver<Object> rxSubscriber = new ResponseObserver<Object>() {
            @Override
            public void onSuccess(Object object) {
                if (null != view) {
                    view.onAppealDateEmpty();
                }
            }

            @Override
            public void onFinish() {
                if (null != view) {
                    view.hideLoading();
                }
            }
        };
        outsignService.submitSignMark(requestBody)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        // Tracked after subscribing so that detach can cancel an upload that is still running when
        // the screen goes away.
        disposables.add(rxSubscriber);
    }

    /**
     * 获取可申诉的日期和课时
     * @param userNo 工号
     */
    public void loadAppealDates(String userNo) {
        // Loading is shown before the request and hidden again in onFinish, so the two stay paired
        // for each call.
        if (null != view) {
            view.showLoading();
        }
        HashMap<String,Object> map=new HashMap<>();
        map.put("userNo",userNo);
        // The user number travels inside a request body that JsonUtil.mapToBody builds from the
        // map, not as a URL parameter.
        RequestBody body = JsonUtil.mapToBody(map);
        ResponseObserver<List<AppealDateBean>> rxSubscriber = new ResponseObserver<List<AppealDateBean>>() {

            @Override
            public void onSuccess(List<AppealDateBean> appealDateBeanList) {
                if (null != view) {
                    view.setAppealDateList(appealDateBeanList);
                }
            }

            @Override
            public void onFinish() {
                if (null != view) {
                    view.hideLoading();
                }
            }
        };
        outsignService.getAppealDates(body)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    @Override
    public void attach() {

    }

    @Override
    public void detach() {
        // dispose cancels every tracked request. Once disposed, an RxJava CompositeDisposable also
        // disposes anything added to it later, so this presenter cannot start working requests
        // after detach.
        if (null != disposables) {
            disposables.dispose();
            disposables.clear();
        }
        // Dropping the view lets the screen be released and turns any later callback into a no-op.
        view = null;
    }

}
