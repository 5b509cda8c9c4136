/*
 * Request configuration that adds a userId header carrying the given encrypted id and an
 * access-token header taken from the current user.
 */
package com.eldero.android.app.jim.im.ui.chat

import com.eldero.android.app.jim.base.data.model.db.user.CurrentUser
import com.eldero.android.platform.network.request.UrlRequest

private class UrlRequestHeaders(
    private val encryptedUserId: String,
    private val userInfo: CurrentUser
) : (UrlRequest) -> Unit {

    override fun invoke(p1: UrlRequest) {
        p1.addHeader("userId", encryptedUserId)
        p1.addHeader("access-token", userInfo.accessToken)
    }
}
