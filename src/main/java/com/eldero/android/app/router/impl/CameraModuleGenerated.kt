/*
 * Registers the camera module with the router, and its only contribution is a CameraService
 * published under the CameraSpi key through ServiceManager. initSpi and destroySpi form a pair
 * that adds and then removes that registration using the same class and name. The routes,
 * fragments, interceptors, degrade rules and application lifecycles it returns are all empty, and
 * its fragment hooks do nothing.
 */
package com.eldero.android.app.router.impl

import android.app.Application
import androidx.annotation.Keep
import com.eldero.android.app.jim.base.spi.CameraSpi
import com.eldero.android.app.jim.camera.spi.CameraService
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
internal class CameraModuleGenerated : ModuleImpl() {

    override fun getModuleName(): String = "camera"

    override fun getPriority(): Int = 0

    override fun initFragment() {
    }

    override fun initSpi(application: Application) {
        // No CameraService is built during registration; the callable's getRaw constructs one when
        // SingletonCallable invokes it.
        ServiceManager.register(CameraSpi::class, "", object : SingletonCallable<CameraService>() {
            override fun getRaw(): CameraService {
                return CameraService()
            }
        })
    }

    override fun initApplication(): List<IApplicationLifecycle> {
        return emptyList()
    }

    override fun initRouterList(): List<RouterBean> {
        GRouter.requiredConfig().defaultScheme
        return emptyList()
    }

    override fun initRegExRouterMap(): Map<String, RouterBean> {
        return emptyMap()
    }

    override fun initRouterDegrade(): List<RouterDegradeBean> {
        return emptyList()
    }

    override fun initInterceptor(): Map<String, KClass<out RouterInterceptor>> {
        return emptyMap()
    }

    override fun initGlobalInterceptor(): List<InterceptorBean> {
        return emptyList()
    }

    override fun destroySpi() {
        // Uses the same class and name as initSpi, so the entry removed is the one added there.
        ServiceManager.unregister(CameraSpi::class, "")
    }

    override fun destroyFragment() {
    }

}
