/*
 * Receives either typed data on success or an int code and message on failure.
 */
package com.eldero.android.callback;

public abstract class RequestCallBack<T> {
    public abstract void onSuccess(T data);
    public abstract void onFail(int code, String fail);
}
