/*
 * Sends a request that changes a conversation's top setting and reports problems only as toasts.
 * requestTopMsg posts objectId, type and chatType with the token header, and no result reaches the
 * caller.
 */
package com.eldero.android.chat.message;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.eldero.android.app.jim.utils.StringUtils;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.chat.R;
import com.eldero.android.http.HttpUtils;
import com.eldero.android.platform.tiptools.toast.ToastKt;

import java.util.Map;

public class MessageModel<E> {


    /**
     * All three form values are sent as given. The call uses the execute overload that takes only
     * a callback, so no lifecycle provider or tag is passed.
     */
    public void requestTopMsg(String token,
                              String objectId, String type, String chatType) {

        HttpUtils.post("/api-gateway/jpaas-jim-web-server/manager/app/topMessage", Map.of("access-token", token))
                .upForms("objectId", objectId).
                upForms("type", type).
                upForms("chatType", chatType)
                .execute(new RequestCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = JSON.parseObject(response);
                    // A null parse result ends silently, with no toast.
                    if (jsonObject==null)return;
                    String message = jsonObject.getString("message");
                    // A failure with no message shows nothing; a missing "success" key counts as
                    // a failure.
                    if (!jsonObject.getBooleanValue("success")&&!StringUtils.isEmpty(message)){
                        ToastKt.toast(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int i, String s) {
                // Transport failures always show one fixed string resource; the code i and text s
                // are ignored.
                ToastKt.toast(R.string.data_fail);

            }
        });


    }
}
