/*
 * Declares the main module to the router. It supplies MainModuleApplication as a lifecycle object,
 * registers MainService under the MainSpi key, and adds one route to MainActivity that lists a
 * page interceptor. The SPI is registered in initSpi and removed in destroySpi with the same class
 * and empty name, so the two calls must be changed together. The remaining hooks are empty.
 */
package com.eldero.android.app.router.impl

import android.app.Application

import androidx.annotation.Keep

import com.eldero.android.app.jim.base.spi.MainSpi
import com.eldero.android.app.jim.main.spi.MainService
import com.eldero.android.app.jim.main.ui.MainActivity
import com.eldero.android.app.router.GRouter
import com.eldero.android.app.router.api.anno.support.ModuleApplicationAnno
import com.eldero.android.app.router.api.anno.support.RouterGeneratedAnno
import com.eldero.android.app.router.application.IApplicationLifecycle
import com.eldero.android.app.router.bean.PageInterceptorBean
import com.eldero.android.app.router.bean.RouterBean
import com.eldero.android.app.router.bean.RouterDegradeBean
import com.eldero.android.app.router.impl.interceptor.InterceptorBean
import com.eldero.android.app.router.impl.service.ServiceManager
import com.eldero.android.app.router.support.SingletonCallable

import kotlin.reflect.KClass

/**
 * main 模块的实现类
 */
@Keep
@RouterGeneratedAnno
@ModuleApplicationAnno
class MainModuleGenerated : ModuleImpl() {
	
	override fun getPriority(): Int = 0
	override fun getModuleName(): String = "main"
	
	
	/**
	 * 初始化 Application
	 */
	override fun initApplication(): List<IApplicationLifecycle> {
		// Each call creates a new MainModuleApplication instance.
		return listOf(com.eldero.android.app.jim.main.MainModuleApplication())
	}
	
	/**
	 * 初始化 Spi
	 */
	override fun initSpi(application: Application) {
		ServiceManager.register(MainSpi::class, "", object : SingletonCallable<MainService>() {
			override fun getRaw(): MainService {
				return MainService()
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
		ServiceManager.unregister(MainSpi::class, "")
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
                "${defaultScheme}://main/main_page",
                "",
                listOf(
	                PageInterceptorBean(0, "interceptor.user.login"),
                ),
                MainActivity::class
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
