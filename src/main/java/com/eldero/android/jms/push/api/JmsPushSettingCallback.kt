/*
 * Result callback shaped like JmsPushClickCallback, taken by PushApi enable and disable.
 */
package com.eldero.android.jms.push.api

interface JmsPushSettingCallback {
    fun onSuccess()
    fun onFailure(code: Long = -1, message: String = "unknown error")
}
