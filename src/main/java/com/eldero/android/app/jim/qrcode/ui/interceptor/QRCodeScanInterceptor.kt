/*
 * Router interceptor registered under the name that CaptureActivity's route lists, so it runs
 * before that screen opens. It checks the camera permission. If the permission is missing, it asks
 * RouterApi to request it with a title and an explanation text. It then continues the chain
 * whatever the outcome.
 */
package com.eldero.android.app.jim.qrcode.ui.interceptor

import android.Manifest
import com.eldero.android.app.jim.base.router.RouterApi
import com.eldero.android.app.router.api.anno.InterceptorAnno
import com.eldero.android.app.router.impl.RouterInterceptor
import com.eldero.android.app.router.impl.RouterResult
import com.eldero.android.app.router.impl.routeApi
import com.permissionx.guolindev.PermissionX

@InterceptorAnno(value = ["interceptor.permission.qrcode.scan"])
class QRCodeScanInterceptor : RouterInterceptor {
    override suspend fun intercept(chain: RouterInterceptor.Chain): RouterResult {
        // The double-bang throws if the request carries no live context, so the permission check
        // and the chain never run in that case.
        val rawAliveContext = chain.request().rawAliveContext!!
        val camera = PermissionX.isGranted(rawAliveContext, android.Manifest.permission.CAMERA)

        if (!camera) {
            with(routeApi<RouterApi>()) {
                requestPermission(
                    rawAliveContext,
                    arrayOf(Manifest.permission.CAMERA),
                    "相机权限使用说明",
                    "用于发起视频通话、拍摄照片/视频、使用扫一扫。",
                )
            }
        }

        return chain.proceed(chain.request())
    }
}
