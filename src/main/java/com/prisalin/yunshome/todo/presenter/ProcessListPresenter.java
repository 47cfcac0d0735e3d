/*
 * Backs the to-do process list. It loads process categories with their counts, loads pages of
 * processes for a category, and marks processes or copied messages as read. List loads choose
 * between two endpoints on the "SERVER_APP" instance, depending on whether the category is flagged
 * as new. Page 1 replaces the category's list and later pages append to it. Marking processes read
 * goes to the "SERVER_SOA" instance through a plain RxJava Observer that checks a result code,
 * while marking messages read uses a ResponseObserver. Every subscription lands in one
 * CompositeDisposable that detach disposes.
 */
package com.prisalin.yunshome.todo.presenter;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.JSONObjectInstrumentation;
import com.prisalin.yunshome.common.bean.ProcessBean;
import com.prisalin.yunshome.common.event.EventPoster;
import com.prisalin.yunshome.common.mvp.MvpPresenter;
import com.prisalin.yunshome.common.network.util.JsonUtil;
import com.prisalin.yunshome.common.rx.ResponseObserver;
import com.prisalin.yunshome.common.utils.PrefUtils;
import com.prisalin.yunshome.common.utils.SchedulerUtil;
import com.prisalin.yunshome.todo.api.TodoProcessApi;
import com.prisalin.yunshome.todo.bean.ProcessTypeBean;
import com.prisalin.yunshome.todo.bean.SoaResultBean;
import com.prisalin.yunshome.todo.view.ProcessListView;

import java.util.HashMap;
import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
public class ProcessListPresenter implements MvpPresenter {

    /**
     * Null after detach; all callbacks guard on it.
     */
    private ProcessListView view;
    private CompositeDisposable disposables;
    private TodoProcessApi soaService;
    private TodoProcessApi appService;

    public ProcessListPresenter(ProcessListView view) {
        this.view = view;
        disposables = new CompositeDisposable();
        soaService = TodoProcessApi.getInstance("SERVER_SOA");
        appService = TodoProcessApi.getInstance("SERVER_APP");
    }

