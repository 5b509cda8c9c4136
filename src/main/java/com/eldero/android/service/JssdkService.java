/*
 * ARouter provider contract with one call that sets up jssdk for an Application.
 */
package com.eldero.android.service;

import android.app.Application;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface JssdkService extends IProvider {

    void initJssdk(Application application);
}
