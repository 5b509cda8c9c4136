/*
 * Holds an access token and a pid. When invoked on a UrlRequest, it adds the same header and
 * parameter as requestUCenterContacts, in the same order, then applies request options.
 */
package com.eldero.android.app.jim.user.data.repo

import android.gov.nist.core.net.applyRequestOptions
import com.eldero.android.platform.network.request.UrlRequest

internal class UCenterGroupRequestBlock(private val accessToken: String, private val pid: String) :
    (UrlRequest) -> Unit {

    override fun invoke(request: UrlRequest) {
        request.addHeader("access-token", accessToken)
        request.param("pid", pid)
        request.applyRequestOptions()
    }
}
