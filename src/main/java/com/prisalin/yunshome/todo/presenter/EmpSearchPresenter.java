/*
 * Backs the employee picker. searchEmp runs a paged employee search through the "SERVER_SOA" API.
 * loadUsedEmps and addUsedEmp read and extend a list of used employees through the "SERVER_APP"
 * API, using ResponseObserver callbacks. Every request's subscription goes into one
 * CompositeDisposable. detach disposes it and nulls the view, and each callback checks the view
 * for null before using it.
 */
package com.prisalin.yunshome.todo.presenter;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.JSONObjectInstrumentation;
import com.prisalin.yunshome.common.mvp.MvpPresenter;
import com.prisalin.yunshome.common.network.util.JsonUtil;
import com.prisalin.yunshome.common.rx.ResponseObserver;
import com.prisalin.yunshome.common.utils.log.LogDispatcher;
import com.prisalin.yunshome.common.utils.SchedulerUtil;
import com.prisalin.yunshome.todo.api.TodoProcessApi;
import com.prisalin.yunshome.todo.bean.SearchEmpResultBean;
import com.prisalin.yunshome.todo.view.UsedEmpView;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
public class EmpSearchPresenter implements MvpPresenter {

    /**
     * Tag used for the debug log line in searchEmp.
     */
    private static final String TAG = EmpSearchPresenter.class.getSimpleName();

    private UsedEmpView view;
    private CompositeDisposable disposables;
    /**
     * Two API instances, selected by key: soaService handles searches, and appService handles the
     * used-employee calls.
     */
    private TodoProcessApi soaService;
    private TodoProcessApi appService;

    public EmpSearchPresenter(UsedEmpView view) {
        this.view = view;
        disposables = new CompositeDisposable();
        soaService = TodoProcessApi.getInstance("SERVER_SOA");
        appService = TodoProcessApi.getInstance("SERVER_APP");
    }

    @Override
    public void attach() {

    }

    @Override
    public void detach() {
        if (disposables != null) {
            disposables.dispose();
            disposables.clear();
        }
        view = null;
    }

    /**
     * Body shape, for example with begin 0 and length 20:
     * {"type":…,"searchkey":…,"page":{"begin":0,"length":20}}. Every page is passed to the view.
     */
    public void searchEmp(String type, String searchKey, int begin, int length) {
        // Logs the key and offset of each page request to help trace paging.
        LogDispatcher.debug(TAG, "searchKey : " + searchKey + " begin: " + begin);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("type", type);
            jsonObject.put("searchkey", searchKey);
            JSONObject jsonObjectPage = new JSONObject();
            jsonObjectPage.put("begin", begin);
            jsonObjectPage.put("length", length);
            jsonObject.put("page", jsonObjectPage);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                JSONObjectInstrumentation.toString(jsonObject));
        soaService.searchEmployees(body).compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(new Observer<SearchEmpResultBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(SearchEmpResultBean searchEmpResultBean) {
                        if (view != null) {
                            // The page goes straight to the view with its search key. No failure
                            // callback exists here, so a failed search only hides loading.
                            view.setEmps(searchEmpResultBean.getEopList(), searchKey);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            // The error path hides loading itself, because onComplete does not
                            // follow onError.
                            view.hideLoading();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (view != null) {
                            view.hideLoading();
                        }
                    }
                });
    }

    /**
     * Shows loading, posts {"empId": empId}, and hands the returned list to setUsedEmps. onFinish
     * hides loading again.
     */
    public void loadUsedEmps(String empId) {
        if (view != null) {
            view.showLoading();
        }
        Map<String, Object> params = new HashMap<>();
        params.put("empId", empId);
        RequestBody body = JsonUtil.toRequestBody(params, true);
        ResponseObserver<List<SearchEmpResultBean.EopsBean>> rxSubscriber =
                new ResponseObserver<List<SearchEmpResultBean.EopsBean>>() {

                    @Override
                    public void onSuccess(List<SearchEmpResultBean.EopsBean> data) {
                        if (view != null) {
                            view.setUsedEmps(data);
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (view != null) {
                            view.hideLoading();
                        }
                    }
                };
        appService.getEmployeeEops(body)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        // ResponseObserver is itself a Disposable, so adding it after subscribing lets detach
        // cancel the call.
        disposables.add(rxSubscriber);
    }

    /**
     * Posts empId and comEmpIds, a single string, and tells the view whether the add succeeded.
     */
    public void addUsedEmp(String empId, String comEmpIds) {
        Map<String, Object> params = new HashMap<>();
        params.put("empId", empId);
        params.put("comEmpIds", comEmpIds);
        RequestBody body = JsonUtil.toRequestBody(params, true);
        ResponseObserver<Object> rxSubscriber =
                new ResponseObserver<Object>() {

                    @Override
                    public void onSuccess(Object data) {
                        if (view != null) {
                            view.addUsedEmpSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer's error handling runs first, and only then is the
                        // failure reported to the view.
                        super.onError(e);
                        if (view != null) {
                            view.addUsedEmpFailed();
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (view != null) {
                            // Hides whatever loading indicator the caller showed, because this
                            // method shows none itself.
                            view.hideLoading();
                        }
                    }
                };
        appService.addUsedEmp(body)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }
}
