/*
 * ARouter provider contract that requests version update data and returns it as a fastjson
 * JSONObject through RequestCallBack.
 */
package com.eldero.android.service;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.fastjson.JSONObject;
import com.eldero.android.callback.RequestCallBack;

public interface UpdateModelService extends IProvider {

    void requestVersionUpdate(RequestCallBack<JSONObject> callback);
}
