/*
 * Declares a contract whose enable, disable and alias calls report through a lambda taking
 * success, an optional code and a message.
 */
package com.eldero.android.jms.push.api

import android.content.Context

interface Controller {
    fun register(context: Context)
    /**
     * The code parameter is nullable here, unlike the non-null Long in JmsPushAliasCallback.
     */
    fun enable(context: Context, callback: (success : Boolean, code: Long?, message: String) -> Unit)
    fun disable(context: Context, callback: (success : Boolean, code: Long?, message: String) -> Unit)
    fun setAlias(context: Context, alias : String, callback: (success : Boolean, code: Long?, message: String) -> Unit)
    fun deleteAlias(context: Context, alias : String, callback: (success : Boolean, code: Long?, message: String) -> Unit)
}
