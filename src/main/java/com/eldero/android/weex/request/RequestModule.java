/*
 * Bridges Weex script calls to HTTP requests and reports each outcome through a JSCallback.
 * request parses a JSON string into the module's url, data, header and type fields, then
 * postRequest turns data and header into string maps and sends a GET when type is "get", otherwise
 * a POST. requestJPaaS sends a gateway POST built from appid, interfaceid, bizcontent and header
 * without touching those fields. Both paths parse the response body as a JSON map for
 * WeexCallback.success, or call WeexCallback.error on failure.
 */
package com.eldero.android.weex.request;

import com.alibaba.fastjson.JSON;
import com.eldero.android.callback.RequestCallBack;
import com.eldero.android.http.HttpUtils;
import com.eldero.android.http.api.RequestService;
import com.eldero.android.http.common.RxSchedulers;
import com.eldero.android.http.observer.CallbackObserver;
import com.eldero.android.weex.WeexCallback;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Weex 网络请求类
 */
public class RequestModule extends WXModule {
    /**
     * These four fields are written by request just before postRequest reads them, so they hold
     * only the values of the latest request call.
     */
    private String url;  //访问的地址
    private String data; //传输的数据
    private String header; //拓展的请求头
    private String type; //请求的类型 get或者post


    /**
     * json转map
     * @param object
     * @return
     */
    private Map<String,String> jsonObject2Map(JSONObject object){
        // Values are stringified with String.valueOf, so numbers and nested objects become text,
        // e.g. {"id":3} yields id -> "3".
        HashMap<String, String> params = new HashMap<>();
        Iterator<String> iterator = object.keys(); //json遍历键
        while (iterator.hasNext()){
            try {
                String key = iterator.next();
                String value = String.valueOf(object.get(key));
                params.put(key, value);
            } catch (JSONException e) {
                // A key whose value cannot be read is skipped and the remaining keys are still
                // copied.
                e.printStackTrace();
            }

        }
        return params;
    }

    /**
     * 请求网络
     * @param callback
     */
    private void postRequest( final JSCallback callback) {

        // Empty maps are the defaults, so a blank or malformed data or header string sends no
        // parameters or headers from that string.
        Map<String, String> params = new HashMap<>();
        Map<String, String> headMap = new HashMap<>();

        try {

            if(data!=null && !"".equals(data)) {
                JSONObject jsonObject = new JSONObject(data);
                params = jsonObject2Map(jsonObject);
            }

            if(header!=null && !"".equals(header)){
                JSONObject headerObj = new JSONObject(header);
                headMap = jsonObject2Map(headerObj);
            }
        } catch (Exception e) {
           // Parse errors are only printed; the request below is sent regardless.
           e.printStackTrace();
        }
        ("get".equals(type)
                ? HttpUtils.custom().create(RequestService.class).getRequest(headMap, url, params)
                : HttpUtils.custom().create(RequestService.class).postRequest(headMap, url, params))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<String>(new RequestCallBack<String>() {
                    // Only the message text reaches the script; the code is dropped.
                    @Override
                    public void onFail(int code, String msg) {
                        WeexCallback.error(callback, msg);
                    }

                    @Override
                    public void onSuccess(String s) {
                        try {
                            // The body must be a JSON object; an array or non-JSON text throws and
                            // is reported as an error instead.
                            Map result = JSON.parseObject(s, Map.class);
                            WeexCallback.success(callback, result,"获取数据成功");
                        } catch (Exception e) {
                            WeexCallback.error(callback,  "获取数据失败");
                            e.printStackTrace();
                        }

                    }
                }));
    }

    /**
     * optString returns an empty string for absent keys, so absent data or header becomes empty,
     * which postRequest treats as none.
     */
    @JSMethod
    public void request(String params,JSCallback callback){
        JSONObject object = null;
        try {
            object = new JSONObject(params);
            url = object.optString("url"); //获取url
            if(url!=null) {
                url = url.trim();
            }
            data = object.optString("data"); //获取数据
            if(data!=null) {
                data = data.trim();
            }
            header = object.optString("header"); //获取请求头
            if(header!=null) {
                header = header.trim();
            }
            // type is neither trimmed nor lower-cased, so only the exact string "get" selects GET
            // and anything else, including absent, means POST.
            type = object.optString("type"); //获取请求类型
            postRequest(callback);
        } catch (JSONException e) {
            // Invalid params JSON is printed and no request is made, so the callback is never
            // invoked.
            e.printStackTrace();
        }
    }

    @JSMethod
    public void requestJPaaS(String params,final JSCallback callback){

        JSONObject object = null;
        try {
            object = new JSONObject(params);
            String appid = object.optString("appid"); //获取appid
            String interfaceid = object.optString("interfaceid"); //获取接口id
            // Concatenating with "" turns a nested object into its JSON text and an absent key
            // into the string "null".
            String bizcontent = ""+object.opt("bizcontent"); //获取业务参数
            String headerstring = ""+object.opt("header"); //获取请求头
            // Defaults to false when absent.
            boolean decryptrsa = object.optBoolean("decryptrsa"); // 是否需要解密

            HttpUtils.jpaasPost("/api-gateway/jpaas-jags-server/interface/", appid, interfaceid, "", decryptrsa)
                    .upForms(bizcontent)
                    .execute(headerstring, true,new RequestCallBack<String>() {
                        @Override
                        public void onFail(int code, String msg) {
                            WeexCallback.error(callback, msg);
                        }

                        @Override
                        public void onSuccess(String s) {
                            try {
                                Map result = JSON.parseObject(s, Map.class);
                                WeexCallback.success(callback, result, "获取数据成功");
                            } catch (Exception e) {
                                WeexCallback.error(callback, "获取数据失败");
                                e.printStackTrace();
                            }
                        }
                    });
        } catch (JSONException e) {
            // As in request, malformed params means no request and no callback.
            e.printStackTrace();
        }
    }


}
