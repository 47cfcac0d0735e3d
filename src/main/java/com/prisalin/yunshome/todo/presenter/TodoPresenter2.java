/*
 * Backs the to-do list screen: it loads per-type counts of pending processes, pages and searches
 * process lists, saves a process item, and marks processes or copy-sends as read. Two API
 * instances are kept: the SOA one serves only markProcessesRead, and the app-server one serves
 * every other call. Requests run on an IO thread, deliver on the main thread and report to the
 * ProcessSearchView; a page-1 result replaces the shown list, while later pages append to it. Each
 * observer, or its disposable, goes into one CompositeDisposable, which detach disposes before
 * nulling the view, so callbacks check the view for null.
 */
package com.prisalin.yunshome.todo.presenter;

import android.text.TextUtils;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.JSONObjectInstrumentation;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prisalin.yunshome.common.bean.ProcessBean;
import com.prisalin.yunshome.common.mvp.MvpPresenter;
import com.prisalin.yunshome.common.network.response.BaseResponse;
import com.prisalin.yunshome.common.network.util.JsonUtil;
import com.prisalin.yunshome.common.rx.ResponseObserver;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.common.utils.SchedulerUtil;
import com.prisalin.yunshome.common.utils.log.LogDispatcher;
import com.prisalin.yunshome.todo.api.TodoProcessApi;
import com.prisalin.yunshome.todo.bean.ProcessSubmitBean;
import com.prisalin.yunshome.todo.bean.ProcessTypeBean;
import com.prisalin.yunshome.todo.bean.SoaResultBean;
import com.prisalin.yunshome.todo.view.ProcessSearchView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 待办
 */
@Instrumented
public class TodoPresenter2 implements MvpPresenter {
    /**
     * Set to null by detach; every callback tests it before use.
     */
    private ProcessSearchView view;
    private CompositeDisposable disposables;
    private TodoProcessApi soaApi;
    private TodoProcessApi appApi;

    public TodoPresenter2(ProcessSearchView view) {
        this.view = view;

        disposables = new CompositeDisposable();

        // Used only by markProcessesRead.
        soaApi = TodoProcessApi.getInstance("SERVER_SOA");
        appApi = TodoProcessApi.getInstance("SERVER_APP");
    }


    @Override
    public void attach() {

    }

    /**
     * Cancels all pending requests, then releases the view.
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

    /**
     * Looks up counts by employee id together with the phone number stored in PrefUtils. Results
     * go to the same showProcessNumList as loadProcessTypeCounts, so the two differ only in
     * endpoint and parameters.
     */
    public void loadPendingTypeCounts(String employeeIdStr) {
        if (view != null) {
            view.showLoading();
        }

        ResponseObserver<List<ProcessTypeBean>> rxSubscriber = new ResponseObserver<List<ProcessTypeBean>>() {
            @Override
            public void onSuccess(List<ProcessTypeBean> list) {
                if (view != null) {
                    view.showProcessNumList(list);
                }
            }

            @Override
            public void onFinish() {
                if (view != null) {
                    view.hideLoading();
                }
            }
        };

        appApi.getProcessTypesByPhone(employeeIdStr, PrefUtils.getPhone())
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);

