/*
 * Launches the WeChat mini program with the page's JSON embedded in its path. It then listens on
 * the RxBus "miniProgramCallback" topic and relays the content of each event to the page. Only one
 * subscription is kept: each call disposes the previous one, and activity destruction disposes the
 * last.
 */
package com.eldero.android.weex.business

import com.eldero.android.app.jim.utils.RxBus
import com.eldero.android.app.jim.utils.RxEventMsg
import com.eldero.android.weex.WeexCallback
import com.taobao.weex.annotation.JSMethod
import com.taobao.weex.bridge.JSCallback
import com.taobao.weex.common.WXModule
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import io.reactivex.disposables.Disposable
import org.json.JSONObject

/**
 * The "business" module, as the JS-SDK's verifyBusiness: opens the verifying WeChat mini program
 * with the page's parameters and answers with what the mini program sends back (RxBus
 * "miniProgramCallback").
 */
class BusinessModule : WXModule() {

    private var disposable: Disposable? = null

    @JSMethod
    fun verifyBusiness(params: String?, callback: JSCallback?) {
        val context = mWXSDKInstance.context
        val query = try {
            // Parsing and re-serialising rejects malformed JSON before anything is launched; null
            // params become an empty object.
            JSONObject(params ?: "{}").toString()
        } catch (e: Exception) {
            WeexCallback.error(callback, "参数错误")
            return
        }
        val api = WXAPIFactory.createWXAPI(context, "")
        val req = WXLaunchMiniProgram.Req()
        req.userName = "YOUR_MINI_PROGRAM_ID" //小程序原始id
        req.path = "pages/main-company/company/company?parm=$query"
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
        api.sendReq(req)
        // Drops the listener from an earlier call so its callback is not answered by this launch's
        // events.
        disposable?.dispose()
        // The subscription stays open after its first event, so later events until the next call
        // or teardown answer the same callback again.
        disposable = RxBus.getInstace().toObservable("miniProgramCallback").subscribe { event ->
            val result = HashMap<String, Any?>()
            // Content from an event that is not an RxEventMsg comes through as a null extMsg;
            // errCode and errStr are fixed at 0 and empty.
            result["extMsg"] = (event as? RxEventMsg)?.content
            result["errCode"] = 0
            result["errStr"] = ""
            WeexCallback.success(callback, result, "")
        }
    }

    override fun onActivityDestroy() {
        disposable?.dispose()
        super.onActivityDestroy()
    }
}
