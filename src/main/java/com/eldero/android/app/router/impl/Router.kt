/*
 * Holds the process-wide navigation state: the listeners told about each navigation and a cache of
 * RouterApi implementations. navigate runs a RouterRequest through InterceptorChain on the main
 * thread. It then reports success, cancellation or failure to every listener in the order they
 * were added, and rethrows, so the caller's coroutine sees the same outcome.
 */
package com.eldero.android.app.router.impl

import android.content.Context
import androidx.fragment.app.Fragment
import com.eldero.android.app.router.error.ignore.NavigationException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.reflect.KClass

/**
 * Entry point of navigation: Router.with(context or fragment) builds a navigation to a route,
 * Router.with(name) creates a registered fragment, Router.withApi gives a RouterApi implementation.
 */
object Router {

    /** Request code that asks for a free request code to be picked. */
    const val RANDOM_REQUEST_CODE = Int.MIN_VALUE

    /** Navigations started without a caller's coroutine run here, on the main thread. */
    internal val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /**
     * A copy-on-write list, so a listener added during a notification does not disturb the loop in
     * progress; nothing here removes listeners.
     */
    private val routerListeners = CopyOnWriteArrayList<RouterListener>()

    /**
     * Keyed by the Java class of the API interface and holding the generated instance made on its
     * first request.
     */
    private val routerApis = ConcurrentHashMap<Class<*>, Any>()

    fun with(context: Context): Navigator = Navigator(context, null)

    fun with(fragment: Fragment): Navigator = Navigator(null, fragment)

    fun with(fragmentName: String): FragmentNavigator = FragmentNavigator(fragmentName)

    /**
     * The generated implementation (`<Name>RouterApiGenerated`, same package) of a RouterApi
     * interface; one instance per interface.
     */
    fun <T : Any> withApi(apiClass: KClass<T>): T {
        val impl = routerApis.getOrPut(apiClass.java) {
            val implClass = try {
                // The implementation is found by name: for an interface com.a.LoginApi the class
                // loaded is com.a.LoginApiRouterApiGenerated, and a nested interface keeps its $
                // in the name.
                Class.forName(apiClass.java.name + "RouterApiGenerated")
            } catch (e: ClassNotFoundException) {
                throw NavigationException("no generated implementation of ${apiClass.java.name}", e)
            }
            // Needs a no-argument constructor; reflection errors other than a missing class are
            // not wrapped in NavigationException.
            implClass.getDeclaredConstructor().newInstance()
        }
        // The cast throws ClassCastException when the loaded class does not implement the
        // interface.
        return apiClass.java.cast(impl)!!
    }

    fun addRouterListener(listener: RouterListener) {
        routerListeners.add(listener)
    }

    /**
     * Runs request through its interceptors to its target on the main thread and tells the
     * listeners how it ended; a failure or cancellation is thrown on to the caller.
     */
    internal suspend fun navigate(request: RouterRequest): RouterResult {
        try {
            // Main.immediate runs the chain at once when already on the main thread and dispatches
            // there otherwise, so interceptors and the target start on the UI thread.
            val result = withContext(Dispatchers.Main.immediate) { InterceptorChain.start(request) }
            routerListeners.forEach { it.onSuccess(result) }
            return result
        } catch (e: CancellationException) {
            routerListeners.forEach { it.onCancel(request) }
            throw e
        } catch (e: Exception) {
            // Listeners hear of the failure before the exception is rethrown to the caller.
            notifyError(RouterErrorResult(request, e))
            throw e
        }
    }

    internal fun notifyError(errorResult: RouterErrorResult) {
        routerListeners.forEach { it.onError(errorResult) }
    }

    internal fun notifyActivityResult(result: ActivityResultRouterResult) {
        routerListeners.forEach { it.onActivityResultSuccess(result) }
    }
}

/** Same as Router.withApi(apiClass). */
fun <T : Any> routeApi(apiClass: KClass<T>): T = Router.withApi(apiClass)

/** Same as Router.withApi(T::class). */
inline fun <reified T : Any> routeApi(): T = Router.withApi(T::class)
