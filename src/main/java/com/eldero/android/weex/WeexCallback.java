/*
 * Builds the uniform reply that native Weex modules send back to JS. Every method puts the same
 * three keys, result, data and message, into a HashMap and invokes the callback with it. A null
 * callback makes every method return without doing anything.
 */
package com.eldero.android.weex;

import com.taobao.weex.bridge.JSCallback;

import java.util.HashMap;

/**
 * 自定义jsbridge结果响应
 */
public class WeexCallback {

    /**
     * Failure reply: result false, data an empty string, message the given error text.
     */
    public static void error(JSCallback callback, String errorMessage) {

        if (callback == null) {
            return;
        }

        HashMap<String, Object> result = new HashMap<>();
        result.put("result", false);
        result.put("data", "");
        result.put("message", errorMessage);
        callback.invoke(result);

    }

    public static void success(JSCallback callback, Object data, String successMessage) {

        if (callback == null) {

            return;
        }

        HashMap<String, Object> result = new HashMap<>();
        result.put("result", true);
        result.put("data", data);
        result.put("message", successMessage);
        callback.invoke(result);

    }

    /**
     * Uses invokeAndKeepAlive instead of invoke, so the JS callback stays usable for further
     * replies, for example repeated progress events. The other methods use invoke.
     */
    public static void successAndKeepAlive(JSCallback callback, String successMessage) {

        if (callback == null) {

            return;
        }

        HashMap<String, Object> result = new HashMap<>();
        result.put("result", true);
        result.put("data", "");
        result.put("message", successMessage);
        callback.invokeAndKeepAlive(result);

    }

    /**
     * Same as the three-argument success, but data is an empty string, for replies that carry only
     * a message.
     */
    public static void success(JSCallback callback, String successMessage) {

        if (callback == null) {

            return;
        }

        HashMap<String, Object> result = new HashMap<>();
        result.put("result", true);
        result.put("data", "");
        result.put("message", successMessage);
        callback.invoke(result);

    }

}
