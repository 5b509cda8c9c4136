/*
 * Declares the routes, interceptor and empty hooks of the module named "base" for the router's set
 * of generated modules. initRouterList builds three page routes under the configured default
 * scheme. Each route produces its Intent through SystemRouter instead of naming a target class.
 * The picture-selection route names an interceptor by a string key, and initInterceptor maps that
 * same key to SelectPictureInterceptor, so the two strings must stay equal for the lookup to
 * connect. The SPI, fragment, application, regex, degrade and global-interceptor hooks contribute
 * nothing.
 */
package com.eldero.android.app.router.impl

import android.app.Application
import android.content.Intent
import androidx.annotation.Keep
import com.eldero.android.app.jim.base.router.SystemRouter
import com.eldero.android.app.jim.base.router.interceptor.SelectPictureInterceptor
import com.eldero.android.app.router.GRouter
import com.eldero.android.app.router.api.anno.support.ModuleApplicationAnno
import com.eldero.android.app.router.api.anno.support.RouterGeneratedAnno
import com.eldero.android.app.router.application.IApplicationLifecycle
import com.eldero.android.app.router.bean.PageInterceptorBean
import com.eldero.android.app.router.bean.RouterBean
import com.eldero.android.app.router.bean.RouterDegradeBean
import com.eldero.android.app.router.impl.interceptor.InterceptorBean
import com.eldero.android.app.router.support.CustomerIntentCall
import kotlin.reflect.KClass

@Keep
@ModuleApplicationAnno
@RouterGeneratedAnno
internal class BaseModuleGenerated : ModuleImpl() {

    override fun getModuleName(): String = "base"

    override fun getPriority(): Int = 0

    override fun initFragment() {
    }

    override fun initSpi(application: Application) {
    }

    override fun initApplication(): List<IApplicationLifecycle> {
        return emptyList()
    }

    override fun initRouterList(): List<RouterBean> {
        val defaultScheme = GRouter.requiredConfig().defaultScheme
        return listOf(
            RouterBean(
                "",
                path = "${defaultScheme}://system/select_picture",
                desc = "",
                interceptorList = listOf(
                    PageInterceptorBean(
                        0,
                        "interceptor.permission.select.picture"
                    )
                ),
                customIntentCall = object : CustomerIntentCall {
                    // The Intent comes from SystemRouter, built from the incoming request; the
                    // nullable return type lets the call produce no Intent at all.
                    override fun get(request: RouterRequest): Intent? {
                        return SystemRouter.selectPicture(request)
                    }
                }
            ),
            RouterBean(
                "",
                path = "${defaultScheme}://system/app_details_settings",
                desc = "",
                interceptorList = emptyList(),
                customIntentCall = object : CustomerIntentCall {
                    override fun get(request: RouterRequest): Intent? {
                        return SystemRouter.appDetailsSettings(request)
                    }
                }
            ),
            RouterBean(
                "",
                path = "${defaultScheme}://system/network_settings",
                desc = "",
                interceptorList = emptyList(),
                customIntentCall = object : CustomerIntentCall {
                    override fun get(request: RouterRequest): Intent? {
                        return SystemRouter.networkSettings(request)
                    }
                }
            ),
        )
    }

    override fun initRegExRouterMap(): Map<String, RouterBean> {
        return emptyMap()
    }

    override fun initRouterDegrade(): List<RouterDegradeBean> {
        return emptyList()
    }

    override fun initInterceptor(): Map<String, KClass<out RouterInterceptor>> {
        // Maps the key to the interceptor class rather than to an instance.
        return mapOf(
            "interceptor.permission.select.picture" to SelectPictureInterceptor::class
        )
    }

    override fun initGlobalInterceptor(): List<InterceptorBean> {
        return emptyList()
    }

    override fun destroySpi() {
    }

    override fun destroyFragment() {
    }

}
