/*
 * Adapts an RxJava Observer to a RequestCallBack. It turns values and errors into onSuccess and
 * onFail calls. It ignores subscription and completion, and keeps no Disposable.
 */
package com.eldero.android.http.observer;

import com.eldero.android.callback.RequestCallBack;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.HttpException;

/**
 * Hands each result of a request to a RequestCallBack: a value goes to onSuccess, an HTTP error to
 * onFail with its status code, any other error to onFail with -1. A null callback drops both.
 */
public class CallbackObserver<T> implements Observer<T> {

    private final RequestCallBack<T> callBack;

    public CallbackObserver(RequestCallBack<T> callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        if (callBack != null) {
            callBack.onSuccess(t);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (callBack == null) {
            return;
        }
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            callBack.onFail(httpException.code(), httpException.message());
        } else {
            // Errors with no message, such as many runtime exceptions, report their class name
            // through toString instead of null.
            callBack.onFail(-1, e.getMessage() == null ? e.toString() : e.getMessage());
        }
    }

    @Override
    public void onComplete() {
    }
}
