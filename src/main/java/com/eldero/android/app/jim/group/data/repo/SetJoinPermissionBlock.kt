/*
 * Configures the POST that sets a group's join permission: the access-token header, then groupId
 * and type as params, then the body defaults.
 */
package com.eldero.android.app.jim.group.data.repo

import android.gov.nist.core.BodyRequestHelper
import com.eldero.android.platform.network.request.BodyRequest

internal class SetJoinPermissionBlock(
    private val accessToken: String,
    private val groupId: String,
    private val type: Int
) : (BodyRequest) -> Unit {
    override fun invoke(requestPost: BodyRequest) {
        requestPost.addHeader("access-token", accessToken)
        requestPost.param("groupId", groupId)
        // type is passed through as an Int exactly as the caller gave it.
        requestPost.param("type", type)
        BodyRequestHelper.applyBodyDefaults(false, null, 3, null, requestPost)
    }
}
