/*
 * Runs one navigation as a chain of suspend interceptors; each InterceptorChain holds the list and
 * the index of the next interceptor to call. start builds the outer chain: the global
 * interceptors, the request's named interceptors, then RouteInterceptor. RouteInterceptor looks up
 * the route and runs an inner chain of its page interceptors, ending in TargetInterceptor. An
 * interceptor that returns without calling proceed ends the navigation with its own result.
 */
package com.eldero.android.app.router.impl

import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.eldero.android.app.router.bean.RouterBean
import com.eldero.android.app.router.error.ignore.NavigationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicInteger

/**
 * Passes a request through a list of interceptors, one after the other.
 */
internal class InterceptorChain(
    private val interceptors: List<RouterInterceptor>,
    private val index: Int,
    private val request: RouterRequest,
) : RouterInterceptor.Chain {

    override fun request(): RouterRequest = request

    override suspend fun proceed(request: RouterRequest): RouterResult {
        if (index >= interceptors.size) {
            throw NavigationException("the interceptor chain of ${request.uri} ended without reaching the target")
        }
        // The next chain gets the request passed here, so an interceptor that proceeds with a
        // changed request hands it to every later interceptor and to the route lookup.
        return interceptors[index].intercept(InterceptorChain(interceptors, index + 1, request))
    }

    companion object {
        /**
         * Runs the whole navigation of request: the global interceptors, the interceptors the
         * request names, then the route's own interceptors and the target.
         */
        suspend fun start(request: RouterRequest): RouterResult {
            // Global interceptors run first, then the ones named for this navigation in the order
            // given, then route resolution; every name is looked up before the first interceptor
            // runs.
            val interceptors = RouterCenter.globalInterceptors() +
                request.interceptorNames.map { RouterCenter.findInterceptor(it) } +
                RouteInterceptor(request)
            return InterceptorChain(interceptors, 0, request).proceed(request)
        }
    }
}

/**
 * Finds the route of the request as it arrives here, then runs that route's page interceptors
 * (higher priority first) and finally starts the target.
 */
private class RouteInterceptor(private val originalRequest: RouterRequest) : RouterInterceptor {
    override suspend fun intercept(chain: RouterInterceptor.Chain): RouterResult {
        val request = chain.request()
        val bean = RouterCenter.findRouter(request.uri)
        val interceptors = if (bean != null) {
            // Example: page interceptors of priority 1, 10 and 5 run as 10, 5, 1; equal priorities
            // keep declaration order because the sort is stable.
            bean.interceptorList.sortedByDescending { it.priority }.map { RouterCenter.findInterceptor(it.name) } +
                TargetInterceptor(originalRequest, bean)
        } else {
            // With no route, a matching degrade supplies the Intent and no page interceptors run.
            val degrade = RouterCenter.findDegrade(request)
                ?: throw NavigationException("no route matches ${request.uri}")
            listOf(TargetInterceptor(originalRequest, null) { degrade.onDegrade(it) })
        }
        return InterceptorChain(interceptors, 0, request).proceed(request)
    }
}

/**
 * The end of every chain: builds the target's Intent with the request's parameters and starts it
 * from the request's Fragment, Activity or Context.
 */
private class TargetInterceptor(
    private val originalRequest: RouterRequest,
    private val bean: RouterBean?,
    private val degradeIntent: ((RouterRequest) -> Intent?)? = null,
) : RouterInterceptor {

    /**
     * Intents are built and activities started on the main thread; immediate skips the redispatch
     * when the code is already there.
     */
    override suspend fun intercept(chain: RouterInterceptor.Chain): RouterResult =
        withContext(Dispatchers.Main.immediate) { start(chain.request()) }

    private fun start(request: RouterRequest): RouterResult {
        val context = request.rawContext ?: throw NavigationException("the request for ${request.uri} holds no Context")
        // The first match wins: a degrade function, then the route's customIntentCall, then an
        // explicit Intent for targetClass.
        val intent = when {
            degradeIntent != null -> degradeIntent.invoke(request)
            bean?.customIntentCall != null -> bean.customIntentCall.get(request)
            bean?.targetClass != null -> Intent(context, bean.targetClass.java)
            else -> null
        } ?: throw NavigationException("the route ${request.uri} gives no Intent")
        intent.putExtras(request.bundle)
        val activity = request.rawActivity
        // Starting an activity from a non-Activity Context requires a new task, so the flag is
        // added in that case.
        if (activity == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        val fragment = request.fragment
        val requestCode = request.requestCode
        val activityResult = request.activityResult
        @Suppress("DEPRECATION")
        when {
            activityResult != null -> {
                val host = activity as? ComponentActivity
                    ?: throw NavigationException("waiting for the result of ${request.uri} needs a ComponentActivity")
                launchForResult(host, intent) { activityResult.complete(it) }
            }
            requestCode != null && fragment != null -> fragment.startActivityForResult(intent, requestCode)
            requestCode != null -> (activity ?: throw NavigationException("a request code needs an Activity"))
                .startActivityForResult(intent, requestCode)
            fragment != null -> fragment.startActivity(intent)
            else -> context.startActivity(intent)
        }
        // The two requests differ when an interceptor proceeded with a replaced request;
        // originalRequest is the one Navigator built.
        return RouterResult(originalRequest = originalRequest, targetRequest = request)
    }

    private fun launchForResult(
        activity: ComponentActivity,
        intent: Intent,
        onResult: (androidx.activity.result.ActivityResult) -> Unit,
    ) {
        var launcher: ActivityResultLauncher<Intent>? = null
        // Each launch takes a new key from the shared counter, such as router_result_1 and then
        // router_result_2, so concurrent navigations never share a registry entry.
        launcher = activity.activityResultRegistry.register(
            "router_result_" + resultKeys.incrementAndGet(),
            ActivityResultContracts.StartActivityForResult(),
        ) { result ->
            // Unregistered after the registry has finished delivering this result.
            Handler(Looper.getMainLooper()).post { launcher?.unregister() }
            onResult(result)
        }
        launcher.launch(intent)
    }

    private companion object {
        val resultKeys = AtomicInteger()
    }
}
