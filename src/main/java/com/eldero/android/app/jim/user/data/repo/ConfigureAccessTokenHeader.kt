/*
 * Returns a lambda that sets the given token as the access-token header on a BodyRequest.
 */
package com.eldero.android.app.jim.user.data.repo

import android.gov.nist.core.c_2
import com.eldero.android.platform.network.request.BodyRequest

fun configureAccessTokenHeader(token: String): (BodyRequest) -> Unit = {
    it.addHeader("access-token", token)
    c_2.t(false, null, 3, null, it)
}
