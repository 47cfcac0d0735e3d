package com.prisalin.yunshome.common.utils;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class SchedulerUtil {
    /**
     * Upstream runs on the scheduler from Schedulers.io(); results are delivered on the Android main thread.
     */
    public static <T> io.reactivex.ObservableTransformer<T, T> ioToMainTransformer() {
        return upstream -> upstream.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
