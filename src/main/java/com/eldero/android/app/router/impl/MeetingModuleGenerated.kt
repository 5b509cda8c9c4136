/*
 * Declares the meeting module to the router. Its only contribution is a MeetingService registered
 * under the MeetingSpi key with an empty name. Registration happens in initSpi and removal in
 * destroySpi, and both use the same class and name so the unregister call can find the entry.
 * Every other hook returns an empty collection or does nothing, so the module adds no routes,
 * fragments, interceptors or lifecycle objects.
 */
package com.eldero.android.app.router.impl

import android.app.Application

import androidx.annotation.Keep

import com.eldero.android.app.jim.base.spi.MeetingSpi
import com.eldero.android.app.jim.meeting.spi.MeetingService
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
 * meeting 模块的实现类
 */
@Keep
@RouterGeneratedAnno
@ModuleApplicationAnno
class MeetingModuleGenerated : ModuleImpl() {
	
	override fun getPriority(): Int = 0
	override fun getModuleName(): String = "meeting"
	
	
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
		// getRaw is the only place a MeetingService is constructed here. How often it runs is up
		// to SingletonCallable and ServiceManager.
		ServiceManager.register(MeetingSpi::class, "", object : SingletonCallable<MeetingService>() {
			override fun getRaw(): MeetingService {
				return MeetingService()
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
		// The empty string must stay identical to the name passed at registration.
		ServiceManager.unregister(MeetingSpi::class, "")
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
