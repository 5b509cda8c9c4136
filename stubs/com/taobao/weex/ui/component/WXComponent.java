/*
 * Stand-in for the Weex SDK (com.taobao.weex), which no public registry serves any more: the base
 * class of native components a page places (the app registers a video component). A component
 * makes its host view once, and page attributes reach it through its @WXComponentProp setters.
 * Written from the app's callers only.
 */
package com.taobao.weex.ui.component;

import android.content.Context;
import android.view.View;

import com.taobao.weex.WXSDKInstance;

import java.lang.reflect.Method;

public abstract class WXComponent<T extends View> {

    private final WXSDKInstance mInstance;
    private T mHost;

    public WXComponent(WXSDKInstance instance) {
        mInstance = instance;
    }

    public WXSDKInstance getInstance() {
        return mInstance;
    }

    public Context getContext() {
        return mInstance.getContext();
    }

    protected abstract T initComponentHostView(Context context);

    public T getHostView() {
        if (mHost == null) {
            mHost = initComponentHostView(getContext());
        }
        return mHost;
    }

    /** Sets a page attribute through the setter annotated with its name; false when none takes it. */
    public boolean updateProperty(String name, Object value) {
        for (Method method : getClass().getMethods()) {
            WXComponentProp prop = method.getAnnotation(WXComponentProp.class);
            if (prop != null && prop.name().equals(name) && method.getParameterTypes().length == 1) {
                try {
                    Class<?> type = method.getParameterTypes()[0];
                    Object arg = value;
                    if (type == String.class && value != null && !(value instanceof String)) {
                        arg = String.valueOf(value);
                    } else if ((type == boolean.class || type == Boolean.class) && value instanceof String) {
                        arg = Boolean.parseBoolean((String) value);
                    }
                    // Only String and boolean parameters get converted, so a value of another
                    // mismatched type makes invoke throw and the method returns false. Weex's own
                    // property setting also parses numbers from strings.
                    method.invoke(this, arg);
                    return true;
                } catch (Exception e) {
                    return false;
                }
            }
        }
        return false;
    }

    public void destroy() {
    }
}
