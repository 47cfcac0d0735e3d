package com.prisalin.yunshome.todo.presenter;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.JSONObjectInstrumentation;
import com.prisalin.yunshome.common.mvp.MvpPresenter;
import com.prisalin.yunshome.common.utils.SchedulerUtil;
import com.prisalin.yunshome.todo.api.TodoProcessApi;
import com.prisalin.yunshome.todo.bean.CCHistoryBean;
import com.prisalin.yunshome.todo.view.CcHistoryView;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import okhttp3.MediaType;
import okhttp3.RequestBody;

@Instrumented
public class CCHistoryPresenter implements MvpPresenter {
    private CcHistoryView view;
    /**
     * Holds the in-flight request. Once detach disposes it, RxJava disposes any subscription added
     * later at once, so the presenter cannot be reused after detach.
     */
    private CompositeDisposable disposables;
    private TodoProcessApi apiService;

    public CCHistoryPresenter(CcHistoryView view) {
        this.view = view;
        this.disposables = new CompositeDisposable();
        apiService = TodoProcessApi.getInstance("SERVER_SOA");
    }

    @Override
    public void attach() {

    }

    /**
     * 获取抄送历史
     *
     * @param empId          员工ID
     * @param processInstId  流程实例ID
     * @param workItemId     工作项ID
     */
    public void loadCCHistory(String empId, String processInstId, String workItemId) {
        if (view != null) {
            view.showLoading();
        }

        // org.json removes a key whose value is null, so a null id leaves that field out of the
        // body rather than sending a null.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userid", empId);
            jsonObject.put("processInstID", processInstId);
            jsonObject.put("workItemID", workItemId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                JSONObjectInstrumentation.toString(jsonObject));
        apiService.getCcHistory(body).compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(new Observer<CCHistoryBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(CCHistoryBean ccHistoryBean) {
                        if (view != null)
                            view.setCCHistory(ccHistoryBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view != null)
                            view.hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        if (view != null)
                            view.hideLoading();
                    }
                });
    }

    @Override
    public void detach() {
        // Disposing cancels pending requests so their callbacks cannot reach the view. Nulling the
        // view turns any callback already queued into a no-op through the null checks above.
        if (disposables != null) {
            disposables.dispose();
            disposables.clear();
        }
        view = null;
    }
}
