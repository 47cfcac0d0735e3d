/*
 * Holds only a CompositeDisposable. The constructor creates it and requests MineApiClient
 * instances for "SERVER_PERFORMANCE" and "SERVER_APP" without keeping them, and the view argument
 * is not stored. attach does nothing, and detach disposes and clears the container.
 */
package com.prisalin.yunshome.mine.presenter;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.prisalin.yunshome.common.mvp.MvpPresenter;
import com.prisalin.yunshome.mine.api.MineApiClient;
import com.prisalin.yunshome.mine.view.PlaceholderView;
import io.reactivex.disposables.CompositeDisposable;

@Instrumented
public class PerformancePresenter implements MvpPresenter {

    private CompositeDisposable disposables;

    public PerformancePresenter(PlaceholderView view) {
        this.disposables = new CompositeDisposable();
        MineApiClient.getInstance("SERVER_PERFORMANCE");
        MineApiClient.getInstance("SERVER_APP");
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
    }
}
