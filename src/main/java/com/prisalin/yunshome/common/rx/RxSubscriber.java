package com.prisalin.yunshome.common.rx;

/**
 * A ResponseObserver of any data, under the name some callers use.
 */
public abstract class RxSubscriber extends ResponseObserver<Object> {
}
