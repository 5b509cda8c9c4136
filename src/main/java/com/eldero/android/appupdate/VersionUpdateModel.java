/*
 * Registered under an ARouter path as the UpdateModelService implementation. It posts a form with
 * type "0" to the version-info endpoint, parses the response body with fastjson and forwards the
 * resulting JSONObject. Failures pass the code and message through unchanged.
 */
package com.eldero.android.appupdate;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.http.HttpUtils;
import com.eldero.android.service.UpdateModelService;

@Route(path = "/appupdate/VersionUpdateModel")
public class VersionUpdateModel implements UpdateModelService {

    @Override
    public void init(Context context) {

    }

    @Override
    public void requestVersionUpdate(RequestCallBack<JSONObject> callBack) {
        // A null callBack is allowed; the result is then dropped.
        HttpUtils.post("/api-gateway/jpaas-jim-web-server/front/app/getVersionInfo").upForms("type", "0").execute(new RequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                if (callBack != null) callBack.onSuccess(JSON.parseObject(result));
            }

            @Override
            public void onFail(int errorCode, String msg) {
                if (callBack != null) callBack.onFail(errorCode, msg);
            }
        });
    }
}
