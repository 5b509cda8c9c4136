/*
 * Declares what the permission module adds to the router and the service registry: one route to
 * PermissionRequestActivity and one PermissionSpi implementation. It adds no interceptors,
 * fragments, lifecycle hooks, regex routes or fallbacks. initSpi and destroySpi work as a pair
 * that add and remove the same ServiceManager entry. initRouterList builds its url from GRouter's
 * config at the time it is called.
 */
package com.eldero.android.app.router.impl

import android.app.Application

import androidx.annotation.Keep

import com.eldero.android.app.jim.base.spi.PermissionSpi
import com.eldero.android.app.jim.permission.spi.PermissionService
import com.eldero.android.app.jim.permission.ui.PermissionRequestActivity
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
 * permission 模块的实现类: the route "permission/request" and the PermissionSpi service.
 */
@Keep
@ModuleApplicationAnno
@RouterGeneratedAnno
class PermissionModuleGenerated : ModuleImpl() {

    override fun getPriority(): Int = 0

    override fun getModuleName(): String = "permission"

    override fun initApplication(): List<IApplicationLifecycle> = emptyList()

    override fun initSpi(application: Application) {
        // Registered under the default name "", the key that service(PermissionSpi::class) looks
        // up; getRaw supplies the PermissionService that the SingletonCallable hands out.
        ServiceManager.register(PermissionSpi::class, "", object : SingletonCallable<PermissionService>() {
            override fun getRaw(): PermissionService = PermissionService()
        })
    }

    /**
     * Must use the same class and name as initSpi, because ServiceManager keys entries by both;
     * with a different name the registration would stay in place.
     */
    override fun destroySpi() {
        ServiceManager.unregister(PermissionSpi::class, "")
    }

    override fun initFragment() {
    }

    override fun destroyFragment() {
    }

    override fun initInterceptor(): Map<String, KClass<out RouterInterceptor>> = emptyMap()

    override fun initGlobalInterceptor(): List<InterceptorBean> = emptyList()

    override fun initRouterList(): List<RouterBean> {
        val defaultScheme = GRouter.requiredConfig().defaultScheme
        return listOf(
            RouterBean(
                "",
                "$defaultScheme://permission/request",
                "",
                emptyList(),
                PermissionRequestActivity::class
            )
        )
    }

    override fun initRegExRouterMap(): Map<String, RouterBean> = emptyMap()

    override fun initRouterDegrade(): List<RouterDegradeBean> = emptyList()
}
