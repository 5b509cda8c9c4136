/*
 * Configures the reject POST: it adds the access-token header, sends the apply iid as iid and the
 * reason as content, then applies the body defaults.
 */
package com.eldero.android.app.jim.group.data.repo

import android.gov.nist.core.BodyRequestHelper
import com.eldero.android.platform.network.request.BodyRequest

internal class RejectApplyBlock(
    private val accessToken: String,
    private val applyIid: String,
    private val reason: String
) : (BodyRequest) -> Unit {
    override fun invoke(requestPost: BodyRequest) {
        requestPost.addHeader("access-token", accessToken)
        requestPost.param("iid", applyIid)
        requestPost.param("content", reason)
        // Called last, after the header and params are set, with the same arguments that
        // SetJoinPermissionBlock passes.
        BodyRequestHelper.applyBodyDefaults(false, null, 3, null, requestPost)
    }
}
