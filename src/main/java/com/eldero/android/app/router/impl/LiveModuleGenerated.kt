/*
 * Declares the live module to the router. Its only contribution is a LiveService registered under
 * the LiveSpi key with an empty name. initSpi and destroySpi form a pair: the unregister call must
 * pass the same class and name as the register call, or the service stays registered after
 * teardown. All other hooks return empty collections or do nothing, so the module adds no routes,
 * fragments, interceptors or Application lifecycle objects.
 */
package com.eldero.android.app.router.impl

import android.app.Application

import androidx.annotation.Keep

import com.eldero.android.app.jim.base.spi.LiveSpi
import com.eldero.android.app.jim.live.spi.LiveService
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
 * live 模块的实现类
 */
@Keep
@RouterGeneratedAnno
@ModuleApplicationAnno
class LiveModuleGenerated : ModuleImpl() {
	
	override fun getPriority(): Int = 0
	override fun getModuleName(): String = "live"
	
	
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
		// getRaw builds a new LiveService. Whether that happens once or on each lookup is decided
		// by SingletonCallable and ServiceManager, not here.
		ServiceManager.register(LiveSpi::class, "", object : SingletonCallable<LiveService>() {
			override fun getRaw(): LiveService {
				return LiveService()
			}
		})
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
		ServiceManager.unregister(LiveSpi::class, "")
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
		return listOf()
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
