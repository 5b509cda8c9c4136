/*
 * Hooks the push module into the router through ModuleImpl, and contributes only a service
 * binding. initSpi registers PushSpi with a factory that builds PushService, and destroySpi drops
 * that registration with the same key. Every route list, interceptor map, degrade list and
 * application lifecycle list is empty, and both fragment hooks are no-ops.
 */
package com.eldero.android.app.router.impl

import android.app.Application

import androidx.annotation.Keep

import com.eldero.android.app.jim.base.spi.PushSpi
import com.eldero.android.app.jim.push.spi.PushService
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
class PushModuleGenerated : ModuleImpl() {
  /**
   * 优先级
   */
  private var priority: Int = 0

  /**
   * 模块名称
   */
  private val moduleName: String = "push"

  override fun getModuleName(): String = moduleName

  /**
   * 注入优先级
   */
  override fun getPriority(): Int = priority

  /**
   * An empty map means this module adds no named interceptors.
   */
  override fun initInterceptor(): Map<String, KClass<out RouterInterceptor>> = emptyMap()

  /**
   * 初始化普通SPI
   */
  override fun initSpi(application: Application) {
      // PushSpi is the lookup key and the name is empty. Any change to either must be mirrored in
      // the unregister call in destroySpi.
      ServiceManager.register(PushSpi::class,"",object : SingletonCallable<PushService>() {
        // Each getRaw call constructs a new PushService.
        override fun getRaw(): PushService = PushService()
      },)
  }

  /**
   * No application lifecycle callbacks are contributed.
   */
  override fun initApplication(): List<IApplicationLifecycle> = listOf()

  override fun initRouterList(): List<RouterBean> {
      GRouter.requiredConfig().defaultScheme
      return listOf()
  }

  override fun initRegExRouterMap(): Map<String, RouterBean> = mapOf()

  override fun initRouterDegrade(): List<RouterDegradeBean> = listOf()

  override fun initGlobalInterceptor(): List<InterceptorBean> = listOf()

  override fun initFragment() {
  }

  /**
   * 销毁SPI
   */
  override fun destroySpi() {
      // This undoes initSpi's registration, using the identical class and name.
      ServiceManager.unregister(PushSpi::class,"")
  }

  override fun destroyFragment() {
  }
}
