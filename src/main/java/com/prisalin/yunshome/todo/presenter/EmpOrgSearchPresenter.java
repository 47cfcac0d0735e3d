package com.prisalin.yunshome.todo.presenter;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.JSONObjectInstrumentation;
import com.prisalin.yunshome.base.util.CollectionUtils;
import com.prisalin.yunshome.common.mvp.MvpPresenter;
import com.prisalin.yunshome.common.utils.SchedulerUtil;
import com.prisalin.yunshome.todo.api.TodoProcessApi;
import com.prisalin.yunshome.todo.bean.SearchEmpResultBean;
import com.prisalin.yunshome.todo.view.EmpOrgView;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述:人员组织搜索
 */
@Instrumented
public class EmpOrgSearchPresenter implements MvpPresenter {
    private EmpOrgView view;
    /**
     * Holds every search subscription until detach disposes them together.
     */
    private CompositeDisposable disposables;
    private TodoProcessApi soaService;

    public EmpOrgSearchPresenter(EmpOrgView view) {
        this.view = view;
        disposables = new CompositeDisposable();
        // The API instance is looked up by the key "SERVER_SOA".
        soaService = TodoProcessApi.getInstance("SERVER_SOA");
    }

    @Override
    public void attach() {

    }

    @Override
    public void detach() {
        if (disposables != null) {
            // Disposing cancels requests still in flight, so no further callbacks arrive after
            // detach.
            disposables.dispose();
            disposables.clear();
        }
        // With the view set to null, any callback that still runs does nothing, because each one
        // checks the view first.
        view = null;
    }

    public void searchEmpAndOrg(String type, String searchKey, int begin, int length) {
        JSONObject jsonObject = new JSONObject();
        try {
            // If a put throws, the exception is only printed, and whatever the object holds by
            // then is still sent.
            jsonObject.put("type", type);
            jsonObject.put("searchkey", searchKey);
            // begin and length are nested under a "page" object rather than sitting at the top
            // level.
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
                            // An empty or null list is reported as a failure only when the bean
                            // also carries an exception. An empty list without one reaches the
                            // view as an ordinary empty result.
                            if (CollectionUtils.isEmpty(searchEmpResultBean.getEopList())) {
                                if (searchEmpResultBean.getException() != null) {
                                    view.getEmpAndOrgFailed(searchKey);
                                }
                            }
                            // This runs even after getEmpAndOrgFailed. The view can therefore get
                            // both calls for the same empty list. Every page is delivered.
                            view.setEmpAndOrg(searchEmpResultBean.getEopList(), searchKey);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null) {
                            // A transport error is reported with the same search key, so the view
                            // handles it like a failed search for that key.
                            view.getEmpAndOrgFailed(searchKey);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
