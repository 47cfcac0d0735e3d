/*
 * Fetches a QR code for a model string from the app server and passes it to a QrCodeView. The
 * subscription is kept so detach can cancel it and release the view.
 */
package com.prisalin.yunshome.mine.presenter;

import com.prisalin.yunshome.common.mvp.MvpPresenter;
import com.prisalin.yunshome.common.rx.ResponseObserver;
import com.prisalin.yunshome.common.utils.SchedulerUtil;
import com.prisalin.yunshome.mine.api.MineApiClient;
import com.prisalin.yunshome.mine.bean.QRCodeBean;
import com.prisalin.yunshome.mine.view.QrCodeView;

import io.reactivex.disposables.CompositeDisposable;

public class QrCodePresenter implements MvpPresenter {
    private CompositeDisposable disposables;
    private QrCodeView view;
    private MineApiClient api;

    public QrCodePresenter(QrCodeView view) {
        this.view = view;
        disposables = new CompositeDisposable();
        api = MineApiClient.getInstance("SERVER_APP");
    }

    @Override
    public void attach() {
        
    }

    @Override
    public void detach() {
        // Disposal comes first; once disposed, the composite cancels any later addition, so
        // loadQrCode after detach does not reach the view.
        if (disposables != null) {
            disposables.dispose();
            disposables.clear();
        }
        view = null;
    }


    /**
     * Shows no loading indicator, yet onFinish calls hideLoading, so a caller that wants the
     * indicator must show it before calling. Only success is handled here; errors fall to the
     * ResponseObserver base handling.
     */
    public void loadQrCode(String model) {
        ResponseObserver<QRCodeBean> rxSubscriber = new ResponseObserver<QRCodeBean>() {
            @Override
            public void onSuccess(QRCodeBean qrCodeBean) {
                if (view != null) {
                    view.getQrCodeSuccess(qrCodeBean);
                }
            }

            @Override
            public void onFinish() {
                if (view != null) {
                    view.hideLoading();
                }
            }
        };

        api.getQrCode(model)
                .compose(SchedulerUtil.ioToMainTransformer())
                .subscribe(rxSubscriber);
        disposables.add(rxSubscriber);
    }
}
