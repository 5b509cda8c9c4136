/*
 * Describes the user module to the router under the name "user" with priority 0. It supplies four
 * things: one lifecycle object, one route to the login screen, one named interceptor, and one
 * service bound to UserSpi. The service registered in initSpi is removed in destroySpi with the
 * same class and name key, so those two must stay in step. Every other hook contributes nothing.
 */
package com.eldero.android.app.router.impl

import android.app.Application

import androidx.annotation.Keep

import com.eldero.android.app.jim.base.spi.UserSpi
import com.eldero.android.app.jim.user.UserModuleApplication
import com.eldero.android.app.jim.user.interceptor.UserLoginInterceptor
import com.eldero.android.app.jim.user.spi.UserService
import com.eldero.android.app.jim.user.ui.login.UserLoginActivity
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
internal class UserModuleGenerated : ModuleImpl() {
    override fun getModuleName(): String {
        return "user"
    }

    override fun getPriority(): Int {
        return 0
    }

    /**
     * A new UserModuleApplication is built on each call and returned as the module's only
     * lifecycle entry.
     */
    override fun initApplication(): List<IApplicationLifecycle> {
        return listOf(UserModuleApplication())
    }

    override fun initRouterList(): List<RouterBean> {
        val defaultScheme = GRouter.requiredConfig().defaultScheme
        return listOf(
            RouterBean(
                "", "$defaultScheme://user/login", "", emptyList(), UserLoginActivity::class
            )
        )
    }

    override fun initRegExRouterMap(): Map<String, RouterBean> {
        return emptyMap()
    }

    /**
     * Only one entry is registered: the name interceptor.user.login points to the
     * UserLoginInterceptor class. Only the class is handed over here; no interceptor instance is
     * created.
     */
    override fun initInterceptor(): Map<String, KClass<out RouterInterceptor>> {
        return mapOf("interceptor.user.login" to UserLoginInterceptor::class)
    }

    override fun initGlobalInterceptor(): List<InterceptorBean> {
        return emptyList()
    }

    override fun initRouterDegrade(): List<RouterDegradeBean> {
        return emptyList()
    }

    /**
     * The service is registered under UserSpi, keyed by that class plus an empty name. The
     * anonymous SingletonCallable's getRaw builds a new UserService each time it is called.
     */
    override fun initSpi(application: Application) {
        ServiceManager.register(UserSpi::class, "", object : SingletonCallable<UserService>(){
            override fun getRaw(): UserService {
                return UserService()
            }
        })
    }

    /**
     * The class and name must match the pair passed to register in initSpi, or a different entry
     * would be targeted.
     */
    override fun destroySpi() {
        ServiceManager.unregister(UserSpi::class, "")
    }

    override fun initFragment() {
    }

    override fun destroyFragment() {
    }

}
