/*
 * Describes the share module to the router with the name "share" and priority 0. It contributes no
 * lifecycle objects, routes, regex routes, interceptors, global interceptors, degrade entries or
 * services. Every init and destroy hook is empty.
 */
package com.eldero.android.app.router.impl

import android.app.Application

import androidx.annotation.Keep

import com.eldero.android.app.router.GRouter
import com.eldero.android.app.router.api.anno.support.ModuleApplicationAnno
import com.eldero.android.app.router.api.anno.support.RouterGeneratedAnno
import com.eldero.android.app.router.application.IApplicationLifecycle
import com.eldero.android.app.router.bean.RouterBean
import com.eldero.android.app.router.bean.RouterDegradeBean
import com.eldero.android.app.router.impl.interceptor.InterceptorBean

import kotlin.reflect.KClass

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
@RouterGeneratedAnno
@ModuleApplicationAnno
internal class ShareModuleGenerated : ModuleImpl() {
    override fun getModuleName(): String {
        return "share"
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
     * No service is registered here, so destroySpi has nothing to undo. If a registration is
     * added, a matching unregister belongs in destroySpi with the same interface class and name.
     */
    override fun initSpi(application: Application) {
    }

    override fun destroySpi() {
    }

    override fun initFragment() {
    }

    override fun destroyFragment() {
    }

}
