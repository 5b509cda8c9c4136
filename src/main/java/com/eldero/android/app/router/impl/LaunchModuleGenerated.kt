/*
 * Declares the launch module to the router. Its only contribution is one route that opens
 * LauncherActivity. Every other hook returns an empty collection or does nothing, so this module
 * registers no services, fragments, interceptors, regex routes, degrade rules or Application
 * lifecycle objects. The module name launch matches the host part of the route path built below.
 */
package com.eldero.android.app.router.impl

import android.app.Application

import androidx.annotation.Keep

import com.eldero.android.app.jim.launch.ui.LauncherActivity
import com.eldero.android.app.router.GRouter
import com.eldero.android.app.router.api.anno.support.ModuleApplicationAnno
import com.eldero.android.app.router.api.anno.support.RouterGeneratedAnno
import com.eldero.android.app.router.application.IApplicationLifecycle
import com.eldero.android.app.router.bean.RouterBean
import com.eldero.android.app.router.bean.RouterDegradeBean
import com.eldero.android.app.router.impl.interceptor.InterceptorBean

import kotlin.reflect.KClass

/**
 * launch 模块的实现类
 */
@Keep
@RouterGeneratedAnno
@ModuleApplicationAnno
class LaunchModuleGenerated : ModuleImpl() {
	
	override fun getPriority(): Int = 0
	override fun getModuleName(): String = "launch"
	
	
	/**
	 * 初始化 Application
	 */
	override fun initApplication(): List<IApplicationLifecycle> {
		return listOf()
	}
	
	/**
	 * 初始化 Spi
	 */
	override fun initSpi(application: Application) {
	}
	
	/**
	 * 初始化 Fragment
	 */
	override fun initFragment() {
	}
	
	/**
	 * 反初始化 Spi
	 */
	override fun destroySpi() {
	}
	
	/**
	 * 反初始化 Fragment
	 */
	override fun destroyFragment() {
	}
	
	/**
	 * 初始化 Interceptor
	 */
	override fun initInterceptor(): Map<String, KClass<out RouterInterceptor>> {
		return mapOf()
	}
	
	/**
	 * 初始化 GlobalInterceptor
	 */
	override fun initGlobalInterceptor(): List<InterceptorBean> {
		return listOf()
	}
	
	/**
	 * 初始化 RouterList
	 */
	override fun initRouterList(): List<RouterBean> {
		val defaultScheme = GRouter.requiredConfig().defaultScheme
		return listOf(
            RouterBean(
                "",
                "${defaultScheme}://launch/launcher",
                "",
                listOf(),
                LauncherActivity::class
            )
        )
	}
	
	/**
	 * 初始化 RegExRouterMap
	 */
	override fun initRegExRouterMap(): Map<String, RouterBean> {
		return mapOf()
	}
	
	/**
	 * 初始化 RouterDegrade
	 */
	override fun initRouterDegrade(): List<RouterDegradeBean> {
		return listOf()
	}
	
}
