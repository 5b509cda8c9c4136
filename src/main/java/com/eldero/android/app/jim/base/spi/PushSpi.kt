/*
 * Takes a push token, with separate calls for registering it and unregistering it.
 */
package com.eldero.android.app.jim.base.spi

interface PushSpi {

    fun sendTokenForRegister(token: String)

    fun sendTokenForUnregister(token: String)

}
