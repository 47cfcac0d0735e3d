/*
 * Confirms a scanned QR login for a LoginView by sending the token, the QR state and the employee
 * id to the app server, and tells the view when it succeeds. The lifecycle matches the menu
 * presenter: one CompositeDisposable holds the request, and detach disposes it and drops the view.
 */
package com.prisalin.yunshome.main.presenter;

import com.prisalin.yunshome.common.mvp.MvpPresenter;
import com.prisalin.yunshome.common.rx.ResponseObserver;
import com.prisalin.yunshome.common.utils.SchedulerUtil;
import com.prisalin.yunshome.main.api.MainApiClient;
import com.prisalin.yunshome.main.view.LoginView;

import io.reactivex.disposables.CompositeDisposable;

public class QrLoginPresenter implements MvpPresenter {

    private CompositeDisposable disposables;
    private MainApiClient apiService;

    private LoginView view;

    public QrLoginPresenter(LoginView view) {
        this.view = view;
        disposables = new CompositeDisposable();
        apiService = MainApiClient.forServer("SERVER_APP");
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

   public void confirmQrLogin(String token,String qrState,String bindEmpId){
       // No loading indicator is shown, and only success reaches the view, after a check that the
       // view has not been detached.
       ResponseObserver rxSubscriber = new ResponseObserver() {
           @Override
           public void onSuccess(Object o) {
               if (view != null) {
                   view.sureLoginSuccess();
               }
           }

           @Override
           public void onFinish() {
           }
       };

       apiService.bindQrLogin(token, qrState,bindEmpId)
               .compose(SchedulerUtil.ioToMainTransformer())
               .subscribe(rxSubscriber);
       disposables.add(rxSubscriber);
    }


}
