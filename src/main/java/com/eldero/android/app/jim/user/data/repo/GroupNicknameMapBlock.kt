/*
 * Holds an access token and a group id and applies them to a URL request when called. Because it
 * implements (UrlRequest) -> Unit, an instance can be passed as the block argument of
 * getGroupNicknameMap.
 */
package com.eldero.android.app.jim.user.data.repo

import android.gov.nist.core.net.applyUrlRequestOptions
import com.eldero.android.platform.network.request.UrlRequest

internal class GroupNicknameMapBlock(
    private val accessToken: String,
    private val groupId: String
) : (com.eldero.android.platform.network.request.UrlRequest) -> Unit {
    override fun invoke(request: com.eldero.android.platform.network.request.UrlRequest) {
        request.addHeader("access-token", accessToken)
        request.param("groupId", groupId)
        // Runs last, after the header and the groupId parameter are set.
        request.applyUrlRequestOptions()
    }
}
