/*
 * Adapts an RxJava Flowable to Stream; every start is a new subscription, so a Flowable.create
 * source runs its setup again.
 */
package com.eldero.android.platform.socketx.utils

import com.eldero.android.platform.socketx.Stream
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable

/**
 * 以 RxJava [Flowable] 实现的 [Stream]
 */
class FlowableStream<T : Any>(private val flowable: Flowable<T>) : Stream<T> {

    override fun start(observer: Stream.Observer<T>): Disposable =
        flowable.subscribe({ observer.onNext(it) }, { observer.onError(it) }, { observer.onComplete() })
}
