/*
 * Single-method alias result callback that, as a fun interface, accepts lambdas.
 */
package com.eldero.android.jms.push.api

fun interface JmsPushAliasCallback {
    fun onMessage(success : Boolean, code: Long, message: String)
}
