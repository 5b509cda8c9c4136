/*
 * Registration result callback; its failure method is onFailed, not onFailure as in the other
 * callbacks.
 */
package com.eldero.android.jms.push.api

interface JmsPushRegisterCallback {
    fun onSuccess()
    fun onFailed(code: Long = -1, message: String = "unknown error")
}
