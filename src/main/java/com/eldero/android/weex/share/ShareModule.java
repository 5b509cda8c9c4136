/*
 * Defines a Weex module with a share method callable from script that takes a params string and a
 * callback.
 */
package com.eldero.android.weex.share;

import com.eldero.android.weex.WeexModule;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;

import org.json.JSONException;

/**
 * 分享功能
 */
public class ShareModule extends WeexModule{

    @JSMethod
    public void share(String params, JSCallback callback) throws JSONException {

    }

}
