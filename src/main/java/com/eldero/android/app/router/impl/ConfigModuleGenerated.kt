/*
 * Registers the config module. ConfigService is offered through ServiceManager as the ConfigSpi
 * implementation, and ConfigModuleApplication is returned as the module's application lifecycle
 * object. initSpi adds the SPI entry and destroySpi removes it, using the same class and name. The
 * module declares no routes, fragments, interceptors or degrade rules.
 */
package com.eldero.android.app.router.impl

import android.app.Application
import androidx.annotation.Keep
import com.eldero.android.app.jim.base.spi.ConfigSpi
import com.eldero.android.app.jim.config.ConfigModuleApplication
import com.eldero.android.app.jim.config.spi.ConfigService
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
internal class ConfigModuleGenerated : ModuleImpl() {

    override fun getModuleName(): String = "config"

    override fun getPriority(): Int = 0

    override fun initFragment() {
    }

    override fun initSpi(application: Application) {
        // getRaw builds ConfigService only when SingletonCallable calls it, and registration
        // stores just the callable.
        ServiceManager.register(ConfigSpi::class, "", object : SingletonCallable<ConfigService>() {
            override fun getRaw(): ConfigService {
                return ConfigService()
            }
        })
    }

    override fun initApplication(): List<IApplicationLifecycle> {
        // Each call builds a new ConfigModuleApplication, so two calls yield two distinct
        // lifecycle objects.
        return listOf(ConfigModuleApplication())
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
        // Matches the register call in initSpi, both class and name.
        ServiceManager.unregister(ConfigSpi::class, "")
    }

    override fun destroyFragment() {
    }

}
