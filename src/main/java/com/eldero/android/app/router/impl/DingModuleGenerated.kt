/*
 * Describes the ding module to the router. Every routing hook returns an empty collection or does
 * nothing. The module's sole contribution is a DingService, registered under DingSpi with an
 * empty-string key in initSpi and removed with the same pair in destroySpi. Keeping those two
 * calls in step is the one rule a change here must respect.
 */
package com.eldero.android.app.router.impl

import android.app.Application

import androidx.annotation.Keep

import com.eldero.android.app.jim.base.spi.DingSpi
import com.eldero.android.app.router.GRouter
import com.eldero.android.app.router.api.anno.support.ModuleApplicationAnno
import com.eldero.android.app.router.api.anno.support.RouterGeneratedAnno
import com.eldero.android.app.router.application.IApplicationLifecycle
import com.eldero.android.app.router.bean.RouterBean
import com.eldero.android.app.router.bean.RouterDegradeBean
import com.eldero.android.app.router.impl.interceptor.InterceptorBean
import com.eldero.android.app.router.impl.service.ServiceManager

import com.eldero.android.app.jim.ding.spi.DingService
import com.eldero.android.app.router.support.SingletonCallable

import kotlin.reflect.KClass

@Keep
@ModuleApplicationAnno
@RouterGeneratedAnno
class DingModuleGenerated : ModuleImpl() {
    override fun getPriority(): Int {
        return 0
    }

    override fun getModuleName(): String {
        return "ding"
    }

    override fun initInterceptor(): Map<String, KClass<out RouterInterceptor>> {
        return emptyMap()
    }

    override fun initRouterList(): List<RouterBean> {
        GRouter.requiredConfig().defaultScheme
        return emptyList()
    }

    override fun initRegExRouterMap(): Map<String, RouterBean> {
        return emptyMap()
    }

    override fun initGlobalInterceptor(): List<InterceptorBean> {
        return emptyList()
    }

    override fun initRouterDegrade(): List<RouterDegradeBean> {
        return emptyList()
    }

    override fun initFragment() {
    }

    override fun initSpi(application: Application) {
        // The anonymous SingletonCallable defers construction. DingService() runs inside getRaw,
        // not during registration, so registering the module does not build the service.
        ServiceManager.register(DingSpi::class, "", object : SingletonCallable<DingService>() {
            override fun getRaw(): DingService {
                return DingService()
            }
        })
    }

    override fun destroySpi() {
        // The interface and key match initSpi exactly, so this removes the entry registered there.
        ServiceManager.unregister(DingSpi::class, "")
    }

    override fun destroyFragment() {
    }

    override fun initApplication(): List<IApplicationLifecycle> {
        // Unlike crash_handler and group, this module has no module application to receive
        // application lifecycle callbacks.
        return emptyList()
    }
}
