/*
 * Uploads a user avatar file and reports the outcome to a callback. requestUploadUserAvatar sends
 * the file as a part named "file" with the token header, then reads the JSON envelope. When
 * "success" is true, the server's message text goes to onSuccess; a false flag, a parse error or a
 * transport error go to onFail.
 */
package com.eldero.android.chat.mine;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.http.HttpUtils;

import java.io.File;
import java.util.Map;

import com.trello.rxlifecycle3.LifecycleProvider;

public class MineModel<E> {
    /**
     * callBack may be null, and each branch checks it. Nothing in the response beyond "success"
     * and "message" is read.
     */
    public void requestUploadUserAvatar(String accessToken, File file, RequestCallBack<String> callBack,
                                        LifecycleProvider<E> responseHandler, E e) {
        HttpUtils.upload("/api-gateway/jpaas-jim-web-server/manager/user/uploadUserAvatar",
                        Map.of("access-token", accessToken))
                .addFile("file", file)
                .execute(responseHandler, e, new RequestCallBack<String>() {
            @Override
            public void onFail(int httpcode, String fail) {
                // Transport errors keep their HTTP code; envelope and parse errors below use -1.
                if (callBack!=null){
                    callBack.onFail(httpcode, fail);
                }
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = JSON.parseObject(response);
                    String message = jsonObject.getString("message");
                    // A missing "success" key unboxes null and throws; the catch reports it to
                    // callBack as a failure.
                    if (!jsonObject.getBoolean("success")) {
                        if (callBack != null) {
                            callBack.onFail(-1, message);
                        }
                        return;
                    }
                    if (callBack!=null){
                        // The success payload is the envelope's message string, not any data
                        // object, and it may be null.
                        callBack.onSuccess(message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (callBack != null) {
                        callBack.onFail(-1, e.getMessage());
                    }
                }
            }
        });
    }
}
