/*
 * Success-or-failure callback; callers may omit the failure code and message to get the defaults.
 */
package com.eldero.android.jms.push.api

interface JmsPushClickCallback {
    fun onSuccess()
    fun onFailure(code: Long = -1, message: String = "unknown error")
}
