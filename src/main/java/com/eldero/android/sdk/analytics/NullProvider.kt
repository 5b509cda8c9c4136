/*
 * Function object with no arguments whose invocation always returns null.
 */
package com.eldero.android.sdk.analytics

object NullProvider : () -> Any? {
    override fun invoke() = null
}
