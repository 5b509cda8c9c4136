/*
 * Implements RouterApi by building each request on Router.with(context): route from RouterConfig,
 * extras named after the interface parameters, a request code, then a result-code match on
 * Activity.RESULT_OK.
 */
package com.eldero.android.app.jim.base.router

import android.content.Context

import androidx.annotation.Keep

import com.eldero.android.app.router.api.anno.support.RouterGeneratedAnno
import com.eldero.android.app.router.impl.Router

/**
 *  生成的实现类，组件内部可直接使用  RouterApiRouterApiGenerated() 调用，组件外使用统一调用方式是：routeApi(RouterApi::class)
 */
@Keep
@RouterGeneratedAnno
class RouterApiRouterApiGenerated : RouterApi {
    override suspend fun requestPermission(
        context: Context,
        permissions: Array<String>,
        tipTitle: String?,
        tipContent: String?,
        needDeniedDialog: Boolean
    ) {
        // Each extra key repeats the parameter name, so the permission screen must read
        // "permissions", "tipTitle", "tipContent" and "needDeniedDialog" under exactly these keys;
        // both methods pass Int.MIN_VALUE as request code.
        Router.with(context)
            .hostAndPath(RouterConfig.PERMISSION_REQUEST)
            .putStringArray("permissions", permissions)
            .putString("tipTitle", tipTitle)
            .putString("tipContent", tipContent)
            .putBoolean("needDeniedDialog", needDeniedDialog)
            .requestCode(Int.MIN_VALUE)
            .resultCodeMatchAwait(android.app.Activity.RESULT_OK)
    }

    /**
     * Non-suspend variant hands callback to forwardForResultCodeMatch instead of awaiting,
     * matching the non-suspend declaration in RouterApi.
     */
    override fun toVPNLoginView(context: Context, callback: () -> Unit) {
        Router.with(context)
            .hostAndPath(RouterConfig.VPN_LOGIN)
            .requestCode(Int.MIN_VALUE)
            .forwardForResultCodeMatch(android.app.Activity.RESULT_OK, callback)
    }
}
