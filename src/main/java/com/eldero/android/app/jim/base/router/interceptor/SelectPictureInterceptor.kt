/*
 * Guards the select-picture route: it checks whether image read access is granted and, when it is
 * not, suspends on the permission screen through RouterApi before letting the chain continue.
 */
package com.eldero.android.app.jim.base.router.interceptor

import android.Manifest

import com.eldero.android.app.jim.base.router.RouterApi
import com.eldero.android.app.jim.base.router.RouterConfig
import com.eldero.android.app.jim.utils.buildMinVersionT
import com.eldero.android.app.router.api.anno.InterceptorAnno
import com.eldero.android.app.router.impl.RouterInterceptor
import com.eldero.android.app.router.impl.RouterResult
import com.eldero.android.app.router.impl.routeApi
import com.permissionx.guolindev.PermissionX

/**
 * 选择图片路由拦截器
 */
@InterceptorAnno(RouterConfig.Interceptor.INTERCEPTOR_PERMISSION_SELECT_PICTURE)
class SelectPictureInterceptor : RouterInterceptor {
    override suspend fun intercept(chain: RouterInterceptor.Chain): RouterResult {
        val context = chain.request().rawAliveContext!!
        // When buildMinVersionT() is true READ_MEDIA_IMAGES is checked, otherwise
        // READ_EXTERNAL_STORAGE; the same string is also the one requested below.
        val readStorage =
            if (buildMinVersionT()) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_EXTERNAL_STORAGE
        if (!PermissionX.isGranted(context, readStorage)) {
            // Title and content become the tip shown by the permission screen; needDeniedDialog
            // keeps its default of true.
            routeApi(RouterApi::class).requestPermission(
                context,
                arrayOf(readStorage),
                "存储权限使用说明",
                "用于发送或保存照片、视频、文件、语音和日志。"
            )
        }
        // Proceeds with the unchanged request whether or not the permission request ended with
        // RESULT_OK.
        return chain.proceed(chain.request())
    }
}
