/*
 * Declares the message module to the router. It supplies MessageModuleApplication as a lifecycle
 * object, registers MessageService under the MessageSpi key, and registers a MessageFragment
 * factory under the key message/message. initSpi and initFragment each have a matching destroy
 * hook that removes the same entry with the same key, so a key must be changed in both places. The
 * module declares no routes, interceptors, regex routes or degrade rules.
 */
package com.eldero.android.app.router.impl

import android.app.Application
import android.os.Bundle

import androidx.annotation.Keep

import com.eldero.android.app.jim.base.spi.MessageSpi
import com.eldero.android.app.jim.message.MessageModuleApplication
import com.eldero.android.app.jim.message.spi.MessageService
import com.eldero.android.app.jim.message.ui.MessageFragment
import com.eldero.android.app.router.GRouter
import com.eldero.android.app.router.api.anno.support.ModuleApplicationAnno
import com.eldero.android.app.router.api.anno.support.RouterGeneratedAnno
import com.eldero.android.app.router.application.IApplicationLifecycle
import com.eldero.android.app.router.bean.RouterBean
import com.eldero.android.app.router.bean.RouterDegradeBean
import com.eldero.android.app.router.impl.fragment.FragmentManager
import com.eldero.android.app.router.impl.interceptor.InterceptorBean
import com.eldero.android.app.router.impl.service.ServiceManager
import com.eldero.android.app.router.support.Function1
import com.eldero.android.app.router.support.SingletonCallable

import kotlin.reflect.KClass

/**
 * message 模块的实现类
 */
@Keep
@RouterGeneratedAnno
@ModuleApplicationAnno
class MessageModuleGenerated : ModuleImpl() {
	
	override fun getPriority(): Int = 0
	override fun getModuleName(): String = "message"
	
	
	/**
	 * 初始化 Application
	 */
	override fun initApplication(): List<IApplicationLifecycle> {
		// Each call creates a new MessageModuleApplication instance.
		return listOf(MessageModuleApplication())
	}
	
	/**
	 * 初始化 Spi
	 */
	override fun initSpi(application: Application) {
		ServiceManager.register(MessageSpi::class, "", object : SingletonCallable<MessageService>() {
			override fun getRaw(): MessageService {
				return MessageService()
			}
		})
	}
	
	/**
	 * 初始化 Fragment
	 */
	override fun initFragment() {
		// The factory receives an optional Bundle and returns a new MessageFragment on every call.
		FragmentManager.register("message/message", object : Function1<Bundle, MessageFragment?> {
			override fun apply(it: Bundle?): MessageFragment {
				// A null bundle is replaced by an empty one, so the fragment's arguments are never
				// null even when the caller passes none.
				val bundle: Bundle = it ?: Bundle()
				return MessageFragment().apply { arguments = bundle }
			}
		})
	}
	
	/**
	 * 反初始化 Spi
	 */
	override fun destroySpi() {
		ServiceManager.unregister(MessageSpi::class, "")
	}
	
	/**
	 * 反初始化 Fragment
	 */
	override fun destroyFragment() {
		// The key must equal the one used in initFragment, or the factory stays registered.
		FragmentManager.unregister("message/message")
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
