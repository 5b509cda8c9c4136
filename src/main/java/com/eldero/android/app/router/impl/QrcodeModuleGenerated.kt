/*
 * Adds the QR code module to the router with one named interceptor and one page route, and it
 * binds no SPI services. initInterceptor maps the key interceptor.permission.qrcode.scan to
 * QRCodeScanInterceptor. The capture route built in initRouterList names the same key, so the
 * route and the interceptor are joined only by that shared string.
 */
package com.eldero.android.app.router.impl

import android.app.Application

import androidx.annotation.Keep

import com.eldero.android.app.jim.qrcode.ui.interceptor.QRCodeScanInterceptor
import com.eldero.android.app.jim.qrcode.ui.scan.CaptureActivity
import com.eldero.android.app.router.GRouter
import com.eldero.android.app.router.api.anno.support.ModuleApplicationAnno
import com.eldero.android.app.router.api.anno.support.RouterGeneratedAnno
import com.eldero.android.app.router.application.IApplicationLifecycle
import com.eldero.android.app.router.bean.PageInterceptorBean
import com.eldero.android.app.router.bean.RouterBean
import com.eldero.android.app.router.bean.RouterDegradeBean
import com.eldero.android.app.router.impl.interceptor.InterceptorBean

import kotlin.reflect.KClass

@Keep
@ModuleApplicationAnno
@RouterGeneratedAnno
class QrcodeModuleGenerated : ModuleImpl() {
  /**
   * 优先级
   */
  private var priority: Int = 0

  /**
   * 模块名称
   */
  private val moduleName: String = "qrcode"

  override fun getModuleName(): String = moduleName

  /**
   * 注入优先级
   */
  override fun getPriority(): Int = priority

  /**
   * This literal is the lookup key. The PageInterceptorBean in initRouterList repeats it, so
   * renaming one without the other breaks the link.
   */
  override fun initInterceptor(): Map<String, KClass<out RouterInterceptor>> = mapOf(
    "interceptor.permission.qrcode.scan" to QRCodeScanInterceptor::class
  )

  /**
   * 初始化普通SPI
   */
  override fun initSpi(application: Application) {
  }

  override fun initApplication(): List<IApplicationLifecycle> = listOf()

  override fun initRouterList(): List<RouterBean> = listOf(RouterBean("",
      "${GRouter.requiredConfig().defaultScheme}://qrcode/capture","",listOf(PageInterceptorBean(0,"interceptor.permission.qrcode.scan")),CaptureActivity::class))

  override fun initRegExRouterMap(): Map<String, RouterBean> = mapOf()

  override fun initRouterDegrade(): List<RouterDegradeBean> = listOf()

  override fun initGlobalInterceptor(): List<InterceptorBean> = listOf()

  /**
   * No fragments or SPI services exist in this module, so this hook and all the destroy hooks stay
   * empty.
   */
  override fun initFragment() {
  }

  /**
   * 销毁SPI
   */
  override fun destroySpi() {
  }

  override fun destroyFragment() {
  }
}
