/*
 * Describes the workbench module to the router's module framework: its name, priority 0, one
 * application lifecycle object and one WorkbenchSpi service registration. It declares no routes,
 * interceptors, regex routes or degrade rules, and does no fragment work. initSpi and destroySpi
 * are a pair that add and remove the same service entry.
 */
package com.eldero.android.app.router.impl

import android.app.Application

import androidx.annotation.Keep

import com.eldero.android.app.jim.base.spi.WorkbenchSpi
import com.eldero.android.app.jim.workbench.WorkbenchModuleApplication
import com.eldero.android.app.jim.workbench.spi.WorkbenchService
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
@ModuleApplicationAnno
@RouterGeneratedAnno
class WorkbenchModuleGenerated: ModuleImpl() {

    override fun getPriority(): Int = 0

    override fun getModuleName(): String = "workbench"

    /**
     * Each call builds a new WorkbenchModuleApplication, so a caller that needs a single instance
     * should call this only once.
     */
    override fun initApplication(): List<IApplicationLifecycle> = listOf(WorkbenchModuleApplication())

    override fun initInterceptor(): Map<String, KClass<out RouterInterceptor>> = emptyMap<String, KClass<out RouterInterceptor>>()

    override fun initGlobalInterceptor(): List<InterceptorBean> = emptyList<InterceptorBean>()

    override fun initRouterList(): List<RouterBean> {
        GRouter.requiredConfig().defaultScheme
        return emptyList<RouterBean>()
    }

    override fun initFragment() {
    }

    override fun destroyFragment() {
    }

    override fun initRegExRouterMap(): Map<String, RouterBean> = emptyMap<String, RouterBean>()

    override fun initRouterDegrade(): List<RouterDegradeBean> = emptyList<RouterDegradeBean>()

    /**
     * The service is registered as a factory, not as an instance, so no WorkbenchService is built
     * here; one is built only when getRaw runs.
     */
    override fun initSpi(application: Application) {
        ServiceManager.register(WorkbenchSpi::class, "", object : SingletonCallable<WorkbenchService>() {
            override fun getRaw(): WorkbenchService = WorkbenchService()
        })
    }

    override fun destroySpi() {
        // The class and key here must match the ones passed to register in initSpi.
        ServiceManager.unregister(WorkbenchSpi::class, "")
    }
}
