/*
 * Describes the crash_handler module to the router as a subclass of ModuleImpl. It adds no routes,
 * interceptors, regex routes, degrade rules or fragment setup. Its actual contributions are one
 * crash-handling service, registered under CrashHandlerSpi with an empty-string key, and one
 * application lifecycle object. initSpi and destroySpi must use the same interface and key so that
 * teardown removes exactly what setup added.
 */
package com.eldero.android.app.router.impl

import android.app.Application

import androidx.annotation.Keep

import com.eldero.android.app.jim.base.spi.CrashHandlerSpi
import com.eldero.android.app.jim.crash.CrashHandlerModuleApplication
import com.eldero.android.app.router.GRouter
import com.eldero.android.app.router.api.anno.support.ModuleApplicationAnno
import com.eldero.android.app.router.api.anno.support.RouterGeneratedAnno
import com.eldero.android.app.router.application.IApplicationLifecycle
import com.eldero.android.app.router.bean.RouterBean
import com.eldero.android.app.router.bean.RouterDegradeBean
import com.eldero.android.app.router.impl.interceptor.InterceptorBean
import com.eldero.android.app.router.impl.service.ServiceManager

import com.eldero.android.app.jim.crash.spi.BuglyCrashHandlerService
import com.eldero.android.app.router.support.SingletonCallable

import kotlin.reflect.KClass

@Keep
@ModuleApplicationAnno
@RouterGeneratedAnno
class Crash_handlerModuleGenerated : ModuleImpl() {
    /**
     * Same priority 0 as the ding, file and group modules in this document, so nothing here sets
     * this module apart from them in ordering.
     */
    override fun getPriority(): Int {
        return 0
    }

    override fun getModuleName(): String {
        return "crash_handler"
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
        // The service is passed as a SingletonCallable whose getRaw builds a
        // BuglyCrashHandlerService. No instance is created at registration time, only when getRaw
        // is invoked.
        ServiceManager.register(CrashHandlerSpi::class, "", object :
            SingletonCallable<BuglyCrashHandlerService>() {
            override fun getRaw(): BuglyCrashHandlerService {
                return BuglyCrashHandlerService()
            }
        })
    }

    override fun destroySpi() {
        // Mirrors initSpi with CrashHandlerSpi and the empty key. A different key here would leave
        // the registration from initSpi in place.
        ServiceManager.unregister(CrashHandlerSpi::class, "")
    }

    override fun destroyFragment() {
    }

    override fun initApplication(): List<IApplicationLifecycle> {
        // This is the only module application this module supplies. Returning emptyList() instead
        // would mean CrashHandlerModuleApplication is never created through this module.
        return listOf(
            CrashHandlerModuleApplication()
        )
    }
}
