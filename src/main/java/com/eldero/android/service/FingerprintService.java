package com.eldero.android.service;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.eldero.android.callback.FingerprintCallback;

/**
 * 指纹
 */
public interface FingerprintService extends IProvider {

    /**
     * 初始化
     *
     * @param activity
     */
    void build(Activity activity, FingerprintCallback fingerprintCallback);

    /**
     * 注销
     */
    void cancellationSignal();
}
