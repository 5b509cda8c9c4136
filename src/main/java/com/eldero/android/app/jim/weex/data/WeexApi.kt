/*
 * Names the remote method that WeexRepository calls to fetch the Weex version flag.
 */
package com.eldero.android.app.jim.weex.data

object WeexApi {
    const val GET_WEEX_VERSION = "getSameVersionFlag"
}
