/*
 * Binds three system routes to platform Intents built from the incoming RouterRequest; each method
 * only returns the Intent and does not start it.
 */
package com.eldero.android.app.jim.base.router

import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.provider.Settings

import com.eldero.android.app.router.api.anno.RouterAnno
import com.eldero.android.app.router.impl.RouterRequest

object SystemRouter {

    @RouterAnno(hostAndPath = RouterConfig.SYSTEM_APP_DETAILS_SETTINGS)
    fun appDetailsSettings(request: RouterRequest): Intent {
        return Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            // The "package" scheme URI carrying this app's own package name points the details
            // screen at this app; rawContext!! throws if the request carries no context.
            data = Uri.fromParts("package", request.rawContext!!.packageName, null)
        }
    }

    @RouterAnno(hostAndPath = RouterConfig.SYSTEM_NETWORK_SETTINGS)
    fun networkSettings(request: RouterRequest): Intent {
        return Intent(Settings.ACTION_WIRELESS_SETTINGS)
    }


    /**
     * Listing the interceptor name ties this route to SelectPictureInterceptor, which checks the
     * image read permission for this route.
     */
    @RouterAnno(
        hostAndPath = RouterConfig.SYSTEM_SELECT_PICTURE,
        interceptorNames = [RouterConfig.Interceptor.INTERCEPTOR_PERMISSION_SELECT_PICTURE]
    )
    fun selectPicture(request: RouterRequest): Intent {
        return Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI).apply {
            type = "image/*"
        }
    }
}
