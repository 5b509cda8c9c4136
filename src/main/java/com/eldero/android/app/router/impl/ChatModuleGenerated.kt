/*
 * Registers the chat module with the router by exposing ChatService, from the chat package, as the
 * implementation of ChatSpi in ServiceManager. initSpi adds the registration and destroySpi
 * removes it with matching arguments, so the two calls must change together. Every other hook
 * returns an empty collection or does nothing, so the module adds no pages, fragments or
 * interceptors.
 */
package com.eldero.android.app.router.impl

import android.app.Application
import androidx.annotation.Keep
import com.eldero.android.app.jim.base.spi.ChatSpi
import com.eldero.android.app.router.GRouter
import com.eldero.android.app.router.api.anno.support.ModuleApplicationAnno
import com.eldero.android.app.router.api.anno.support.RouterGeneratedAnno
import com.eldero.android.app.router.application.IApplicationLifecycle
import com.eldero.android.app.router.bean.RouterBean
import com.eldero.android.app.router.bean.RouterDegradeBean
import com.eldero.android.app.router.impl.interceptor.InterceptorBean
import com.eldero.android.app.router.impl.service.ServiceManager
import com.eldero.android.app.router.support.SingletonCallable
import com.eldero.android.chat.spi.ChatService
import kotlin.reflect.KClass

@Keep
@ModuleApplicationAnno
@RouterGeneratedAnno
internal class ChatModuleGenerated : ModuleImpl() {

    override fun getModuleName(): String = "chat"

    override fun getPriority(): Int = 0

    override fun initFragment() {
    }

    override fun initSpi(application: Application) {
        // Only the callable is stored here; ChatService itself is constructed inside getRaw
        // whenever SingletonCallable asks for it.
        ServiceManager.register(ChatSpi::class, "", object : SingletonCallable<ChatService>() {
            override fun getRaw(): ChatService {
                return ChatService()
            }
        })
    }

    override fun initApplication(): List<IApplicationLifecycle> {
        return emptyList()
    }

    override fun initRouterList(): List<RouterBean> {
        GRouter.requiredConfig().defaultScheme
        return emptyList()
    }

    override fun initRegExRouterMap(): Map<String, RouterBean> {
        return emptyMap()
    }

    override fun initRouterDegrade(): List<RouterDegradeBean> {
        return emptyList()
    }

    override fun initInterceptor(): Map<String, KClass<out RouterInterceptor>> {
        return emptyMap()
    }

    override fun initGlobalInterceptor(): List<InterceptorBean> {
        return emptyList()
    }

    override fun destroySpi() {
        // Mirrors the register call in initSpi, with the same interface class and the same name
        // string.
        ServiceManager.unregister(ChatSpi::class, "")
    }

    override fun destroyFragment() {
    }

}
