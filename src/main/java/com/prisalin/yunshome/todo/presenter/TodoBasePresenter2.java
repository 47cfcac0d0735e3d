package com.prisalin.yunshome.todo.presenter;

import com.prisalin.yunshome.common.mvp.MvpPresenter;
import com.prisalin.yunshome.todo.api.TodoProcessApi;
import com.prisalin.yunshome.todo.view.ReservedView;

import io.reactivex.disposables.CompositeDisposable;

public class TodoBasePresenter2 implements MvpPresenter {

    private CompositeDisposable disposables = new CompositeDisposable();

    public TodoBasePresenter2(ReservedView view) {
        TodoProcessApi.getInstance("SERVER_APP");
    }



    @Override
    public void attach() {

    }

    @Override
    public void detach() {
        if (disposables != null) {
            // A disposed composite disposes anything added later, so this presenter is single-use
            // after detach.
            disposables.dispose();
            disposables.clear();
        }
    }




}
