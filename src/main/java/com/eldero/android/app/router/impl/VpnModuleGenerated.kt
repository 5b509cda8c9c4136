/*
 * Describes the VPN module to the router under the name "vpn" with priority 0. It supplies one
 * lifecycle object, one login route and one service bound to VPNSpi. initSpi registers that
 * service and destroySpi removes it by the same class and name key. There are no regex routes,
 * interceptors, degrade entries or fragment work.
 */
package com.eldero.android.app.router.impl

import android.app.Application

import androidx.annotation.Keep

import com.eldero.android.app.jim.base.spi.VPNSpi
import com.eldero.android.app.jim.vpn.VPNModuleApplication
import com.eldero.android.app.jim.vpn.spi.VPNService
import com.eldero.android.app.jim.vpn.ui.VPNLoginActivity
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
internal class VpnModuleGenerated : ModuleImpl() {
    override fun getModuleName(): String {
        return "vpn"
    }

    override fun getPriority(): Int {
        return 0
    }

    /**
     * A fresh VPNModuleApplication is returned as the only lifecycle entry on each call.
     */
    override fun initApplication(): List<IApplicationLifecycle> {
        return listOf(VPNModuleApplication())
    }

    override fun initRouterList(): List<RouterBean> {
        val defaultScheme = GRouter.requiredConfig().defaultScheme

        return listOf(
            RouterBean("", "$defaultScheme://vpn/login", "", emptyList(), VPNLoginActivity::class)
        )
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
     * VPNService is registered against the VPNSpi interface class with an empty name. Its getRaw
     * override constructs a new VPNService each time it is invoked.
     */
    override fun initSpi(application: Application) {
        ServiceManager.register(VPNSpi::class, "", object : SingletonCallable<VPNService>(){
            override fun getRaw(): VPNService {
                return VPNService()
            }
        })
    }

    /**
     * Uses the same VPNSpi class and name as initSpi so the matching registration is removed.
     */
    override fun destroySpi() {
        ServiceManager.unregister(VPNSpi::class, "")
    }

    override fun initFragment() {
    }

    override fun destroyFragment() {
    }

}
