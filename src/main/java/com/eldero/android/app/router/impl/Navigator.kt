/*
 * Collects one navigation's target, parameters, request code and extra interceptor names.
 * buildRequest turns them into a RouterRequest, which runs through Router.navigate on
 * Router.scope. The callback forms of forward go through start, which sorts the outcome into
 * success, error or cancel. The result forms give the request a CompletableDeferred, which
 * TargetInterceptor completes when the started Activity returns, and then compare its result code.
 * buildRequest reads the builder at call time, so each forward makes a fresh request.
 */
package com.eldero.android.app.router.impl

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.fragment.app.Fragment
import com.eldero.android.app.router.GRouter
import com.eldero.android.app.router.error.ignore.NavigationException
import com.eldero.android.app.router.support.toNavigationException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch
import kotlin.random.Random

/**
 * Builds and runs one navigation (Router.with(context or fragment)): the target as "host/path"
 * under the default scheme or as a full url, the parameters, the request code, extra interceptors,
 * and the way the caller learns the outcome.
 */
class Navigator internal constructor(
    private val context: Context?,
    private val fragment: Fragment?,
) : BundleBuilder<Navigator>() {

    /**
     * When both are set, url wins and hostAndPath is ignored.
     */
    private var url: String? = null
    private var hostAndPath: String? = null
    private var requestCode: Int? = null
    private val interceptorNames = ArrayList<String>()

    fun url(url: String): Navigator = apply { this.url = url }

    fun hostAndPath(hostAndPath: String): Navigator = apply { this.hostAndPath = hostAndPath }

    /** Interceptors (by registered name) that run for this navigation only. */
    fun interceptorNames(vararg names: String): Navigator = apply { interceptorNames.addAll(names) }

    /** Starts the target for a result with this request code; Router.RANDOM_REQUEST_CODE picks a free one. */
    fun requestCode(requestCode: Int?): Navigator = apply { this.requestCode = requestCode }

    fun requestCodeRandom(): Navigator = requestCode(Router.RANDOM_REQUEST_CODE)

    /**
     * Starts the navigation; callback hears success, error or cancel. The result of a request code
     * goes to the starting Activity's (or Fragment's) onActivityResult.
     */
    fun forward(callback: Callback? = null) {
        // onEvent follows onSuccess or onError with exactly one argument non-null; a cancel
        // reaches onCancel only.
        start(
            onSuccess = { callback?.onSuccess(it); callback?.onEvent(it, null) },
            onError = { callback?.onError(it); callback?.onEvent(null, it) },
            onCancel = { callback?.onCancel(it) },
        )
    }

    /** Starts the navigation; callback runs once the target has been started. */
    fun forward(callback: (RouterResult) -> Unit) {
        start(onSuccess = callback, onError = {}, onCancel = {})
    }

    /** Starts the target for a result; callback runs when its result code is expectedResultCode. */
    fun forwardForResultCodeMatch(expectedResultCode: Int = Activity.RESULT_OK, callback: () -> Unit) {
        // Every failure, a mismatched result code included, is caught here, so the callback runs
        // only on a match and the caller is told nothing otherwise.
        Router.scope.launch {
            val matched = try {
                resultCodeMatchAwait(expectedResultCode)
                true
            } catch (e: Exception) {
                false
            }
            if (matched) callback()
        }
    }

    /**
     * Starts the target for a result; callback gets the result's Intent when its result code is
     * expectedResultCode.
     */
    fun forwardForIntentAndResultCodeMatch(expectedResultCode: Int = Activity.RESULT_OK, callback: (Intent) -> Unit) {
        // A failure, a mismatched code and a result without data all become null, so callback only
        // ever gets an Intent.
        Router.scope.launch {
            val intent = try {
                intentResultCodeMatchAwait(expectedResultCode)
            } catch (e: Exception) {
                null
            }
            if (intent != null) callback(intent)
        }
    }

    /**
     * Starts the target for a result and returns when it comes back with expectedResultCode;
     * throws a NavigationException on failure or on another result code.
     */
    suspend fun resultCodeMatchAwait(expectedResultCode: Int = Activity.RESULT_OK) {
        activityResultMatchAwait(expectedResultCode)
    }

    private suspend fun intentResultCodeMatchAwait(expectedResultCode: Int): Intent {
        return activityResultMatchAwait(expectedResultCode).data
            ?: throw NavigationException("the result of ${url ?: hostAndPath} holds no Intent")
    }

    private suspend fun activityResultMatchAwait(expectedResultCode: Int): ActivityResult {
        // forResult attaches the CompletableDeferred, which makes TargetInterceptor launch through
        // the ActivityResultRegistry and requires the request's Activity to be a
        // ComponentActivity.
        val request = buildRequest(forResult = true)
        val activityResult = try {
            val routerResult = Router.navigate(request)
            // Suspends until the target returns. The assertion holds because forResult = true
            // always sets activityResult, and Router.notifyActivityResult hears every result
            // before its code is checked.
            request.activityResult!!.await().also {
                Router.notifyActivityResult(ActivityResultRouterResult(routerResult, it))
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            throw e.toNavigationException()
        }
        // Example: expecting RESULT_OK (-1) when the user backs out with RESULT_CANCELED (0)
        // throws here.
        if (activityResult.resultCode != expectedResultCode) {
            throw NavigationException(
                "the result code ${activityResult.resultCode} of ${request.uri} is not $expectedResultCode"
            )
        }
        return activityResult
    }

    private fun start(
        onSuccess: (RouterResult) -> Unit,
        onError: (RouterErrorResult) -> Unit,
        onCancel: (RouterRequest) -> Unit,
    ) {
        // Build failures, such as neither url nor hostAndPath being set, reach onError before any
        // coroutine starts.
        val request = try {
            buildRequest(forResult = false)
        } catch (e: Exception) {
            onError(RouterErrorResult(e = e))
            return
        }
        Router.scope.launch {
            // The outcome is kept as one value so the callbacks run outside the try, and their own
            // exceptions are not reported as navigation errors.
            val outcome: Any = try {
                Router.navigate(request)
            } catch (e: CancellationException) {
                request
            } catch (e: Exception) {
                RouterErrorResult(request, e)
            }
            when (outcome) {
                is RouterResult -> onSuccess(outcome)
                is RouterErrorResult -> onError(outcome)
                else -> onCancel(request)
            }
        }
    }

    private fun buildRequest(forResult: Boolean): RouterRequest {
        try {
            val target = url ?: hostAndPath?.let { "${GRouter.requiredConfig().defaultScheme}://$it" }
                ?: throw NavigationException("neither url nor hostAndPath is set")
            val uri = Uri.parse(target)
            val bundle = Bundle(getBundle())
            // Query parameters of the url become parameters too, unless put under the same key.
            for (name in uri.queryParameterNames) {
                if (!bundle.containsKey(name)) bundle.putString(name, uri.getQueryParameter(name))
            }
            // RANDOM_REQUEST_CODE becomes a random code from 1 to 65534, because nextInt excludes
            // its upper bound; other codes pass through unchanged.
            val code = requestCode?.let { if (it == Router.RANDOM_REQUEST_CODE) Random.nextInt(1, 0xFFFF) else it }
            return RouterRequest(
                context = context,
                fragment = fragment,
                uri = uri,
                bundle = bundle,
                requestCode = code,
                interceptorNames = interceptorNames.toList(),
                activityResult = if (forResult) CompletableDeferred() else null,
            )
        } catch (e: Exception) {
            // Build errors reach Router.notifyError before being rethrown, so they are recorded
            // even when the caller's own handling swallows them.
            Router.notifyError(RouterErrorResult(e = e))
            throw e
        }
    }
}
