/*
 * RxJava 1 subscriber base that leaves only onNext to subclasses; completion is ignored and errors
 * end the stream with a log entry.
 */
package com.drarino.weather.utils;

import rx.Subscriber;

/**
 * 只关心 onNext 的订阅者；错误只记录日志
 */
public abstract class SimpleSubscriber<T> extends Subscriber<T> {
    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        LogUtils.e("SimpleSubscriber", "onError", e);
    }
}
