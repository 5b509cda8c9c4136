/*
 * Turns the generated init and destroy overrides into IModuleLifecycle calls. onCreate hands all
 * routing declarations to RouterCenter in one register call and keeps the Registration it returns,
 * then registers services and fragments. onDestroy unregisters that Registration before removing
 * services and fragments.
 */
package com.eldero.android.app.router.impl

import android.app.Application
import com.eldero.android.app.router.application.IApplicationLifecycle
import com.eldero.android.app.router.bean.RouterBean
import com.eldero.android.app.router.bean.RouterDegradeBean
import com.eldero.android.app.router.impl.interceptor.InterceptorBean
import kotlin.reflect.KClass

/**
 * Base of the generated `<Name>ModuleGenerated` classes: each says what its module declares, and
 * this class registers it with the router and removes it again.
 */
abstract class ModuleImpl : IModuleLifecycle {

    abstract fun initApplication(): List<IApplicationLifecycle>

    abstract fun initSpi(application: Application)

    abstract fun destroySpi()

    abstract fun initFragment()

    abstract fun destroyFragment()

    /** Interceptors by the names routes use for them. */
    abstract fun initInterceptor(): Map<String, KClass<out RouterInterceptor>>

    abstract fun initGlobalInterceptor(): List<InterceptorBean>

    abstract fun initRouterList(): List<RouterBean>

    /** Routes by the regular expression their url must match. */
    abstract fun initRegExRouterMap(): Map<String, RouterBean>

    abstract fun initRouterDegrade(): List<RouterDegradeBean>

    /**
     * Lazy, so initApplication runs at most once per instance, even though ModuleManager asks for
     * the applications on create, on destroy and on every change notification.
     */
    private val moduleApplications: List<IApplicationLifecycle> by lazy { initApplication() }

    /**
     * Null before onCreate and after onDestroy, so a repeated onDestroy does not unregister from
     * RouterCenter twice.
     */
    private var registered: RouterCenter.Registration? = null

    override fun getApplications(): List<IApplicationLifecycle> = moduleApplications

    override fun onCreate(app: Application) {
        registered = RouterCenter.register(
            routerList = initRouterList(),
            regExRouterMap = initRegExRouterMap(),
            interceptorMap = initInterceptor(),
            globalInterceptorList = initGlobalInterceptor(),
            degradeList = initRouterDegrade(),
        )
        initSpi(app)
        initFragment()
    }

    override fun onDestroy() {
        registered?.let { RouterCenter.unregister(it) }
        registered = null
        destroySpi()
        destroyFragment()
    }
}
