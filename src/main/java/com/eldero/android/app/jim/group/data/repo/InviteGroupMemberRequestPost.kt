package com.eldero.android.app.jim.group.data.repo

import com.eldero.android.platform.network.request.BodyRequest
import com.eldero.android.platform.network.requestPost
import kotlinx.coroutines.CoroutineScope

// Starts a POST request to [path] whose response body is converted to Boolean.
fun CoroutineScope.inviteGroupMemberRequestPost(
    path: String,
    tag: Any?,
    block: (BodyRequest.() -> Unit)?,
) = requestPost<Boolean>(path, tag, block)
