package com.prisalin.yunshome.common.utils;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class SchedulerUtil {
    /**
     * Upstream runs on the scheduler from b(); results are delivered on the Android main thread.
     */
    public static <T> io.reactivex.q<T, T> ioToMainTransformer() {
        return upstream -> upstream.subscribeOn(io.reactivex.d0.a_2.b())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
