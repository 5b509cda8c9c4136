/*
 * Defines a push-style source in which each start attaches one observer, and the returned
 * Disposable detaches it again.
 */
package com.eldero.android.platform.socketx

import io.reactivex.disposables.Disposable

/**
 * 可多次订阅的事件流
 */
interface Stream<T> {

    /** 开始接收，返回值用于停止接收 */
    fun start(observer: Observer<T>): Disposable

    interface Observer<in T> {
        fun onNext(data: T)
        fun onError(throwable: Throwable)
        fun onComplete()
    }
}
