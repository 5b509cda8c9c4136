/*
 * Model call for authenticating a login by id, status, uuid and token, which answers through a
 * RequestCallBack.
 */
package com.eldero.android.chat.login;

import android.util.Pair;

import com.eldero.android.callback.RequestCallBack;

import com.trello.rxlifecycle3.LifecycleProvider;

public class LoginModel<E> {
    private final static String TAG = "LoginModel";
    /**
     * onSuccess runs synchronously before this method returns, with true and a fixed message. None
     * of the other arguments, the lifecycle provider included, are read.
     */
    public void requestAuthLogin(String id,
                                 String status,
                                 String uuid,
                                 String client,
                                 String token,
                                 RequestCallBack<Pair<Boolean, String>> callback,
                                 LifecycleProvider<E> authCallback,
                                 E unused) {
        // 未对接认证接口，固定返回成功
        callback.onSuccess(new Pair<>(true, "成功"));
    }
}
