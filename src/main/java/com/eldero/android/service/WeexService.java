package com.eldero.android.service;

import android.app.Application;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Weex服务
 */
public interface WeexService extends IProvider {

    /**
     * 初始化Weex
     *
     * @param application
     */
    void initWeex(Application application);
}
