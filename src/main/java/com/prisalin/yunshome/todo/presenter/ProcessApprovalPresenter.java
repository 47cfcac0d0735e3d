/*
 * Sends an approve or reject decision for a pending process. When the server answers with an API
 * error, it also reports that failure to a monitoring service. agreeProcess posts the caller's
 * JSON through the "SERVER_APP" instance. Its observer tells the view about success, failure and
 * completion, and its error path calls reportWarning, which posts to the "SERVER_MONITOR"
 * instance. Both requests share one CompositeDisposable, so detach cancels a pending decision as
 * well as a pending warning.
 */
package com.prisalin.yunshome.todo.presenter;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.JSONObjectInstrumentation;
import com.prisalin.yunshome.common.bean.ProcessBean;
import com.prisalin.yunshome.common.config.AppConfig;
import com.prisalin.yunshome.common.mvp.MvpPresenter;
import com.prisalin.yunshome.common.network.exception.ApiException;
import com.prisalin.yunshome.common.network.util.JsonUtil;
import com.prisalin.yunshome.common.rx.ResponseObserver;
import com.prisalin.yunshome.common.rx.ServerConfig;
import com.prisalin.yunshome.common.utils.SchedulerUtil;
import com.prisalin.yunshome.todo.api.TodoProcessApi;
import com.prisalin.yunshome.todo.view.AgreeView;

import java.util.HashMap;

import io.reactivex.disposables.CompositeDisposable;
import okhttp3.RequestBody;
import org.json.JSONObject;

@Instrumented
public class ProcessApprovalPresenter implements MvpPresenter {

    /**
     * Null after detach, which is why each callback checks it.
     */
    private AgreeView view;
    private CompositeDisposable disposables;
    /**
     * Used only by reportWarning to post monitoring reports.
     */
    private TodoProcessApi monitorService;
    private TodoProcessApi appService;

    public ProcessApprovalPresenter(AgreeView view) {
        this.view = view;
        disposables = new CompositeDisposable();
        TodoProcessApi.getInstance("SERVER_SOA");
        monitorService = TodoProcessApi.getInstance("SERVER_MONITOR");
        appService = TodoProcessApi.getInstance("SERVER_APP");
    }

    /**
     * 同意/拒绝待审批任务
     * @param processBean 审批任务
     * @param json 请求参数
     * @param opinion 审批意见
     */
    public void agreeProcess(final ProcessBean processBean, final String json, final String opinion) {
        // The caller supplies the complete request as JSON text. The same text is copied into the
        // warning report, so a report shows exactly what was sent.
        RequestBody requestBody = JsonUtil.jsonToBody(json);
        ResponseObserver<Object> rxSubscriber = new ResponseObserver<Object>() {
            @Override
            public void onSuccess(Object object) {
                if (null != view) {
                    // The ProcessBean the caller passed in is handed back, so the view knows which
                    // item succeeded when several decisions are in flight.
                    view.setAgreeSuccess(processBean);
                }
            }

            @Override
            public void onError(Throwable e) {
                // The view counts the failure first: the base observer's onError ends with
                // onFinish, which checks whether every item has an outcome.
                if (null != view) {
                    view.setAgreeFailed();
                }
                super.onError(e);
               // Only ApiException triggers a report; other errors go through the base handling
               // without a warning.
               if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    //上报参数
                    HashMap<String, Object> warnMap = new HashMap<>();
                    //预警信息
                    warnMap.put("预警信息", "流程审批同意异常");
                    //请求参数
                    warnMap.put("请求参数", json);
                    //接口返回
                    warnMap.put("接口返回", apiException.toString());
                    //上报
                    reportWarning("yunshome", ServerConfig.getAppUrl() + "/yunhomeAppDealtfield/saveProcessDetails", warnMap);
                }
            }

            @Override
            public void onFinish() {
                if (null != view) {
                    view.setAgreeComplete();
                }
            }
        };
        appService.agreeWithForm(requestBody)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    /**
     * 上报预警信息
     *
     * @param sysName       系统名称
     * @param interfaceName 接口名称
     * @param paramsMap     参数map
     */
    public void reportWarning(String sysName, String interfaceName, HashMap<String, Object> paramsMap) {
        // paramsMap is turned into a JSON object and then into its string form, which is nested as
        // the content field of the outer request.
        JSONObject json = new JSONObject(paramsMap);
        String content = JSONObjectInstrumentation.toString(json);
        HashMap<String, Object> map = new HashMap<>();
        map.put("sysName", "yunhome");
        // The token depends on the server environment: type 0 takes the first value and any other
        // type takes the second.
        map.put("token", AppConfig.INSTANCE.getServerEnvType() == 0 ?
                "MONITOR_TOKEN_PLACEHOLDER_0" : "MONITOR_TOKEN_PLACEHOLDER_1");
        map.put("interfaceName", interfaceName);
        map.put("content", content);
        map.put("type", "1");
        RequestBody body = JsonUtil.mapToBody(map);

        // Success and finish are both ignored, so a report is fire-and-forget. Errors are left to
        // ResponseObserver's default handling.
        ResponseObserver<Object> rxSubscriber = new ResponseObserver<Object>() {
            @Override
            public void onSuccess(Object object) {
            }

            @Override
            public void onFinish() {
            }
        };

        monitorService.sendWarning(body)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }


    @Override
    public void attach() {

    }

    @Override
    public void detach() {
        if (null != disposables) {
            // Cancels any pending decision and warning report. Reports started afterwards are
            // disposed as soon as they are added.
            disposables.dispose();
            disposables.clear();
        }
        view = null;
    }
}
