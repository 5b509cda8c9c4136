/*
 * Describes the weex module to the router under the name "weex" with priority 0. Its only
 * contribution is a WeexService registered against WeexSpi. initSpi adds that service and
 * destroySpi removes it using the same class and name pair. It declares no routes, lifecycle
 * objects, interceptors, degrade entries or fragment work.
 */
package com.eldero.android.app.router.impl

import android.app.Application

import androidx.annotation.Keep

import com.eldero.android.app.jim.base.spi.WeexSpi
import com.eldero.android.app.jim.weex.spi.WeexService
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

@Keep
@RouterGeneratedAnno
@ModuleApplicationAnno
internal class WeexModuleGenerated : ModuleImpl() {
    override fun getModuleName(): String {
        return "weex"
    }

    override fun getPriority(): Int {
        return 0
    }

    override fun initApplication(): List<IApplicationLifecycle> {
        return emptyList()
    }

    override fun initRouterList(): List<RouterBean> {
        val defaultScheme = GRouter.requiredConfig().defaultScheme
        return emptyList()
    }

    override fun initRegExRouterMap(): Map<String, RouterBean> {
        return emptyMap()
    }

    override fun initInterceptor(): Map<String, KClass<out RouterInterceptor>> {
        return emptyMap()
    }

    override fun initGlobalInterceptor(): List<InterceptorBean> {
        return emptyList()
    }

    override fun initRouterDegrade(): List<RouterDegradeBean> {
        return emptyList()
    }

    /**
     * The anonymous SingletonCallable supplies the implementation through getRaw, which constructs
     * a new WeexService on every call.
     */
    override fun initSpi(application: Application) {
        ServiceManager.register(WeexSpi::class, "", object : SingletonCallable<WeexService>(){
            override fun getRaw(): WeexService {
                return WeexService()
            }
        })
    }

    /**
     * The class and name here must equal those used in initSpi for the unregister to match that
     * entry.
     */
    override fun destroySpi() {
        ServiceManager.unregister(WeexSpi::class, "")
    }

    override fun initFragment() {
    }

    override fun destroyFragment() {
    }

}
