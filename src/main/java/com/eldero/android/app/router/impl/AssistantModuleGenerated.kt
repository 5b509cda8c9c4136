/*
 * Describes the assistant module to the router; its only contribution is a fragment factory for
 * AssistantFragment, registered with FragmentManager. ModuleImpl.onCreate calls initFragment after
 * the route and SPI steps, and onDestroy calls destroyFragment last. All route, interceptor and
 * degrade lists are empty, and no service is registered. FragmentNavigator asks
 * FragmentManager.get for this name, passing a copy of its parameter bundle.
 */
package com.eldero.android.app.router.impl

import android.app.Application
import android.os.Bundle

import androidx.annotation.Keep

import com.eldero.android.app.jim.assistant.ui.AssistantFragment
import com.eldero.android.app.router.GRouter
import com.eldero.android.app.router.api.anno.support.ModuleApplicationAnno
import com.eldero.android.app.router.api.anno.support.RouterGeneratedAnno
import com.eldero.android.app.router.application.IApplicationLifecycle
import com.eldero.android.app.router.bean.RouterBean
import com.eldero.android.app.router.bean.RouterDegradeBean
import com.eldero.android.app.router.impl.fragment.FragmentManager
import com.eldero.android.app.router.impl.interceptor.InterceptorBean
import com.eldero.android.app.router.support.Function1

import kotlin.reflect.KClass

/**
 * assistant 模块的实现类: the fragment "assistant/assistant_main".
 */
@Keep
@ModuleApplicationAnno
@RouterGeneratedAnno
class AssistantModuleGenerated : ModuleImpl() {

    /**
     * Ties with the other priority-0 modules are ordered as ASMUtil lists them.
     */
    override fun getPriority(): Int = 0

    override fun getModuleName(): String = "assistant"

    /**
     * There is no application class, so ModuleManager creates nothing for this module after
     * registration.
     */
    override fun initApplication(): List<IApplicationLifecycle> = emptyList()

    override fun initSpi(application: Application) {
    }

    override fun destroySpi() {
    }

    override fun initFragment() {
        // Each call makes a new fragment with the bundle (an empty one for null) as its arguments.
        FragmentManager.register("assistant/assistant_main", object : Function1<Bundle?, AssistantFragment> {
            override fun apply(t: Bundle?): AssistantFragment {
                return AssistantFragment().apply { arguments = t ?: Bundle() }
            }
        })
    }

    override fun destroyFragment() {
        // Uses the same name string as initFragment, so change both together.
        FragmentManager.unregister("assistant/assistant_main")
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
