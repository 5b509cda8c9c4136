/*
 * Fetches another user's main page from the server and hands it to the caller's callback as a
 * UserPage. requestMainPage posts otherId as a form field and sends the access token as a header.
 * The inner callback then unpacks the JSON envelope. When "success" is true, data.mainPage goes to
 * onSuccess; a false flag, a parse error or a transport error all go to onFail.
 */
package com.eldero.android.chat.mainpage;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.chat.mainpage.bean.UserPage;
import com.eldero.android.http.HttpUtils;

import java.util.Map;

import com.trello.rxlifecycle3.LifecycleProvider;

public class MainPageModel<E> {


    /**
     * callBack may be null, and each branch checks it before use. responseHandler and tag are
     * passed straight to execute along with the inner callback.
     */
    public void requestMainPage(String otherId, String accessToken, RequestCallBack<UserPage> callBack, LifecycleProvider<E> responseHandler, E tag){
        HttpUtils.post("/api-gateway/jpaas-jim-web-server/manager/user/mainPage", Map.of("access-token", accessToken))
                .upForms("otherId", otherId)
                .execute(responseHandler, tag,  
                        new RequestCallBack<String>() {

            @Override
            public void onFail(int httpcode, String fail) {
                if (callBack!=null){
                    // Transport-level failures keep the HTTP code they arrived with; envelope and
                    // parse failures below use -1 instead.
                    callBack.onFail(httpcode, fail);
                }
                
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = JSON.parseObject(response);
                    String message = jsonObject.getString("message");
                    // A missing "success" key unboxes null and throws; the catch below then
                    // reports it to callBack as a failure.
                    if (!jsonObject.getBoolean("success")) {
                        if (callBack != null) {
                            // Code -1 marks a failure the server reported in the envelope; message
                            // is whatever that envelope held and may be null.
                            callBack.onFail(-1, message);
                        }
                        return;
                    }
                    jsonObject = jsonObject.getJSONObject("data");
                    // mainPage is read from inside "data"; a missing "data" object throws and is
                    // reported like any parse error.
                    UserPage mainPage = jsonObject.getObject("mainPage", UserPage.class);
                    // getObject yields null when "data" has no mainPage key, so onSuccess can
                    // receive null.
                    if (callBack!=null){
                        callBack.onSuccess(mainPage);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (callBack != null) {
                        // e.getMessage() can be null, for example for a NullPointerException, so
                        // onFail may get a null text.
                        callBack.onFail(-1, e.getMessage());
                    }
                }
            }
        });
    }
}
