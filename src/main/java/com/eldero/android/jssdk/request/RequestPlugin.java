/*
 * Runs HTTP requests for JavaScript and hands the response back through the Cordova callback. The
 * "request" action stores url, body, headers and method in fields, then postRequest turns the JSON
 * strings into string maps and sends a GET or POST through RequestService on RxSchedulers'
 * schedulers. The "requestJPaaS" action posts form data to a fixed gateway path. Both reply with a
 * JSON array, a JSON object or plain text, chosen by the body's first character.
 */
package com.eldero.android.jssdk.request;

import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.http.HttpUtils;
import com.eldero.android.http.api.RequestService;
import com.eldero.android.http.common.RxSchedulers;
import com.eldero.android.http.observer.CallbackObserver;
import com.eldero.android.jssdk.JssdkConfig;
import com.eldero.android.platform.tiptools.toast.ToastKt;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求数据插件（全路径）
 */
public class RequestPlugin extends CordovaPlugin {

    //代表请求类型
    private String type;
    //请求地址
    private String url;
    //需要传输的数据值
    private String data;
    //头部传递
    private String header;

    /**
     * 插件的参数
     *
     * @param action
     * @param args
     * @param callbackContext
     * @return
     * @throws JSONException
     */
    @Override
    public boolean execute(String action, JSONArray args, final CallbackContext callbackContext) throws JSONException {
        //没有开启网络请求组件则提示
        if (!JssdkConfig.GOT_REQUEST_PLUGIN) {
            ToastKt.toast("网络请求组件未被开启");
            return true;
        }

        // The fields set here are read by postRequest, so all must be assigned before it runs;
        // each call overwrites the previous values.
        if ("request".endsWith(action)) {
            //获取传递进来的参数
            url = args.getString(0).trim();
            data = args.getString(1).trim();
            header = args.getString(2).trim();
            //默认为post请求
            type = null;
            // The method comes from index 3 when exactly four arguments arrive and from index 4
            // when five or more do; with three it stays null. Example: ["u","{}","{}","x","get"]
            // sets type to "get".
            if (args.length() == 4) {
                type = args.getString(3);
            } else if (args.length() > 4) {
                type = args.getString(4);
            }
            // postRequest sends GET only when type is exactly "get"; null, "GET" or any other
            // value goes out as POST.
            postRequest(callbackContext);
            return true;
        } else if ("requestJPaaS".endsWith(action)) {
            String path = args.getString(0).trim();
            String channel = args.getString(1).trim();
            // Concatenating with "" turns whatever sits at index 2, string or JSON object, into
            // its text form before trimming.
            String params = (args.get(2)+"").trim();
            boolean cipher = args.getBoolean(3);
            requestJPaaS(path, channel, params, cipher, callbackContext);
            return true;
        }
        return false;
    }

    /**
     * 使用rxjava进行网络请求
     *
     * @param callbackContext
     */
    private void postRequest(final CallbackContext callbackContext) {
        //参数
        Map<String, String> dataMap = new HashMap<>(0);
        //头部状态
        Map<String, String> headerMap = new HashMap<>(0);
        try {
            // Null or empty strings leave the maps empty. Both parses share one try, so a
            // malformed body also skips header parsing and the request goes out with two empty
            // maps.
            if (data != null && !"".equals(data)) {
                JSONObject data_json = new JSONObject(data);
                dataMap = jsonObject2Map(data_json);
            }
            if (header != null && !"".equals(header)) {
                JSONObject header_json = new JSONObject(header);
                headerMap = jsonObject2Map(header_json);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        ("get".equals(type)
                ? HttpUtils
                        .custom()
                        .create(RequestService.class)
                        .getRequest(headerMap, url, dataMap)
                : HttpUtils
                        .custom()
                        .create(RequestService.class)
                        .postRequest(headerMap, url, dataMap))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver(new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            // Branch order: null answers success with a fixed message string;
                            // otherwise a first non-space "[" yields a JSONArray, "{" a
                            // JSONObject, and anything else the raw string. For example, "
                            // {\"a\":1}" reaches JavaScript as an object. A body that starts like
                            // JSON but fails to parse is only printed, and no callback is sent.
                            if (response == null) {
                                callbackContext.success("获取数据失败");
                            } else if (response.trim().startsWith("[")) {
                                JSONArray jsonArray = new JSONArray(response);
                                callbackContext.success(jsonArray);
                            } else if (response.trim().startsWith("{")) {
                                JSONObject jsonObj = new JSONObject(response);
                                callbackContext.success(jsonObj);
                            } else {
                                callbackContext.success(response);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMessage) {
                        // Failures reach JavaScript as the error message alone; errCode is not
                        // passed on.
                        callbackContext.error(errMessage);
                    }
                }));


    }

    /**
     * jsonObject2HashMap
     *
     * @param jsonObject
     * @return
     */
    private Map<String, String> jsonObject2Map(JSONObject jsonObject) {
        Map<String, String> map = new HashMap<>();
        Iterator<String> iterator = jsonObject.keys();
        String key;
        String value;
        while (iterator.hasNext()) {
            try {
                key = iterator.next();
                // String.valueOf keeps nested objects and arrays as their JSON text and numbers
                // and booleans as text. For example, {"n":1,"o":{"a":2}} becomes n="1" and
                // o="{\"a\":2}".
                value = String.valueOf(jsonObject.get(key));
                map.put(key, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return map;
    }

    /**
     * requestJPaaS
     * @param channelId 渠道id
     * @param serviceCode 服务code
     * @param formData form项值，key-value，json格式
     * @param needEncrypt 是否需要加密
     */
    private void requestJPaaS(String channelId, String serviceCode, String formData,
                              boolean needEncrypt, final CallbackContext callbackContext) {
        // The gateway path is fixed; jpaasPost receives the two identifiers, an empty string and
        // the encrypt flag, and upForms attaches the JSON form text.
        String url = "/api-gateway/jpaas-jags-server/interface/";

        HttpUtils.jpaasPost(url, channelId, serviceCode, "", needEncrypt)
                .upForms(formData).execute(new RequestCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    // Same array, object or plain-text choice as in postRequest; a parse failure
                    // is printed and leaves the call unanswered.
                    if (data.trim().startsWith("[")) {
                        JSONArray jsonArray = new JSONArray(data);
                        callbackContext.success(jsonArray);
                    } else if (data.trim().startsWith("{")) {
                        JSONObject jsonObj = new JSONObject(data);
                        callbackContext.success(jsonObj);
                    } else {
                        callbackContext.success(data);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int errCode, String errMessage) {
                callbackContext.error(errMessage);
            }
        });
    }
}
