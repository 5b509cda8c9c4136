/*
 * Carries one navigation from building, through the interceptors, to launch, keeping the starting
 * Context or Fragment alongside the target uri. The derived properties resolve where to launch
 * from. rawContext prefers the given Context, while rawActivity prefers the fragment's host.
 * rawAliveContext also checks that the starting point is still usable.
 */
package com.eldero.android.app.router.impl

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.fragment.app.Fragment
import kotlinx.coroutines.CompletableDeferred

/**
 * One navigation as built by Router.with(...): where it starts from (a Context or a Fragment),
 * the target uri, the parameters, and the request code when the target is started for a result.
 */
class RouterRequest internal constructor(
    val context: Context?,
    val fragment: Fragment?,
    val uri: Uri,
    val bundle: Bundle,
    val requestCode: Int?,
    val interceptorNames: List<String>,
    /** Completed with the target's result when the caller waits for it. */
    internal val activityResult: CompletableDeferred<ActivityResult>?,
) {

    /** The Context the navigation starts from: the given one, or the fragment's. */
    val rawContext: Context?
        get() = context ?: fragment?.context

    /** The Activity the navigation starts from, if it starts from one. */
    val rawActivity: Activity?
        get() = fragment?.activity ?: context?.findActivity()

    /**
     * rawContext while its Activity (or fragment) is still alive; null once it is finishing,
     * destroyed or detached.
     */
    val rawAliveContext: Context?
        get() {
            // A fragment request is judged by the fragment alone: no context means it is detached,
            // it must be added, and its host Activity, when there is one, must be neither
            // finishing nor destroyed.
            if (fragment != null) {
                val fragmentContext = fragment.context ?: return null
                val activity = fragment.activity
                return if (fragment.isAdded && (activity == null || activity.isAlive())) fragmentContext else null
            }
            // A plain Context is taken as alive when no Activity wraps it, as with an application
            // context; otherwise that Activity must be neither finishing nor destroyed.
            val ctx = context ?: return null
            val activity = ctx.findActivity()
            return if (activity == null || activity.isAlive()) ctx else null
        }

    /**
     * Prints only uri and requestCode; the bundle, contexts and interceptor names are left out.
     */
    override fun toString(): String = "RouterRequest(uri=$uri, requestCode=$requestCode)"

    private companion object {
        fun Activity.isAlive() = !isFinishing && !isDestroyed

        /**
         * The Activity case has to come first because every Activity is a ContextWrapper; wrappers
         * are unwrapped through baseContext until an Activity turns up or the chain ends in null.
         */
        fun Context.findActivity(): Activity? = when (this) {
            is Activity -> this
            is ContextWrapper -> baseContext?.findActivity()
            else -> null
        }
    }
}
