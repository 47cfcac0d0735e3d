package com.prisalin.yunshome.common.rx;

import android.text.TextUtils;

import com.hjq.toast.ToastUtils;
import com.prisalin.yunshome.common.event.EventPoster;
import com.prisalin.yunshome.common.network.exception.ApiException;
import com.prisalin.yunshome.common.network.response.BaseResponse;

import io.reactivex.observers.DisposableObserver;

/**
 * Unwraps a BaseResponse: a successful answer hands its data to onSuccess; a failed answer
 * becomes an ApiException in onError; an answer whose session is no longer valid also posts
 * the "token_invalid" event. onError shows the message and then calls onFinish, as does the end
 * of the stream. Being a Disposable, it can be added to a CompositeDisposable and cancelled.
 */
public abstract class ResponseObserver<T> extends DisposableObserver<BaseResponse<T>> {

    public abstract void onSuccess(T data);

    /** Runs once the request is over, after success or failure. */
    public void onFinish() {
    }

    @Override
    public void onNext(BaseResponse<T> response) {
        if (response.isSuccess()) {
            onSuccess(response.getData());
            return;
        }
        // The failure ends the request: no onComplete (and no second onFinish) follows.
        dispose();
        if (response.isTokenInvalid()) {
            EventPoster.post(BaseResponse.TOKEN_INVALID);
        }
        onError(new ApiException(response.getCode(), response.getMessage()));
    }

    @Override
    public void onError(Throwable e) {
        String message = e instanceof ApiException ? ((ApiException) e).getMsg() : "网络异常，请稍后重试";
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.show(message);
        }
        onFinish();
    }

    @Override
    public void onComplete() {
        onFinish();
    }
}
