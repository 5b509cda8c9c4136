/*
 * Passes T's KClass and the name to ServiceManager.get, so callers need no class argument.
 */
package com.eldero.android.app.router.api

import com.eldero.android.app.router.impl.service.ServiceManager

/**
 * Looks up a registered SPI implementation by its interface type; the same lookup as service<T>().
 */
object ARouter {
    inline fun <reified T : Any> navigation(name: String = ""): T? = ServiceManager.get(T::class, name)
}
