/*
 * Merges the route tables of every module into shared concurrent maps and lists, and takes them
 * apart again. register adds a module's entries and returns a Registration recording them.
 * unregister removes exactly those entries and leaves alone anything another module has since put
 * under the same key. Lookups read the merged state: findRouter for a uri, findDegrade for a
 * request, findInterceptor by name and globalInterceptors for every navigation.
 */
package com.eldero.android.app.router.impl

import android.net.Uri
import com.eldero.android.app.router.bean.RouterBean
import com.eldero.android.app.router.bean.RouterDegradeBean
import com.eldero.android.app.router.error.ignore.NavigationException
import com.eldero.android.app.router.impl.interceptor.InterceptorBean
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.reflect.KClass

/**
 * The route tables of all registered modules: routes by url, routes by regular expression,
 * interceptors by name, global interceptors and fallbacks.
 */
internal object RouterCenter {

    /** What one module registered, so that exactly that can be removed again. */
    class Registration(
        val routerList: List<RouterBean>,
        val regExRouterMap: Map<String, RouterBean>,
        val interceptorMap: Map<String, KClass<out RouterInterceptor>>,
        val globalInterceptorList: List<InterceptorBean>,
        val degradeList: List<RouterDegradeBean>,
    )

    private val routerMap = ConcurrentHashMap<String, RouterBean>()
    private val regExRouterMap = ConcurrentHashMap<String, RouterBean>()
    private val interceptorMap = ConcurrentHashMap<String, KClass<out RouterInterceptor>>()
    private val interceptorInstances = ConcurrentHashMap<KClass<out RouterInterceptor>, RouterInterceptor>()
    private val globalInterceptorList = CopyOnWriteArrayList<InterceptorBean>()
    private val degradeList = CopyOnWriteArrayList<RouterDegradeBean>()

    /** "scheme://host/path" of a url, without query, fragment or a trailing slash. */
    fun routeKey(uri: Uri): String = "${uri.scheme}://${uri.host ?: ""}${uri.path ?: ""}".trimEnd('/')

    fun register(
        routerList: List<RouterBean>,
        regExRouterMap: Map<String, RouterBean>,
        interceptorMap: Map<String, KClass<out RouterInterceptor>>,
        globalInterceptorList: List<InterceptorBean>,
        degradeList: List<RouterDegradeBean>,
    ): Registration {
        val registration = Registration(routerList, regExRouterMap, interceptorMap, globalInterceptorList, degradeList)
        for (bean in routerList) {
            // A bean with a regex goes to the regex table and one with a path to the exact table,
            // so a bean with both is in both; a later bean with the same key replaces the earlier
            // one.
            if (bean.regex.isNotEmpty()) this.regExRouterMap[bean.regex] = bean
            if (bean.path.isNotEmpty()) routerMap[routeKey(Uri.parse(bean.path))] = bean
        }
        /**
         * Explicit regex routes go in after those taken from routerList, so within one call the
         * explicit map wins for the same expression.
         */
        this.regExRouterMap.putAll(regExRouterMap)
        this.interceptorMap.putAll(interceptorMap)
        this.globalInterceptorList.addAll(globalInterceptorList)
        this.degradeList.addAll(degradeList)
        return registration
    }

    fun unregister(registration: Registration) {
        for (bean in registration.routerList) {
            // The two-argument remove deletes an entry only while it still maps to this very bean,
            // so a replacement put there by another module stays.
            if (bean.regex.isNotEmpty()) regExRouterMap.remove(bean.regex, bean)
            if (bean.path.isNotEmpty()) routerMap.remove(routeKey(Uri.parse(bean.path)), bean)
        }
        registration.regExRouterMap.forEach { (regex, bean) -> regExRouterMap.remove(regex, bean) }
        registration.interceptorMap.forEach { (name, kClass) ->
            interceptorMap.remove(name, kClass)
            // Dropping the cached instance means a class registered again gets a fresh object from
            // findInterceptor.
            interceptorInstances.remove(kClass)
        }
        // Removal goes by equality, and InterceptorBean does not override equals, so only the very
        // objects this module registered are removed.
        globalInterceptorList.removeAll(registration.globalInterceptorList.toSet())
        degradeList.removeAll(registration.degradeList.toSet())
    }

    /** The route of uri: an exact match first, then the first regular expression matching it. */
    fun findRouter(uri: Uri): RouterBean? {
        // The exact table is tried first, with the same routeKey used at registration, before any
        // regular expression.
        routerMap[routeKey(uri)]?.let { return it }
        val url = uri.toString()
        // Each expression is tested against the whole uri string, query included, and has to match
        // all of it rather than a part.
        return regExRouterMap.entries.firstOrNull { (regex, _) -> Regex(regex).matches(url) }?.value
    }

    /** The fallback of highest priority that takes request, if any. */
    fun findDegrade(request: RouterRequest): RouterDegradeBean? {
        // sortedByDescending is stable, so equal priorities keep registration order: with
        // priorities 0, 5, 5 the first 5 is checked, then the second, then 0; a sorted copy is
        // made on every call.
        return degradeList.sortedByDescending { it.priority }.firstOrNull { it.isMatch(request) }
    }

    /** The interceptor registered under name, one instance per interceptor class. */
    fun findInterceptor(name: String): RouterInterceptor {
        val kClass = interceptorMap[name] ?: throw NavigationException("no interceptor is registered as \"$name\"")
        // Built once per class with its no-argument constructor and shared by every name mapped to
        // that class; an unknown name has already thrown NavigationException.
        return interceptorInstances.getOrPut(kClass) {
            kClass.java.getDeclaredConstructor().newInstance()
        }
    }

    fun globalInterceptors(): List<RouterInterceptor> {
        // Same stable order as the fallbacks: higher priority first, ties in the order they were
        // registered.
        return globalInterceptorList.sortedByDescending { it.priority }.map { it.interceptor }
    }
}
