/*
 * Holds a single string constant, GET_CHANNEL_FIRST, for use elsewhere in the module.
 */
package com.eldero.android.app.jim.main.data

object MainApi {

    const val GET_CHANNEL_FIRST = "channelfirst"
}
