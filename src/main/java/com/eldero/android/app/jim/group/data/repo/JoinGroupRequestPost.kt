package com.eldero.android.app.jim.group.data.repo

import com.eldero.android.platform.network.request.BodyRequest
import com.eldero.android.platform.network.requestPost
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

/**通过 code 加入群组的 POST 请求，结果转换为 Boolean*/
fun CoroutineScope.joinGroupRequestPost(
    path:String,
    tag:Any?=null,
    block: ((BodyRequest) -> Unit)? = null):Deferred<Boolean> = requestPost<Boolean>(
    path,
    tag,
    block)
