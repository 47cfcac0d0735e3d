/*
 * Meets the presenter lifecycle without making requests: the constructor ignores its view argument
 * and does not keep the SERVER_APP api instance it obtains, so detach only disposes an empty
 * composite.
 */
package com.prisalin.yunshome.todo.presenter;

import com.prisalin.yunshome.common.mvp.MvpPresenter;
import com.prisalin.yunshome.todo.api.TodoProcessApi;
import com.prisalin.yunshome.todo.view.PlaceholderView;
import io.reactivex.disposables.CompositeDisposable;

public class PlaceholderPresenter implements MvpPresenter {
    private CompositeDisposable disposables;

    public PlaceholderPresenter(PlaceholderView view) {
        this.disposables = new CompositeDisposable();
        TodoProcessApi.getInstance("SERVER_APP");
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
