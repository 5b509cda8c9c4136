/*
 * Callback that returns null on every call; each instance behaves identically.
 */
package com.eldero.android.sdk.analytics

class NullResultLambda : () -> String? {
    override fun invoke(): String? = null
}
