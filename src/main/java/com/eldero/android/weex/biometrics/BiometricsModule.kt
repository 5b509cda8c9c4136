/*
 * Exposes fingerprint checks to Weex pages. The fingerprint service is looked up through the
 * router on first use and kept in a field. isSupport, authenticate, cancel and activity teardown
 * therefore share one instance. cancel and teardown only act on a service that has already been
 * looked up.
 */
package com.eldero.android.weex.biometrics

import android.app.Activity
import com.alibaba.android.arouter.launcher.ARouter
import com.eldero.android.app.jim.base.refactor.ARouterConfig
import com.eldero.android.callback.FingerprintCallback
import com.eldero.android.service.FingerprintService
import com.eldero.android.weex.WeexCallback
import com.taobao.weex.annotation.JSMethod
import com.taobao.weex.bridge.JSCallback
import com.taobao.weex.common.WXModule

/**
 * The "biometrics" module: fingerprint checks through the fingerprint provider
 * (/biometric/FingerprintManager). Each outcome answers the page once.
 */
class BiometricsModule : WXModule() {

    private var fingerprintService: FingerprintService? = null

    /**
     * A failed lookup stores null, so the router is asked again on the next call instead of the
     * miss being remembered.
     */
    private fun service(): FingerprintService? = fingerprintService
        ?: (ARouter.getInstance().build(ARouterConfig.FINGERPRINT_MANAGER_PATH).navigation() as? FingerprintService)
            .also { fingerprintService = it }

    /** Whether the fingerprint check can be offered here. */
    @JSMethod
    fun isSupport(callback: JSCallback?) {
        // Reports only whether the provider resolved; hardware problems surface later through
        // authenticate's onHwUnavailable.
        WeexCallback.success(callback, service() != null, "")
    }

    /** Runs a fingerprint check; the page gets success, or the failure and its reason. */
    @JSMethod
    fun authenticate(options: String?, callback: JSCallback?) {
        val activity = mWXSDKInstance.context as? Activity
        val service = service()
        // The check needs an Activity context, so a non-Activity context gets the same
        // not-supported answer as a missing service.
        if (activity == null || service == null) {
            WeexCallback.error(callback, "设备不支持指纹验证")
            return
        }
        service.build(activity, object : FingerprintCallback {
            override fun onHwUnavailable() = WeexCallback.error(callback, "设备不支持指纹验证")
            override fun onCancel() = WeexCallback.error(callback, "已取消")
            override fun onFailed() = WeexCallback.error(callback, "指纹验证失败")
            override fun onSucceeded() = WeexCallback.success(callback, "指纹验证成功")
        })
    }

    @JSMethod
    fun cancel(callback: JSCallback?) {
        // Cancels any running check; if the service was never looked up there is nothing to
        // cancel, and the page still gets success.
        fingerprintService?.cancellationSignal()
        WeexCallback.success(callback, "")
    }

    override fun onActivityDestroy() {
        fingerprintService?.cancellationSignal()
        super.onActivityDestroy()
    }
}
