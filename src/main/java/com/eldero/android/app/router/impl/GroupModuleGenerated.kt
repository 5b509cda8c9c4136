/*
 * Describes the group module to the router, and it is the only module in this document with routes
 * and an interceptor. It maps the name "interceptor.group.bulletin" to GroupBulletinInterceptor
 * and builds three bulletin routes from the configured default scheme. It registers GroupService
 * for GroupSpi under an empty-string key and supplies GroupModuleApplication for application
 * lifecycle callbacks. As in the other modules, destroySpi must remove the same interface and key
 * that initSpi registers.
 */
package com.eldero.android.app.router.impl

import android.app.Application

import androidx.annotation.Keep

import com.eldero.android.app.jim.base.spi.GroupSpi
import com.eldero.android.app.jim.group.GroupModuleApplication
import com.eldero.android.app.jim.group.interceptor.GroupBulletinInterceptor
import com.eldero.android.app.jim.group.ui.bulletin.BulletinDetailActivity
import com.eldero.android.app.jim.group.ui.bulletin.EditBulletinActivity
import com.eldero.android.app.jim.group.ui.bulletin.GroupBulletinActivity
import com.eldero.android.app.router.GRouter
import com.eldero.android.app.router.api.anno.support.ModuleApplicationAnno
import com.eldero.android.app.router.api.anno.support.RouterGeneratedAnno
import com.eldero.android.app.router.application.IApplicationLifecycle
import com.eldero.android.app.router.bean.RouterBean
import com.eldero.android.app.router.bean.RouterDegradeBean
import com.eldero.android.app.router.impl.interceptor.InterceptorBean
import com.eldero.android.app.router.impl.service.ServiceManager

import com.eldero.android.app.jim.group.spi.GroupService
import com.eldero.android.app.router.support.SingletonCallable

import kotlin.reflect.KClass

@Keep
@ModuleApplicationAnno
@RouterGeneratedAnno
class GroupModuleGenerated : ModuleImpl() {
    override fun getPriority(): Int {
        return 0
    }

    override fun getModuleName(): String {
        return "group"
    }

    override fun initInterceptor(): Map<String, KClass<out RouterInterceptor>> {
        // The interceptor is given as a class keyed by a string name, not as an instance. Renaming
        // the key changes the name other code must use to find it.
        return mapOf(
            Pair(
                "interceptor.group.bulletin",
                GroupBulletinInterceptor::class
            )
        )
    }

    override fun initRouterList(): List<RouterBean> {
        val defaultScheme = GRouter.requiredConfig().defaultScheme
        // The three beans differ only in path and target activity. Each has empty strings in the
        // first and third positions and an empty list in the fourth, and maps
        // group/bulletin_detail, group/edit_bulletin and group/bulletin to their activities.
        return listOf(
            RouterBean(
                "",
                "$defaultScheme://group/bulletin_detail",
                "",
                listOf(),
                BulletinDetailActivity::class
            ),
            RouterBean(
                "",
                "$defaultScheme://group/edit_bulletin",
                "",
                listOf(),
                EditBulletinActivity::class
            ),
            RouterBean(
                "",
                "$defaultScheme://group/bulletin",
                "",
                listOf(),
                GroupBulletinActivity::class
            )
        )
    }

    override fun initRegExRouterMap(): Map<String, RouterBean> {
        return emptyMap()
    }

    override fun initGlobalInterceptor(): List<InterceptorBean> {
        return emptyList()
    }

    override fun initRouterDegrade(): List<RouterDegradeBean> {
        return emptyList()
    }

    override fun initFragment() {
    }

    override fun initSpi(application: Application) {
        // Construction of GroupService is deferred to getRaw; the registration only stores the
        // callable.
        ServiceManager.register(GroupSpi::class, "", object : SingletonCallable<GroupService>() {
            override fun getRaw(): GroupService {
                return GroupService()
            }
        })
    }

    override fun destroySpi() {
        ServiceManager.unregister(GroupSpi::class, "")
    }

    override fun destroyFragment() {
    }

    override fun initApplication(): List<IApplicationLifecycle> {
        // GroupModuleApplication is the module's single lifecycle object.
        return listOf(
            GroupModuleApplication()
        )
    }
}