        //将observer添加到disposables中
        disposables.add(rxSubscriber);
    }

    /**
     * Only page 1 shows the loading indicator; later pages load without it, though onFinish still
     * calls hideLoading.
     */
    public void loadProcessList(String employeeIdStr, String processType, int rows,
                                int page, String flag) {
        if (view != null && page == 1) {
            view.showLoading();
        }

        ResponseObserver<List<ProcessBean>> rxSubscriber = new ResponseObserver<List<ProcessBean>>() {
            @Override
            public void onSuccess(List<ProcessBean> list) {
                if (view != null) {
                    // Page 1 replaces the list and any other page appends to it; for example, page
                    // 3 goes to setProcessListMore.
                    if (1 == page) {
                        view.setProcessList(list);
                    } else {
                        view.setProcessListMore(list);
                    }
                }
            }

            @Override
            public void onFinish() {
                if (view != null) {
                    view.hideLoading();
                }
            }
        };
        // Only a flag of exactly "1" takes the JSON-body endpoint. Any other value, null included,
        // uses the query endpoint with employeeIdStr.
        if (!"1".equals(flag)) {
            appApi.getProcessPageByDef(employeeIdStr, processType, rows, page)
                    .compose(SchedulerUtil.ioToMainTransformer())
                    .subscribe(rxSubscriber);
        } else {
            Map<String, Object> paramMap = new HashMap<>();
            // This branch takes the employee id from PrefUtils, not from employeeIdStr. For
            // example, page 2 with rows 20 sends pageNum 2 and pageSize 20.
            paramMap.put("empId", PrefUtils.getEmpId());
            paramMap.put("pageNum", page);
            paramMap.put("processdefname", processType);
            paramMap.put("pageSize", rows);
            RequestBody body = JsonUtil.mapToRequestBody(paramMap, true);
            appApi.getProcessPageByRequest(body)
                    .compose(SchedulerUtil.ioToMainTransformer())
                    .subscribe(rxSubscriber);
        }
        //将observer添加到disposables中
        disposables.add(rxSubscriber);
    }

    /**
     * Same paging and flag rules as loadProcessList, but results go to the search list. This
     * method never shows the loading indicator, though onFinish hides it.
     */
    public void searchProcessList(String employeeIdStr, String processType, String user,
                                  String processName, int rows, int page, String flag) {
        ResponseObserver<List<ProcessBean>> rxSubscriber = new ResponseObserver<List<ProcessBean>>() {
            @Override
            public void onSuccess(List<ProcessBean> searchProcessList) {
                //可能view已经被释放， 此时的空指针异常不需要处理
                if (view != null) {
                    if (1 == page) {
                        view.setSearchProcessList(searchProcessList);
                    } else {
                        view.setSearchProcessListMore(searchProcessList);
                    }
                }
            }

            @Override
            public void onFinish() {
                if (view != null) {
                    view.hideLoading();
                }
            }
        };
        if (!"1".equals(flag)) {
            // The last two arguments are always passed as null here.
            appApi.getProcessesByApplicantRange(employeeIdStr, processType, user, processName,
                    rows, page, null,
                    null)
                    .compose(SchedulerUtil.ioToMainTransformer())
                    .subscribe(rxSubscriber);
        } else {
            Map<String, Object> paramMap = new HashMap<>();
            paramMap.put("empId", PrefUtils.getEmpId());
            paramMap.put("pageNum", page);
            paramMap.put("processdefname", processType);
            paramMap.put("pageSize", rows);
            // Only one search text is sent: user when it is non-empty, otherwise processName. For
            // example, an empty user with processName "abc" sends "abc", and when both are set,
            // processName is dropped.
            paramMap.put("paramStr", TextUtils.isEmpty(user) ? processName : user);
            RequestBody body = JsonUtil.mapToRequestBody(paramMap, true);
            appApi.getProcessPageByRequest(body)
                    .compose(SchedulerUtil.ioToMainTransformer())
                    .subscribe(rxSubscriber);
        }

        //将observer添加到disposables中
        disposables.add(rxSubscriber);
    }


    public void loadProcessTypeCounts(String employeeIdStr) {
        //api等待图标应在调用api之前显示
        if (view != null) {
            view.showLoading();
        }

        //创建persenternet请求的回调
        ResponseObserver<List<ProcessTypeBean>> rxSubscriber = new ResponseObserver<List<ProcessTypeBean>>() {
            @Override
            public void onSuccess(List<ProcessTypeBean> list) {
                //可能view已经被释放， 此时的空指针异常不需要处理
                if (view != null) {
                    view.showProcessNumList(list);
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
        appApi.getProcessTypeCounts(employeeIdStr)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);

        //将observer添加到disposables中
        disposables.add(rxSubscriber);

    }

    /**
     * The Gson round trip flattens the bean's fields into a string map for postParams. Under
     * Gson's default settings, null fields are left out. A field serialized as a nested object or
     * array would make fromJson throw before any request is sent.
     */
    public void addProcessItem(ProcessSubmitBean processSubmitBean) {
        Gson gson = new Gson();
        String variableDataStr = gson.toJson(processSubmitBean); //ProcessSubmitBeanToJson String
        Map<String, String> variableData = gson.fromJson(variableDataStr, new TypeToken<Map<String, String>>() {
        }.getType());   //转Map

        Observable<BaseResponse> observalBaseResponse = appApi.postParams(variableData);
        observalBaseResponse.compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // With a plain Observer, the disposable is registered here rather than by
                        // adding the observer after subscribe.
                        disposables.add(d);
                    }

                    // The response body is ignored and success sends no view callback; only a
                    // failure reaches the view, through bulkReadFailed.
                    @Override
                    public void onNext(BaseResponse processSaveReq) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogDispatcher.info("addProcessItem", "onError");
                        if (view != null) {
                            view.bulkReadFailed();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Same page-1 and append rules as loadProcessList, but always uses the getProcessesPage
     * endpoint with employeeIdStr.
     */
    public void loadProcessPage(String employeeIdStr, String processType, int rows, int page) {
        if (view != null && page == 1) {
            view.showLoading();
        }

        ResponseObserver<List<ProcessBean>> rxSubscriber = new ResponseObserver<List<ProcessBean>>() {
            @Override
            public void onSuccess(List<ProcessBean> list) {
                if (view != null) {
                    if (1 == page) {
                        view.setProcessList(list);
                    } else {
                        view.setProcessListMore(list);
                    }
                }
            }

            @Override
            public void onFinish() {
                if (view != null) {
                    view.hideLoading();
                }
            }
        };

        appApi.getProcessesPage(employeeIdStr, processType, rows, page)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        //将observer添加到disposables中
        disposables.add(rxSubscriber);
    }


    /**
     * 更多的过滤条件
     *
     * @param employeeIdStr userId
     * @param processType   processdefname
     * @param user          userName
     * @param processName   processInstID
     */
    public void searchProcesses(String employeeIdStr, String processType, String user,
                                String processName) {

        // The loading indicator appears only for an unfiltered load, when both user and
        // processName are empty; a filtered search runs without it, though onFinish still hides
        // it.
        if (view != null && TextUtils.isEmpty(user) && TextUtils.isEmpty(processName)) {
            view.showLoading();
        }

        // Null or empty filters are put into the map as they are.
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("userId", employeeIdStr);
        paramMap.put("processdefname", processType);
        paramMap.put("userName", user);
        paramMap.put("processInstID", processName);
        RequestBody body = JsonUtil.mapToRequestBody(paramMap, true);

        ResponseObserver<List<ProcessBean>> rxSubscriber = new ResponseObserver<List<ProcessBean>>() {
            @Override
            public void onSuccess(List<ProcessBean> list) {
                if (view != null) {
                    // With both filters empty, the main list is replaced and then given an empty
                    // "more" batch; otherwise the search list is replaced the same way. For
                    // example, user "abc" goes to setSearchProcessList.
                    if (TextUtils.isEmpty(user) && TextUtils.isEmpty(processName)) {
                        view.setProcessList(list);
                        view.setProcessListMore(new ArrayList<>());
                    } else {
                        view.setSearchProcessList(list);
                        view.setSearchProcessListMore(new ArrayList<>());
                    }
                }
            }

            @Override
            public void onFinish() {
                if (view != null) {
                    view.hideLoading();
                }
            }
        };

        appApi.getProcessPageByBody(body)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        //将observer添加到disposables中
        disposables.add(rxSubscriber);
    }


    /**
     * Page 1 replaces the search list and later pages append. The date-range arguments are always
     * null, and no loading indicator is shown.
     */
    public void searchProcessPage(String employeeIdStr, String processType, String user,
                                  String processName, int rows, int page) {
        ResponseObserver<List<ProcessBean>> rxSubscriber = new ResponseObserver<List<ProcessBean>>() {
            @Override
            public void onSuccess(List<ProcessBean> searchProcessList) {
                //可能view已经被释放， 此时的空指针异常不需要处理
                if (view != null) {
                    if (1 == page) {
                        view.setSearchProcessList(searchProcessList);
                    } else {
                        view.setSearchProcessListMore(searchProcessList);
                    }
                }
            }

            @Override
            public void onFinish() {
                if (view != null) {
                    view.hideLoading();
                }
            }
        };

        appApi.getProcessesByDateRange(employeeIdStr, processType, user, processName,
                rows, page,
                null,
                null)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);

        //将observer添加到disposables中
        disposables.add(rxSubscriber);
    }


    /**
     * Posts {"userid": id, "processInstID": [ids…]} to the SOA server. Success requires a retCode
     * of "1".
     */
    public void markProcessesRead(String employeeIdStr, List<String> processIds) {
        //api等待图标应在调用api之前显示
        if (view != null) {
            view.showLoading();
        }

        //创建参数
        //组装参数
        JSONObject paramJson = new JSONObject();
        // A JSONException is only printed, and the request is still sent with whatever fields were
        // added before it.
        try {
            paramJson.put("userid", employeeIdStr);

            JSONArray ids = new JSONArray();
            for (int i = 0; i < processIds.size(); i++) {
                ids.put(processIds.get(i));
            }
            paramJson.put("processInstID", ids);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        // The body is the JSON text of paramJson with a UTF-8 JSON media type; the other requests
        // build theirs through JsonUtil.
        RequestBody body = RequestBody.create(mediaType, JSONObjectInstrumentation.toString(paramJson));

        //创建persenternet请求的回调
        Observer<SoaResultBean> subscriber = new Observer<SoaResultBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                // Registers the request so detach can cancel it.
                disposables.add(disposable);
            }

            @Override
            public void onNext(SoaResultBean res) {
                //可能view已经被释放， 此时的空指针异常不需要处理
                if (view != null) {
                    // Any retCode other than "1", null included, is reported as a failure.
                    if ("1".equals(res.getRetCode())) {
                        view.bulkReadSuccess();
                    } else {
                        view.bulkReadFailed();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (view != null) {
                    view.bulkReadFailed();
                }
            }

            @Override
            public void onComplete() {

            }
        };

        //api调用
        soaApi.markProcessesRead(body)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(subscriber);
    }


    /**
     * Sends sendIds as the single string it was given, together with the stored employee id. The
     * view gets bulkReadSuccess or bulkReadFailed, and onFinish hides the loading indicator.
     */
    public void markSendIdsRead(String sendIds) {
        //api等待图标应在调用api之前显示
        if (view != null) {
            view.showLoading();
        }

        //创建参数
        //组装参数
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("sendIds", sendIds);
        paramMap.put("empId", PrefUtils.getEmpId());
        RequestBody body = JsonUtil.mapToRequestBody(paramMap, true);

        //创建persenternet请求的回调
        ResponseObserver<Object> rxSubscriber = new ResponseObserver<Object>() {
            @Override
            public void onSuccess(Object obj) {
                if (view != null) {
                    view.bulkReadSuccess();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (view != null) {
                    view.bulkReadFailed();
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
        appApi.markCopySendsRead(body)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        //将observer添加到disposables中
        disposables.add(rxSubscriber);
    }

}
