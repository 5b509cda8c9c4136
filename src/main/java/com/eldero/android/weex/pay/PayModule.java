/*
 * Registers a Weex module whose one script-callable method takes payment type, merchant, app, bill
 * number and title.
 */
package com.eldero.android.weex.pay;

import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.common.WXModule;

public class PayModule extends WXModule {
    @JSMethod
    public void payToBeecloud(String payType, String merchantId, String appId, String billNo, String title) {

    }
}
