/*
 * Stand-in for BindingX's older expression-binding module (bindingx_weex_plugin), which no public
 * registry serves. As with WXBindingXModule, the stand-in Weex host has nothing to animate, so
 * bindings are only kept and released. Written from the app's callers only.
 */
package com.alibaba.android.bindingx.plugin.weex;

import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WXExpressionBindingModule extends WXModule {

    private final Map<String, Object> mBindings = new HashMap<>();

    @JSMethod
    public void enableBinding(String sourceRef, String eventType) {
    }

    @JSMethod
    public void createBinding(String sourceRef, String eventType, String exitExpression, List<Map<String, Object>> expressionArgs, JSCallback callback) {
        mBindings.put(sourceRef + "/" + eventType, expressionArgs);
    }

    @JSMethod
    public void disableBinding(String sourceRef, String eventType) {
        mBindings.remove(sourceRef + "/" + eventType);
    }

    @JSMethod
    public void disableAll() {
        mBindings.clear();
    }
}
