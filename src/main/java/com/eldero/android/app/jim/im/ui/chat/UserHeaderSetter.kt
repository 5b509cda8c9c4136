/*
 * Adds two identity headers to a request, the encrypted user id and access token; its type fits
 * requestGet's block parameter.
 */
package com.eldero.android.app.jim.im.ui.chat

import com.eldero.android.app.jim.base.data.model.db.user.CurrentUser
import com.eldero.android.platform.network.request.UrlRequest

class UserHeaderSetter(
    private val encryptedUserId: String,
    private val userInfo: CurrentUser
) : Function1<UrlRequest, Unit> {
    override fun invoke(request: UrlRequest) {
        request.addHeader("userId", encryptedUserId)
        // The token is read from userInfo on each call.
        request.addHeader("access-token", userInfo.accessToken)
    }
}