    /**
     * 加载流程及其分页信息
     * @param userId 用户工号
     * @param pageSize 分页请求的每页个数
     * @param pageNumber 分页的页数
     * @param processTypeBean 流程分类标签
     */
    public void loadProcessList(final String userId, final int pageSize, final int pageNumber, final ProcessTypeBean processTypeBean) {
        // The category bean is captured so that the view can file the page under the category it
        // was requested for.
        ResponseObserver<List<ProcessBean>> rxSubscriber = new ResponseObserver<List<ProcessBean>>() {
            @Override
            public void onSuccess(List<ProcessBean> processBeanList) {
                if (null != view) {
                    // pageNumber 1 goes to setTypedProcessListWithTag with a null third argument.
                    // Pages 2 and above go to setTypedProcessList.
                    if (1 == pageNumber) {
                        view.setTypedProcessListWithTag(processBeanList, processTypeBean, null);
                    } else {
                        view.setTypedProcessList(processBeanList, processTypeBean);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // The base error handling runs first, and then the view is told that the load
                // failed.
                super.onError(e);
                if (null != view) {
                    view.getProcessListFailed();
                }
            }

            @Override
            public void onFinish() {
                // Posted through EventPoster rather than through the view, so any listener for
                // "refresh_finish" learns that the load ended.
                EventPoster.post("refresh_finish");
            }
        };
        // processTypeBean must not be null, because its flag picks the endpoint. Categories that
        // are not new are paged with userId, the type name, pageSize and pageNumber passed as
        // arguments.
        boolean newProcess = processTypeBean.isNewProcess();
        if (!newProcess) {
            appService.getProcessesPage(userId, processTypeBean.getProcessdefname(), pageSize, pageNumber)
                    .compose(SchedulerUtil.ioToMainTransformer())
                    .subscribe(rxSubscriber);
        } else {
            // New categories instead send a body built from a map that holds only the user ID and
            // the type name.
            HashMap<String,Object> map=new HashMap<>();
            map.put("userId",userId);
            map.put("processdefname",processTypeBean.getProcessdefname());
            RequestBody body = JsonUtil.mapToBodyWithFlag(map,true);
            appService.getProcessPageByBody(body).compose(SchedulerUtil.ioToMainTransformer())
                    .subscribe(rxSubscriber);
        }
        disposables.add(rxSubscriber);
    }

    /**
     * 查询全部流程分组
     * @param userId 用户工号
     * @param reload 是否重新加载
     */
    public void loadProcessTypes(String userId, final boolean reload) {
        // reload is passed through so the view knows whether this result belongs to a reload.
        ResponseObserver<List<ProcessTypeBean>> rxSubscriber = new ResponseObserver<List<ProcessTypeBean>>() {
            @Override
            public void onSuccess(List<ProcessTypeBean> processTypeBeanList) {
                if (null != view) {
                    view.setProcessTypeList(processTypeBeanList, reload);
                }
            }

            @Override
            public void onError(Throwable e) {
                // On failure the view's refresh state is ended and the refresh event is posted
                // here, because this request's onFinish does nothing.
                super.onError(e);
                if (null != view) {
                    view.onRefreshComplete();
                }
                EventPoster.post("refresh_finish");
            }

            // Empty, so a successful type load posts no "refresh_finish" event of its own.
            @Override
            public void onFinish() {
            }
        };
        appService.getProcessTypeCounts(userId)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }

    /**
     * 批量阅读流程
     * @param userId 用户工号
     * @param processInstIds 流程ID列表
     */
    public void bulkReadProcesses(String userId, List<String> processInstIds) {
        if (null != view) {
            view.showLoading();
        }
        // Body shape: {"userid": ..., "processInstID": [ids]}. An empty id list sends an empty
        // array.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userid", userId);
            JSONArray jsonArray = new JSONArray();
            for(int i=0; i<processInstIds.size(); i++) {
                jsonArray.put(processInstIds.get(i));
            }
            jsonObject.put("processInstID", jsonArray);
        } catch (JSONException e) {
            // A JSONException only prints its stack trace; the request is still sent with whatever
            // fields were added before it.
            e.printStackTrace();
        }
        // The body is built by hand with a JSON media type instead of going through JsonUtil.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JSONObjectInstrumentation.toString(jsonObject));
        soaService.markProcessesRead(body)
                .compose(SchedulerUtil.<SoaResultBean>ioToMainTransformer())
                .subscribe(new Observer<SoaResultBean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // The disposable is tracked as soon as the subscription starts, which is
                        // how detach can cancel this request even though it uses a plain Observer.
                        disposables.add(disposable);
                    }

                    @Override
                    public void onNext(SoaResultBean soaResultBean) {
                        if (null != view) {
                            // A retCode of "1" is the only value treated as success; any other
                            // code, including null, counts as failure.
                            if ("1".equals(soaResultBean.getRetCode())) {
                                view.bulkReadSuccess();
                            } else {
                                view.bulkReadFailed();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport or parsing error is reported in the same way as a result
                        // code other than "1".
                        if (null != view) {
                            view.bulkReadFailed();
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Loading is hidden here once the stream completes normally.
                        if (null != view) {
                            view.hideLoading();
                        }
                    }
                });
    }

    /**
     * 批量阅读统计的待阅
     * @param sendIds 待阅发送ID
     */
    public void bulkReadMessages(String sendIds) {
        if (null != view) {
            view.showLoading();
        }
        // sendIds is one string sent as is, together with the employee ID read from PrefUtils.
        HashMap<String,Object> map=new HashMap<>();
        map.put("sendIds", sendIds);
        map.put("empId", PrefUtils.getEmpId());
        RequestBody body = JsonUtil.mapToBodyWithFlag(map,true);
        ResponseObserver<Object> rxSubscriber = new ResponseObserver<Object>() {
            @Override
            public void onSuccess(Object object) {
                if (null != view) {
                    view.bulkReadSuccess();
                }
            }

            @Override
            public void onError(Throwable e) {
                // The base error handling runs first, and then the view is told the read failed.
                super.onError(e);
                if (null != view) {
                    view.bulkReadFailed();
                }
            }

            @Override
            public void onFinish() {
                // Loading, shown at the start of this method, is hidden here.
                if (null != view) {
                    view.hideLoading();
                }
            }
        };
        appService.markCopySendsRead(body)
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
            // Cancels every pending list, type and read request, including the one registered from
            // onSubscribe.
            disposables.dispose();
            disposables.clear();
        }
        view = null;
    }

}
