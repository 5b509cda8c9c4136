/*
 * An implementation receives the whole RouterRequest, so it can read uri, bundle and context to
 * build the Intent.
 */
package com.eldero.android.app.router.support

import android.content.Intent
import com.eldero.android.app.router.impl.RouterRequest

/**
 * Builds the Intent of a route that has no target Activity class (system screens and the like).
 * A null Intent makes the navigation fail.
 */
interface CustomerIntentCall {
    fun get(request: RouterRequest): Intent?
}
