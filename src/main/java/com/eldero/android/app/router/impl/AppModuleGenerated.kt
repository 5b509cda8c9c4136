/*
 * Describes the app module to the router; its only contribution is the AppSpi service backed by
 * AppService. ModuleImpl.onCreate calls these overrides in order: the route list, regex routes,
 * interceptors, global interceptors and degrades, then initSpi and initFragment.
 * ModuleImpl.onDestroy calls the destroy pair. Every list and map returned here is empty.
 */
package com.eldero.android.app.router.impl

import android.app.Application

import androidx.annotation.Keep

import com.eldero.android.app.jim.base.spi.AppSpi
import com.eldero.android.app.jim.spi.AppService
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

/**
 * app 模块的实现类: the AppSpi service only.
 */
@Keep
@ModuleApplicationAnno
@RouterGeneratedAnno
class AppModuleGenerated : ModuleImpl() {

    /**
     * At equal priority ModuleManager keeps ASMUtil's listing order, because its descending sort
     * is stable.
     */
    override fun getPriority(): Int = 0

    override fun getModuleName(): String = "app"

    /**
     * Empty, so ModuleManager creates no application for this module and it receives no change
     * notifications.
     */
    override fun initApplication(): List<IApplicationLifecycle> = emptyList()

    override fun initSpi(application: Application) {
        // The key is AppSpi with the empty name, the same pair that destroySpi removes and that
        // ARouter.navigation looks up by default.
        ServiceManager.register(AppSpi::class, "", object : SingletonCallable<AppService>() {
            override fun getRaw(): AppService = AppService()
        })
    }

    override fun destroySpi() {
        ServiceManager.unregister(AppSpi::class, "")
    }

    override fun initFragment() {
    }

    override fun destroyFragment() {
    }

    override fun initInterceptor(): Map<String, KClass<out RouterInterceptor>> = emptyMap()

    override fun initGlobalInterceptor(): List<InterceptorBean> = emptyList()

    override fun initRouterList(): List<RouterBean> {
        GRouter.requiredConfig().defaultScheme
        return emptyList()
    }

    override fun initRegExRouterMap(): Map<String, RouterBean> = emptyMap()

    override fun initRouterDegrade(): List<RouterDegradeBean> = emptyList()
}
