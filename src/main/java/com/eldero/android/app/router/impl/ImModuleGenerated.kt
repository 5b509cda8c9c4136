/*
 * Declares what the im module adds to the router. It binds an IMService provider under IMSpi and
 * supplies one IMModuleApplication lifecycle object. It contributes no routes, interceptors,
 * degrade rules, fragments or regex routes. initSpi and destroySpi must use the same key pair.
 */
package com.eldero.android.app.router.impl

import android.app.Application
import androidx.annotation.Keep
import com.eldero.android.app.jim.base.spi.IMSpi
import com.eldero.android.app.jim.im.IMModuleApplication
import com.eldero.android.app.jim.im.spi.IMService
import com.eldero.android.app.router.GRouter
import com.eldero.android.app.router.api.anno.support.ModuleApplicationAnno
import com.eldero.android.app.router.api.anno.support.RouterGeneratedAnno
import com.eldero.android.app.router.application.IApplicationLifecycle
import com.eldero.android.app.router.bean.RouterBean
import com.eldero.android.app.router.bean.RouterDegradeBean
import com.eldero.android.app.router.impl.interceptor.InterceptorBean
import com.eldero.android.app.router.impl.service.ServiceManager
import com.eldero.android.app.router.support.SingletonCallable
import kotlin.reflect.KClass

@RouterGeneratedAnno
@ModuleApplicationAnno
@Keep
class ImModuleGenerated: ModuleImpl(){
    override fun getModuleName(): String =
        "im"
    override fun getPriority(): Int =
        0

    override fun initRouterList(): List<RouterBean> {
        GRouter.requiredConfig().defaultScheme
        return emptyList()
    }

    override fun initInterceptor(): Map<String, KClass<out RouterInterceptor>> {
        return emptyMap()
    }

    override fun initSpi(application: Application) {
        // The key is IMSpi with an empty name. getRaw builds the IMService.
        ServiceManager.register(IMSpi::class, "", object :
            SingletonCallable<IMService>() {
            override fun getRaw(): IMService {
                return IMService()
            }
        })
    }

    override fun destroySpi() {
        // Uses the same IMSpi class and empty name as initSpi, so it removes exactly that binding.
        ServiceManager.unregister(IMSpi::class, "")
    }

    /**
     * The returned list holds one lifecycle object, created fresh on each call.
     */
    override fun initApplication() = listOf<IApplicationLifecycle>(
        IMModuleApplication()
    )

    /**
     * No fragments to set up, so this and destroyFragment do nothing.
     */
    override fun initFragment() {
    }

    override fun destroyFragment() {
    }

    override fun initGlobalInterceptor(): List<InterceptorBean> {
        return emptyList()
    }

    override fun initRouterDegrade(): List<RouterDegradeBean> {
        return emptyList()
    }

    /**
     * An empty map, so this module matches no regex routes.
     */
    override fun initRegExRouterMap() = emptyMap<String, RouterBean>()
}
