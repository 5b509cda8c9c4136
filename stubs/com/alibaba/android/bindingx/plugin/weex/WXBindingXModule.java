/*
 * Stand-in for BindingX's Weex module (bindingx_weex_plugin), which no public registry serves: the
 * "binding"/"bindingx" module pages use to tie animations to gestures and scrolling. The stand-in
 * Weex host has no rendered elements to animate, so bindings are only kept by token and answered.
 * Written from the app's callers only.
 */
package com.alibaba.android.bindingx.plugin.weex;

import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class WXBindingXModule extends WXModule {

    private final Map<String, Object> mBindings = new HashMap<>();

    @JSMethod(uiThread = false)
    public void prepare(Map<String, Object> params) {
    }

    @JSMethod(uiThread = false)
    public Map<String, String> bind(Map<String, Object> params, JSCallback callback) {
        String token = UUID.randomUUID().toString();
        mBindings.put(token, params);
        Map<String, String> result = new HashMap<>();
        result.put("token", token);
        return result;
    }

    @JSMethod(uiThread = false)
    public void unbind(Map<String, Object> params) {
        if (params != null) mBindings.remove(String.valueOf(params.get("token")));
    }

    @JSMethod(uiThread = false)
    public void unbindAll() {
        mBindings.clear();
    }

    @JSMethod(uiThread = false)
    public List<String> supportFeatures() {
        return new ArrayList<>(Arrays.asList("pan", "scroll", "timing"));
    }

    @Override
    public void onActivityDestroy() {
        mBindings.clear();
    }
}
