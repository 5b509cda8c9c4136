/*
 * Declares routed navigation calls as an annotated interface: each method's HostAndPathAnno names
 * a RouterConfig route, parameters marked ParameterAnno are carried to the target as named values,
 * and NavigateAnno makes success depend on an Activity.RESULT_OK result.
 * RouterApiRouterApiGenerated implements the same two calls with explicit Router builder chains.
 */
package com.eldero.android.app.jim.base.router

import android.app.Activity
import android.content.Context

import com.eldero.android.app.router.api.anno.router.HostAndPathAnno
import com.eldero.android.app.router.api.anno.router.NavigateAnno
import com.eldero.android.app.router.api.anno.router.ParameterAnno
import com.eldero.android.app.router.api.anno.router.RequestCodeAnno
import com.eldero.android.app.router.api.anno.router.RouterApiAnno

@RouterApiAnno
interface RouterApi {

    // 组件内部可直接使用  RouterApiRouterApiGenerated() 调用，组件外使用统一调用方式是：routeApi(RouterApi::class)

    @RequestCodeAnno
    @HostAndPathAnno(RouterConfig.PERMISSION_REQUEST)
    @NavigateAnno(resultCodeMatch = Activity.RESULT_OK)
    suspend fun requestPermission(
        context: Context,
        @ParameterAnno permissions: Array<String>,
        @ParameterAnno tipTitle: String? = null,
        @ParameterAnno tipContent: String? = null,
        @ParameterAnno needDeniedDialog: Boolean = true
    )

    /**
     * Unlike requestPermission this call is not suspend, so the caller learns of the RESULT_OK
     * outcome only through callback, which defaults to a no-op.
     */
    @RequestCodeAnno
    @HostAndPathAnno(RouterConfig.VPN_LOGIN)
    @NavigateAnno(resultCodeMatch = Activity.RESULT_OK)
    fun toVPNLoginView(context: Context, callback: ()->Unit = {})

}
