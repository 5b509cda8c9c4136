/*
 * Describes the attendance module to the router; its only contribution is the AttendanceSpi
 * service backed by AttendanceService. ModuleImpl.onCreate runs every init override, but only
 * initSpi registers anything, and destroySpi in onDestroy removes that same registration. With no
 * application class, ModuleManager creates nothing for this module after registration and notifies
 * nothing of module changes.
 */
package com.eldero.android.app.router.impl

import android.app.Application

import androidx.annotation.Keep

import com.eldero.android.app.jim.attendance.spi.AttendanceService
import com.eldero.android.app.jim.base.spi.AttendanceSpi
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
 * attendance 模块的实现类: the AttendanceSpi service only.
 */
@Keep
@ModuleApplicationAnno
@RouterGeneratedAnno
class AttendanceModuleGenerated : ModuleImpl() {

    /**
     * At equal priority, ModuleManager keeps ASMUtil's listing order for this module.
     */
    override fun getPriority(): Int = 0

    override fun getModuleName(): String = "attendance"

    override fun initApplication(): List<IApplicationLifecycle> = emptyList()

    override fun initSpi(application: Application) {
        // Keyed by AttendanceSpi and the empty name, the pair that destroySpi removes and that
        // ARouter.navigation<AttendanceSpi>() uses by default.
        ServiceManager.register(AttendanceSpi::class, "", object : SingletonCallable<AttendanceService>() {
            override fun getRaw(): AttendanceService = AttendanceService()
        })
    }

    override fun destroySpi() {
        ServiceManager.unregister(AttendanceSpi::class, "")
    }

    override fun initFragment() {
    }

    override fun destroyFragment() {
    }

    override fun initInterceptor(): Map<String, KClass<out RouterInterceptor>> = emptyMap()

    override fun initGlobalInterceptor(): List<InterceptorBean> = emptyList()

    override fun initRouterList(): List<RouterBean> {
        GRouter.requiredConfig().defaultScheme
        return emptyList()
    }

    override fun initRegExRouterMap(): Map<String, RouterBean> = emptyMap()

    override fun initRouterDegrade(): List<RouterDegradeBean> = emptyList()
}
